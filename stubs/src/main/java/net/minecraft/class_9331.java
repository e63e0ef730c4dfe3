// Stand-in for Minecraft's net.minecraft.component.ComponentType: a typed key for item stack data.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private class_9331() { }

    public static <T> class_9332<T> method_57873() { return new class_9332<>(); }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_49658.method_10221(this);
        return id == null ? "unregistered component" : id.toString();
    }

    /** Stand-in for ComponentType.Builder: the codecs are taken and not kept (nothing encodes). */
    public static class class_9332<T> {
        public class_9332<T> method_57881(Codec<T> codec) { return this; }

        public class_9332<T> method_57882(class_9139<? super class_2540, T> packetCodec) { return this; }

        public class_9331<T> method_57880() { return new class_9331<>(); }
    }
}
