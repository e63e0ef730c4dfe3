// Stand-in for Minecraft's net.minecraft.entity.EntityType: a factory with a spawn group and dimensions, registered by id.
package net.minecraft;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

/**
 * Registers entity types by id and builds their entities. Spawning places a new entity at a block,
 * initialises mobs and adds the entity to the world.
 */
public class class_1299<T extends class_1297> {
    /**
     * None of the four types sets a tracking range, so each keeps the builder's default of 5; the
     * game gives lightning 16, items and experience orbs 6, and players 32.
     */
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt",
            class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_17687(0.0F, 0.0F).method_5901()); // LIGHTNING_BOLT
    public static final class_1299<class_1542> field_6052 = vanilla("item",
            class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_55687(0.2125F)); // ITEM
    public static final class_1299<class_1303> field_6044 = vanilla("experience_orb",
            class_1300.<class_1303>method_5903(class_1303::new, class_1311.field_17715).method_17687(0.5F, 0.5F)); // EXPERIENCE_ORB
    public static final class_1299<class_1657> field_6097 = vanilla("player",
            class_1300.<class_1657>method_5902(class_1311.field_17715).method_5901().method_17687(0.6F, 1.8F).method_55687(1.62F)); // PLAYER

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final boolean saveable;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final int maxTrackingRange;
    @Nullable private String translationKey;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, boolean saveable, float width, float height,
            float eyeHeight, int maxTrackingRange) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.saveable = saveable;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.maxTrackingRange = maxTrackingRange;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String path, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(path), builder.method_5905(path));
    }

    // create: a new entity of this type in the world, or null for types that can't be summoned (players)
    @Nullable
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    /**
     * spawn: creates one at the block's bottom centre, initialises it as a fresh spawn (spawn
     * egg, spawner, event) and adds it to the world. Null when the type makes none.
     */
    @Nullable
    public T method_5899(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world);
        if (entity == null) return null;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                class_3532.method_15393(world.field_9229.method_43057() * 360.0F), 0.0F);
        // This stub gives a freshly spawned mob no ambient sound, while the game's EntityType
        // plays one right after initialising it.
        if (entity instanceof class_1308 mob) {
            mob.field_6241 = mob.method_36454();
            mob.field_6283 = mob.method_36454();
            mob.method_5943(world, world.method_8404(entity.method_24515()), reason, null);
        }
        world.method_8649(entity);
        return entity;
    }

    // getEntityFromNbt: the entity named by the compound's "id", loaded from it
    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        return method_5898(nbt).map(type -> type.method_5883(world)).map(entity -> {
            entity.method_5651(nbt);
            return (class_1297) entity;
        });
    }

    // fromNbt: the type named by the compound's "id"
    public static Optional<class_1299<?>> method_5898(class_2487 nbt) {
        if (!nbt.method_10545("id")) return Optional.empty();
        class_2960 id = class_2960.method_60654(nbt.method_10558("id"));
        return Optional.ofNullable(class_7923.field_41177.method_10223(id));
    }

    // isIn
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tag.contains(this);
    }

    // isSaveable
    public boolean method_5893() { return saveable; }

    // getWidth
    public float method_17685() { return width; }

    // getHeight
    public float method_17686() { return height; }

    /** The eye height set by the builder (0.85 of the height when none was set). */
    public float method_55686() { return eyeHeight; }

    // getTranslationKey: entity.<namespace>.<path>
    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41177.method_10221(this);
            translationKey = id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return translationKey;
    }

    // getName
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "EntityType[unregistered]" : id.toString();
    }

    /** Stand-in for EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private boolean saveable = true;
        private float width = 0.6F;
        private float height = 1.8F;
        private Float eyeHeight;
        private int maxTrackingRange = 5;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        // create
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        // create(spawnGroup): a type with no factory
        public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) {
            return new class_1300<>((type, world) -> null, spawnGroup);
        }

        // dimensions
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // eyeHeight
        public class_1300<T> method_55687(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        // maxTrackingRange
        public class_1300<T> method_27299(int range) {
            this.maxTrackingRange = range;
            return this;
        }

        // disableSaving
        public class_1300<T> method_5901() {
            this.saveable = false;
            return this;
        }

        // build
        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, spawnGroup, saveable, width, height,
                    eyeHeight != null ? eyeHeight : height * 0.85F, maxTrackingRange);
        }
    }
}
