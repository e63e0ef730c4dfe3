// Stand-in for Minecraft's net.minecraft.advancement.AdvancementEntry: an advancement's id with the names of its criteria.
package net.minecraft;

import java.util.Set;

public record class_8779(class_2960 comp_1919, Set<String> criteria) {
    // id
    public class_2960 id() { return comp_1919; }

    @Override
    public String toString() { return comp_1919.toString(); }
}
