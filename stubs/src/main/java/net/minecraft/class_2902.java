// Stand-in for Minecraft's net.minecraft.world.Heightmap: which blocks count as the top of a column.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13202, // WORLD_SURFACE
        field_13197, // MOTION_BLOCKING
        field_13203; // MOTION_BLOCKING_NO_LEAVES

        /** Whether the state counts as the top of its column for this heightmap. */
        public boolean blocks(class_2680 state, class_1922 world, class_2338 pos) {
            if (this == field_13202) return !state.method_26215();
            // The stand-in has no leaves, so MOTION_BLOCKING_NO_LEAVES equals MOTION_BLOCKING.
            return !state.method_26220(world, pos).method_1110();
        }
    }
}
