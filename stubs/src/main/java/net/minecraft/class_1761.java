// Stand-in for Minecraft's net.minecraft.item.ItemGroup: a creative tab whose entries come from its collector.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 collector;
    private List<class_1799> displayStacks = List.of();

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 collector) {
        this.displayName = displayName;
        this.icon = icon;
        this.collector = collector;
    }

    // updateEntries: the creative inventory runs the collector to build the tab's stacks, in order
    public void method_47306(Object displayContext) {
        List<class_1799> stacks = new ArrayList<>();
        // Entries here append every stack to one plain list, keeping duplicates and any count;
        // Minecraft's entries throw on both, skip disabled items and also fill a search-tab list.
        collector.accept(displayContext, stacks::add);
        displayStacks = stacks;
    }

    // getDisplayStacks
    public Collection<class_1799> method_47313() { return displayStacks; }

    /** Stand-in for ItemGroup.Entries. */
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    /** Stand-in for ItemGroup.EntryCollector. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    /** Stand-in for ItemGroup.Builder. */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 collector = (ctx, entries) -> {};

        public class_7913 method_47317(class_7914 collector) {
            this.collector = collector;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_1761 method_47324() { return new class_1761(displayName, icon, collector); }
    }
}
