// Stand-in for Fabric API's BiomeSelectors: a biome selection is a predicate on a biome key.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_5321;

public final class BiomeSelectors {
    private BiomeSelectors() {}

    @SafeVarargs
    public static Predicate<class_5321<?>> includeByKey(class_5321<?>... keys) {
        Set<class_5321<?>> set = Set.of(keys);
        return set::contains;
    }
}
