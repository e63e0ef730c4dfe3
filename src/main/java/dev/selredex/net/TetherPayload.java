/*
 * Serializes a tether message in one fixed order shared by write and read: owner id, hand flag,
 * shifted target id, three point coordinates, tick count, color and stop distance. Any new field
 * has to go into both methods at the same position.
 */
package dev.selredex.net;

import dev.selredex.Selredex;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Server→client: render a tether line. {@code targetId} is the entity id of the hooked
 * entity, or {@code -1} for none; it is sent shifted up by one as a VarInt.
 */
public record TetherPayload(int ownerId, boolean offHand, int targetId, class_243 point, int ticks, int color, float stopDistance) implements class_8710 {
    public static final class_8710.class_9154<TetherPayload> ID = new class_8710.class_9154<>(Selredex.id("tether"));

    public static final class_9139<class_2540, TetherPayload> CODEC = class_9139.method_56438(TetherPayload::write, TetherPayload::read);

    private static TetherPayload read(class_2540 buf) {
        int ownerId = buf.method_10816();
        boolean offHand = buf.readBoolean();
        // Undoes the shift applied in write.
        int targetId = buf.method_10816() - 1;
        class_243 point = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        // Arguments are evaluated left to right, so ticks is read before color and stopDistance,
        // in the same order write sends them.
        return new TetherPayload(ownerId, offHand, targetId, point, buf.method_10816(), buf.readInt(), buf.readFloat());
    }

    private void write(class_2540 buf) {
        buf.method_10804(ownerId);
        buf.method_52964(offHand);
        // Example: targetId -1 goes out as 0, and id 42 goes out as 43. read subtracts one again,
        // which gives back -1 and 42.
        buf.method_10804(targetId + 1);
        buf.method_52940(point.field_1352);
        buf.method_52940(point.field_1351);
        buf.method_52940(point.field_1350);
        buf.method_10804(ticks);
        buf.method_53002(color);
        buf.method_52941(stopDistance);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
