package dev.selredex.spark;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

/** The twelve notes of the chromatic scale, used to tune nodes against each other. */
public final class Frequency {

    public static final int COUNT = 12;

    private static final String[] KEYS = {
            "c", "c_sharp", "d", "d_sharp", "e", "f",
            "f_sharp", "g", "g_sharp", "a", "a_sharp", "b"
    };

    private static final int[] COLORS = {
            0xE8453C, 0xF07A2E, 0xF5AE2A, 0xEBD53A, 0xA5D84A, 0x4CC35C,
            0x2DC7A2, 0x38C3EA, 0x3F86F0, 0x6C5CF2, 0xA954E8, 0xE24FAF
    };

    private Frequency() {
    }

    /**
     * floorMod keeps results in 0..11 for any input, so -1 maps to 11 (b) and 13 maps to 1.
     */
    public static int wrap(int frequency) {
        return Math.floorMod(frequency, COUNT);
    }

    public static int color(int frequency) {
        return COLORS[wrap(frequency)];
    }

    public static class_5250 name(int frequency) {
        int f = wrap(frequency);
        return class_2561.method_43471("frequency.selredex." + KEYS[f]).method_54663(COLORS[f]);
    }

    /** Each note up the scale is one semitone — the octave doubles the pitch. */
    public static float pitch(int frequency) {
        // Note 6 (f_sharp) plays at pitch 1.0, c at 2^(-6/12) ≈ 0.71 and b at 2^(5/12) ≈ 1.33.
        return (float) Math.pow(2.0, (wrap(frequency) - 6) / 12.0);
    }
}
