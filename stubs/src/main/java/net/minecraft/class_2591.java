// Stand-in for Minecraft's net.minecraft.block.entity.BlockEntityType: makes block entities for the blocks it supports.
package net.minecraft;

import java.util.*;

public class class_2591<T extends class_2586> {
    /**
     * Stored only; unlike Minecraft's, this stub has no instantiate method that calls it.
     */
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    // supports
    public boolean method_20526(class_2680 state) { return blocks.contains(state.method_26204()); }

    public Set<class_2248> blocks() { return blocks; }

    /** Stand-in for BlockEntityType.Builder. */
    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        // create
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, new LinkedHashSet<>(Arrays.asList(blocks)));
        }

        // build: the data-fixer type is unused by the stand-in.
        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> type) {
            return new class_2591<>(factory, blocks);
        }
    }

    /** Stand-in for BlockEntityType.BlockEntityFactory. */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
