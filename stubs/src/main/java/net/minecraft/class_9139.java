// Stand-in for Minecraft's net.minecraft.network.codec.PacketCodec: writes a value to a buffer and reads it back.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> class_9139<B, V> method_56438(ValueFirstEncoder<B, V> encoder, PacketDecoder<B, V> decoder) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return decoder.decode(buf); }
            @Override public void encode(B buf, V value) { encoder.encode(value, buf); }
        };
    }

    @FunctionalInterface
    interface ValueFirstEncoder<B, V> { void encode(V value, B buf); }

    @FunctionalInterface
    interface PacketDecoder<B, V> { V decode(B buf); }
}
