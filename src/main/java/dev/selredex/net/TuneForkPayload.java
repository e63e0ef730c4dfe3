/*
 * Sends a hand flag and a frequency int from client to server. The flag is written first, then the
 * frequency through method_10804, and read takes them back in that order.
 */
package dev.selredex.net;

import dev.selredex.Selredex;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Client→server: set the held Tuning Fork's frequency. */
public record TuneForkPayload(boolean offHand, int frequency) implements class_8710 {
    public static final class_8710.class_9154<TuneForkPayload> ID = new class_8710.class_9154<>(Selredex.id("tune_fork"));

    public static final class_9139<class_2540, TuneForkPayload> CODEC = class_9139.method_56438(TuneForkPayload::write, TuneForkPayload::read);

    private static TuneForkPayload read(class_2540 buf) {
        // offHand must stay the first record parameter and the first value written, because the
        // boolean is read before method_10816.
        return new TuneForkPayload(buf.readBoolean(), buf.method_10816());
    }

    private void write(class_2540 buf) {
        buf.method_52964(offHand);
        buf.method_10804(frequency);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
