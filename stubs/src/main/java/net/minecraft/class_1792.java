// Stand-in for Minecraft's net.minecraft.item.Item: an item with its default components and the use hooks the mod overrides.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** Each block's item, filled by BlockItem. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final class_9323 components;

    public class_1792(class_1793 settings) {
        this.components = settings.components.method_57838();
    }

    public class_9323 method_57347() { return components; }

    @Override
    public class_1792 method_8389() { return this; }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Always passes here, where Minecraft's Item eats food.
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

    /**
     * Always false here; Minecraft's Item glints enchanted stacks.
     */
    public boolean method_7886(class_1799 stack) { return false; }

    /**
     * These bar methods return fixed values here; Minecraft's Item shows the bar on damaged stacks
     * and derives its step and colour from the damage.
     */
    public boolean method_31567(class_1799 stack) { return false; }

    public int method_31569(class_1799 stack) { return 13; }

    public int method_31571(class_1799 stack) { return 0xFFFFFF; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    /** Stand-in for Item.Settings: the item's default components. */
    public static class class_1793 {
        final class_9323.class_9324 components = class_9323.method_57827()
                .method_57840(class_9334.field_50071, 64)
                .method_57840(class_9334.field_50073, class_1814.field_8906);

        public class_1793 method_7889(int maxCount) { return method_57349(class_9334.field_50071, maxCount); }

        public class_1793 method_7894(class_1814 rarity) { return method_57349(class_9334.field_50073, rarity); }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.method_57840(type, value);
            return this;
        }
    }

    /** Stand-in for Item.TooltipContext. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {};
    }
}
