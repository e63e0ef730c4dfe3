// Stand-in for Minecraft's net.minecraft.sound.SoundEvent: a sound id (nothing is played).
package net.minecraft;

import java.util.Optional;

public class class_3414 {
    private final class_2960 id;
    private final Optional<Float> fixedRange;

    private class_3414(class_2960 id, Optional<Float> fixedRange) {
        this.id = id;
        this.fixedRange = fixedRange;
    }

    // of
    public static class_3414 method_47908(class_2960 id) { return new class_3414(id, Optional.empty()); }

    // getId
    public class_2960 method_14833() { return id; }

    @Override
    public String toString() { return "SoundEvent[" + id + "]"; }
}
