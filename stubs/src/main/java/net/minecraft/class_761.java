// Stand-in for Minecraft's net.minecraft.client.render.WorldRenderer: light at a position, packed.
package net.minecraft;

public class class_761 {
    // getLightmapCoordinates
    public static int method_23794(class_1920 world, class_2338 pos) {
        if (!(world instanceof class_1937 w)) return 0xF000F0;
        return w.method_8314(class_1944.field_9284, pos) << 20 | w.method_8314(class_1944.field_9282, pos) << 4;
    }
}
