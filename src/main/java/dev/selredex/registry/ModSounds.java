package dev.selredex.registry;

import dev.selredex.Selredex;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/** Every sound used by the mod. */
public final class ModSounds {
    /** Crank Coil turning. */
    public static final class_3414 CRANK = register("block.crank_coil.crank");
    /** A spark discharging. */
    public static final class_3414 ZAP = register("spark.zap");
    /** The storm collector's strike. */
    public static final class_3414 STRIKE = register("block.storm_collector.strike");
    /** The spark kiln's hum. */
    public static final class_3414 KILN_HUM = register("block.spark_kiln.hum");
    /** The Coilhook firing. */
    public static final class_3414 HOOK_FIRE = register("item.coilhook.fire");
    /** The Coilhook fizzling. */
    public static final class_3414 HOOK_FIZZLE = register("item.coilhook.fizzle");
    /** The tuning fork ringing. */
    public static final class_3414 FORK_RING = register("item.tuning_fork.ring");

    /** A spark beetle's ambient sound. */
    public static final class_3414 BEETLE_AMBIENT = register("entity.spark_beetle.ambient");
    /** A spark beetle hurt. */
    public static final class_3414 BEETLE_HURT = register("entity.spark_beetle.hurt");
    /** A spark beetle dying. */
    public static final class_3414 BEETLE_DEATH = register("entity.spark_beetle.death");
    /** A spark beetle's steps. */
    public static final class_3414 BEETLE_STEP = register("entity.spark_beetle.step");
    /** A spark beetle's wings. */
    public static final class_3414 BEETLE_FLY = register("entity.spark_beetle.fly");
    /** A spark beetle eating. */
    public static final class_3414 BEETLE_EAT = register("entity.spark_beetle.eat");
    /** A spark beetle knocking. */
    public static final class_3414 BEETLE_KNOCK = register("entity.spark_beetle.knock");
    /** A spark beetle pinging. */
    public static final class_3414 BEETLE_PING = register("entity.spark_beetle.ping");
    /** A spark beetle rustling. */
    public static final class_3414 BEETLE_RUSTLE = register("entity.spark_beetle.rustle");
    /** A spark beetle sniffing. */
    public static final class_3414 BEETLE_SNIFF = register("entity.spark_beetle.sniff");
    /** A spark beetle crackling. */
    public static final class_3414 BEETLE_CRACKLE = register("entity.spark_beetle.crackle");
    /** A spark beetle climbing onto a shoulder. */
    public static final class_3414 BEETLE_SHOULDER = register("entity.spark_beetle.shoulder");

    /**
     * Holder only: never instantiated, exists for its static fields.
     */
    private ModSounds() {}

    /**
     * Field initializers run in declaration order on first class load, so each path must be unique
     * within this class.
     */
    private static class_3414 register(String path) {
        class_2960 id = Selredex.id(path);
        // The same id is both the registry key and the sound's own id, so the sound plays under
        // the name it is registered with.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /** Loads this class so its sounds are registered. */
    public static void init() {}
}
