// Stand-in for Minecraft's net.minecraft.network.codec.PacketCodecs.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_2540, Integer> field_48550 = class_9139.method_56438((v, buf) -> buf.method_10804(v), class_2540::method_10816);

    private class_9135() {}
}
