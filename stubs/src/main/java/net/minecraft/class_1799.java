// Stand-in for Minecraft's net.minecraft.item.ItemStack: an item, a count and its components (the item's defaults plus changes).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
        this.components = new LinkedHashMap<>(this.item.method_57347().asMap());
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public void method_7933(int amount) { count += amount; }

    public void method_7934(int amount) { count -= amount; }

    public int method_7914() { return method_57825(class_9334.field_50071, 1); }

    /** Lowers the count to at most {@code max}. */
    public void method_58408(int max) { if (count > max) count = max; }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }


    // getItemBarStep
    public int method_31579() { return method_7909().method_31569(this); }

    // hasGlint
    public boolean method_7958() { return method_7909().method_7886(this); }

    // getTooltip: the name, then the item's own lines, then Fabric's ItemTooltipCallback
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // The name is added unstyled and no component lines follow, while Minecraft's ItemStack
        // colours the name by rarity, italicises custom names and appends component lines.
        List<class_2561> lines = new ArrayList<>(List.of(method_7964()));
        method_7909().method_7851(this, context, lines, type);
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : item.method_7848();
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        if (!copy.method_7960()) copy.count = count;
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, count);
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    @Override
    public class_9323 method_57353() {
        class_9323.class_9324 b = class_9323.method_57827();
        components.forEach((k, v) -> put(b, k, v));
        return b.method_57838();
    }

    @SuppressWarnings("unchecked")
    private static <T> void put(class_9323.class_9324 b, class_9331<T> type, Object value) {
        b.method_57840(type, (T) value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    /** Saves id, count and the components that differ from the item's defaults. */
    public class_2520 method_57358(class_7225.class_7874 lookup) {
        // Empty stacks are written here instead of throwing as in Minecraft, and only Integer,
        // String and block-state values are saved; other values are dropped, where Minecraft's
        // codec encodes every component.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 changed = new class_2487();
        Map<class_9331<?>, Object> defaults = item.method_57347().asMap();
        for (Map.Entry<class_9331<?>, Object> e : components.entrySet()) {
            if (Objects.equals(defaults.get(e.getKey()), e.getValue())) continue;
            String key = class_7923.field_49658.method_10221(e.getKey()).toString();
            Object v = e.getValue();
            if (v instanceof Integer i) changed.method_10569(key, i);
            else if (v instanceof String s) changed.method_10582(key, s);
            else if (v instanceof class_9275 bs) {
                class_2487 props = new class_2487();
                bs.comp_2381().forEach(props::method_10582);
                changed.method_10566(key, props);
            }
        }
        if (!changed.method_33133()) nbt.method_10566("components", changed);
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 lookup, class_2520 element) {
        if (!(element instanceof class_2487 nbt) || !nbt.method_10545("id")) return Optional.empty();
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (item == null) return Optional.empty();
        class_1799 stack = new class_1799(item, nbt.method_10545("count") ? nbt.method_10550("count") : 1);
        class_2487 changed = nbt.method_10562("components");
        for (String key : changed.method_10541()) {
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(key));
            // Unknown component ids are skipped here, while Minecraft's codec fails the whole
            // stack.
            if (type == null) continue;
            class_2520 tag = changed.method_10580(key);
            if (tag instanceof class_2487 props) {
                Map<String, String> map = new LinkedHashMap<>();
                for (String p : props.method_10541()) map.put(p, props.method_10558(p));
                stack.components.put(type, new class_9275(map));
            } else if (!changed.method_10558(key).isEmpty()) {
                stack.components.put(type, changed.method_10558(key));
            } else {
                stack.components.put(type, changed.method_10550(key));
            }
        }
        return Optional.of(stack);
    }

    public static class_1799 method_57359(class_7225.class_7874 lookup, class_2487 nbt) {
        return method_57360(lookup, nbt).orElse(field_8037);
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
