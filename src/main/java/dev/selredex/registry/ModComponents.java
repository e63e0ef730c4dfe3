/*
 * Registers three integer item components when the class initializes. Each gets the persistent
 * codec passed in plus the shared network codec field_48550. FREQUENCY's codec rejects
 * out-of-range values when decoding, while SPARK and HOOK_MODE both use class_5699.field_33441.
 */
package dev.selredex.registry;

import com.mojang.serialization.Codec;

import dev.selredex.Selredex;
import dev.selredex.spark.Frequency;

import net.minecraft.class_2378;
import net.minecraft.class_5699;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/**
 * Item data components, synced as VarInts.
 */
public final class ModComponents {
    /** Stored spark charge. */
    public static final class_9331<Integer> SPARK = register("spark", class_5699.field_33441);

    /** Tuning fork: tuned frequency 0–11. */
    public static final class_9331<Integer> FREQUENCY = register("frequency", Codec.intRange(0, Frequency.COUNT - 1));

    /** Coilhook: selected mode. */
    public static final class_9331<Integer> HOOK_MODE = register("hook_mode", class_5699.field_33441);

    private ModComponents() {}

    private static class_9331<Integer> register(String name, Codec<Integer> codec) {
        // Both codecs are set on one builder before method_57880 finishes it, and the result is
        // registered under the mod id built from name.
        return class_2378.method_10230(class_7923.field_49658, Selredex.id(name),
                class_9331.<Integer>method_57873().method_57881(codec).method_57882(class_9135.field_48550).method_57880());
    }

    /**
     * Calling this empty method forces the class to initialize, which registers all three
     * components.
     */
    public static void init() {}
}
