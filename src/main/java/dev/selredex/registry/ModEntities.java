/*
 * Registers the spark beetle entity type when the class loads. init then wires it into the game:
 * default attributes, a spawn check through SparkBeetleEntity::canSpawn, and natural spawns in one
 * biome with weight 4 and groups of one to two. It also adds a listener that hands each lightning
 * bolt entering a server world to SparkBeetleEntity.onLightning.
 */
package dev.selredex.registry;

import dev.selredex.Selredex;
import dev.selredex.entity.SparkBeetleEntity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1538;
import net.minecraft.class_1972;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_7923;
import net.minecraft.class_9169;

public final class ModEntities {
    /**
     * The static field registers the type as soon as any class touches ModEntities, even before
     * init runs. ModItems' spawn egg reads it that way.
     */
    public static final class_1299<SparkBeetleEntity> SPARK_BEETLE = class_2378.method_10230(
            class_7923.field_41177,
            Selredex.id("spark_beetle"),
            class_1299.class_1300.method_5903(SparkBeetleEntity::new, class_1311.field_6303)
                    .method_17687(0.75F, 0.55F)
                    .method_55687(0.4F)
                    .method_27299(8)
                    .method_5905("selredex:spark_beetle")
    );

    private ModEntities() {}

    public static void init() {
        // Attributes are registered here rather than at class load, so init must run before any
        // beetle is created.
        FabricDefaultAttributeRegistry.register(SPARK_BEETLE, SparkBeetleEntity.createBeetleAttributes());

        // SparkBeetleEntity::canSpawn decides placement for this type, together with the
        // field_48745 location and field_13203 heightmap given here.
        class_1317.method_20637(SPARK_BEETLE, class_9169.field_48745,
                class_2902.class_2903.field_13203, SparkBeetleEntity::canSpawn);

        // Natural spawns in a single biome.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(class_1972.field_28107),
                class_1311.field_6303, SPARK_BEETLE, 4, 1, 2);

        // Every lightning bolt entering a world is handed to SparkBeetleEntity.onLightning.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // The pattern match skips every other entity that loads, so onLightning only ever
            // receives class_1538 instances.
            if (entity instanceof class_1538 bolt) {
                SparkBeetleEntity.onLightning(world, bolt);
            }
        });
    }
}
