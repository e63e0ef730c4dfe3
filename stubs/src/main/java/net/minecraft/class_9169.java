// Stand-in for Minecraft's net.minecraft.entity.SpawnLocationTypes: where natural spawns may stand.
package net.minecraft;

public class class_9169 {
    public static final class_9168 field_48745 = (world, pos, type) -> {
        class_2338 below = pos.method_10074();
        class_2680 floor = world.method_8320(below);
        class_2680 at = world.method_8320(pos);
        // Checks only two collision shapes; the game also tests headroom, fluids and floor spawn
        // rules.
        return floor != null && !floor.method_26220(world, below).method_1110()
                && at != null && at.method_26220(world, pos).method_1110();
    }; // ON_GROUND

    private class_9169() {}
}
