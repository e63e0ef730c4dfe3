/*
 * Sends two flags from client to server: offHand first, then forward. read must take them back in
 * the same order that write sends them. ID marks the payload type through method_56479.
 */
package dev.selredex.net;

import dev.selredex.Selredex;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Client→server: change the held coilhook's mode. */
public record HookModePayload(boolean offHand, boolean forward) implements class_8710 {
    public static final class_8710.class_9154<HookModePayload> ID = new class_8710.class_9154<>(Selredex.id("hook_mode"));

    public static final class_9139<class_2540, HookModePayload> CODEC = class_9139.method_56438(HookModePayload::write, HookModePayload::read);

    private static HookModePayload read(class_2540 buf) {
        // Arguments are evaluated left to right, so the first boolean read always becomes offHand,
        // as write sends it first.
        return new HookModePayload(buf.readBoolean(), buf.readBoolean());
    }

    private void write(class_2540 buf) {
        buf.method_52964(offHand);
        buf.method_52964(forward);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
