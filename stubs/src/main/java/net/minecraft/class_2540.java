// Stand-in for Minecraft's net.minecraft.network.PacketByteBuf: a byte buffer written and read in order (big-endian, VarInts as in the game's protocol).
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class class_2540 {
    private byte[] data = new byte[64];
    private int writer;
    private int reader;

    private void put(byte[] bytes) {
        if (writer + bytes.length > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writer + bytes.length));
        System.arraycopy(bytes, 0, data, writer, bytes.length);
        writer += bytes.length;
    }

    private ByteBuffer take(int n) {
        if (reader + n > writer) throw new IndexOutOfBoundsException("Read past the end of the buffer: " + (reader + n) + " > " + writer);
        ByteBuffer b = ByteBuffer.wrap(data, reader, n);
        reader += n;
        return b;
    }

    public class_2540 method_52964(boolean v) { put(new byte[]{(byte) (v ? 1 : 0)}); return this; }
    public class_2540 method_53002(int v) { put(ByteBuffer.allocate(4).putInt(v).array()); return this; }
    public class_2540 method_52941(float v) { put(ByteBuffer.allocate(4).putFloat(v).array()); return this; }
    public class_2540 method_52940(double v) { put(ByteBuffer.allocate(8).putDouble(v).array()); return this; }

    public boolean readBoolean() { return take(1).get() != 0; }
    public int readInt() { return take(4).getInt(); }
    public float readFloat() { return take(4).getFloat(); }
    public double readDouble() { return take(8).getDouble(); }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            put(new byte[]{(byte) (value & 0x7F | 0x80)});
            value >>>= 7;
        }
        put(new byte[]{(byte) value});
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            // After five bytes that all carry the continuation bit, this throws before reading a
            // sixth. The game reads the sixth byte first, so there a buffer that ends after five
            // fails with an out-of-bounds error instead.
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = take(1).get();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
}
