// Stand-in for Minecraft's net.minecraft.entity.attribute.DefaultAttributeContainer: an entity type's attributes and base values.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> instances;

    public class_5132(Map<class_6880<class_1320>, Double> instances) {
        this.instances = Collections.unmodifiableMap(new LinkedHashMap<>(instances));
    }

    // builder
    public static class_5133 method_26861() { return new class_5133(); }

    /** The attributes with their base values, in the order they were added. */
    public Map<class_6880<class_1320>, Double> values() { return instances; }

    /** Stand-in for DefaultAttributeContainer.Builder. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> instances = new LinkedHashMap<>();
        private boolean unlocked = true;

        // add(attribute): its default value
        public class_5133 method_26867(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.comp_349().method_6169());
        }

        // add(attribute, base value)
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            if (!unlocked) throw new UnsupportedOperationException("Tried to change value for default attribute instance");
            instances.put(attribute, baseValue);
            return this;
        }

        // build
        public class_5132 method_26866() {
            unlocked = false;
            return new class_5132(instances);
        }
    }
}
