// Stand-in for Minecraft's net.minecraft.client.render.model.BakedModelManager: every model id gives the plain cube.
package net.minecraft;

public class class_1092 {
    // getModel (Fabric API extension)
    public class_1087 getModel(class_2960 id) { return class_1087.CUBE; }
}
