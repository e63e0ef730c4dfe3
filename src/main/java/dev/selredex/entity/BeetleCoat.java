/*
 * Defines four coat variants, each with a texture id and a spawn weight, chosen either by a
 * wrapped index or by a weighted random roll.
 */
package dev.selredex.entity;

import net.minecraft.class_5819;

/**
 * The beetle's coat colors - purely cosmetic.
 */
public enum BeetleCoat {
    COPPER("spark_beetle", 3),
    EXPOSED("spark_beetle_exposed", 3),
    WEATHERED("spark_beetle_weathered", 2),
    OXIDIZED("spark_beetle_oxidized", 2);

    /** Id of this coat's texture. */
    private final String texture;
    /** Spawn weight. */
    private final int weight;

    BeetleCoat(String texture, int weight) {
        this.texture = texture;
        this.weight = weight;
    }

    /**
     * floorMod wraps any int into range, so -1 gives OXIDIZED and 5 gives EXPOSED.
     */
    public static BeetleCoat byId(int id) {
        BeetleCoat[] all = values();
        return all[Math.floorMod(id, all.length)];
    }

    /**
     * The weights sum to 10, and a roll below that total is walked down the list: 0-2 gives
     * COPPER, 3-5 EXPOSED, 6-7 WEATHERED and 8-9 OXIDIZED.
     */
    public static BeetleCoat random(class_5819 r) {
        int total = 0;
        for (BeetleCoat c : values()) total += c.weight;
        int roll = r.method_43048(total);
        for (BeetleCoat c : values()) {
            roll -= c.weight;
            if (roll < 0) return c;
        }
        // Reached only if the roll is not below the total.
        return COPPER;
    }

    public String texture() {
        return texture;
    }
}
