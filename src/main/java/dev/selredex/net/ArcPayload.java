/*
 * Carries an arc message as two class_243 points, a color int and a power float, and the stream
 * codec is built from write and read. The two methods must handle the fields in the same order, or
 * the client decodes wrong values. method_56479 returns ID, which ties each instance to the codec
 * registered for it.
 */
package dev.selredex.net;

import dev.selredex.Selredex;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Server→client: an arc from {@code from} to {@code to} with the given color and power.
 */
public record ArcPayload(class_243 from, class_243 to, int color, float power) implements class_8710 {
    public static final class_8710.class_9154<ArcPayload> ID = new class_8710.class_9154<>(Selredex.id("arc"));

    public static final class_9139<class_2540, ArcPayload> CODEC = class_9139.method_56438(ArcPayload::write, ArcPayload::read);

    private static ArcPayload read(class_2540 buf) {
        // read rebuilds each point from three doubles in the order write emits field_1352,
        // field_1351 and field_1350, so reordering either side corrupts the point.
        class_243 from = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        class_243 to = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        // Java evaluates arguments left to right, so readInt runs before readFloat, which matches
        // write sending color before power.
        return new ArcPayload(from, to, buf.readInt(), buf.readFloat());
    }

    private void write(class_2540 buf) {
        buf.method_52940(from.field_1352);
        buf.method_52940(from.field_1351);
        buf.method_52940(from.field_1350);
        buf.method_52940(to.field_1352);
        buf.method_52940(to.field_1351);
        buf.method_52940(to.field_1350);
        buf.method_53002(color);
        buf.method_52941(power);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
