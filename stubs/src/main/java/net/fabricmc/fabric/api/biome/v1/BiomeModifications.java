// Stand-in for Fabric API's BiomeModifications: spawn entries are recorded for the host.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_5321;

public final class BiomeModifications {
    public static final List<Spawn> SPAWNS = new ArrayList<>();

    private BiomeModifications() {}

    /**
     * Only records the entry; Fabric adds it to matching biomes' spawns.
     */
    public static void addSpawn(Predicate<class_5321<?>> biomes, class_1311 group, class_1299<?> type, int weight, int minGroup, int maxGroup) {
        SPAWNS.add(new Spawn(biomes, group, type, weight, minGroup, maxGroup));
    }

    public record Spawn(Predicate<class_5321<?>> biomes, class_1311 group, class_1299<?> type, int weight, int minGroup, int maxGroup) {}
}
