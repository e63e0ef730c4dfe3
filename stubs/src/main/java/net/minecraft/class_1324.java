// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttributeInstance: an attribute's base value on one entity (no modifiers).
package net.minecraft;

import java.util.function.Consumer;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;
    private final Consumer<class_1324> updateCallback;

    public class_1324(class_6880<class_1320> attribute, Consumer<class_1324> updateCallback) {
        this.attribute = attribute;
        this.updateCallback = updateCallback;
        this.baseValue = attribute.comp_349().method_6169();
    }

    // getAttribute
    public class_6880<class_1320> method_6198() { return attribute; }

    // getBaseValue
    public double method_6201() { return baseValue; }

    // setBaseValue
    public void method_6192(double value) {
        if (value == baseValue) return;
        baseValue = value;
        updateCallback.accept(this);
    }

    // getValue: the base value within the attribute's bounds
    public double method_6194() { return attribute.comp_349().method_6165(baseValue); }
}
