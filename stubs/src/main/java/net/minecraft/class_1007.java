// Stand-in for Minecraft's net.minecraft.client.render.entity.PlayerEntityRenderer.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context) { super(context, new class_591<>(), 0.5f); }

    /**
     * This is always Steve's wide skin, whereas the game uses the player's own skin.
     */
    @Override
    public class_2960 method_3931(class_742 player) { return class_2960.method_60654("textures/entity/player/wide/steve.png"); }
}
