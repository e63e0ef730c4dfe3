// Stand-in for Minecraft's net.minecraft.entity.attribute.EntityAttribute: a named value with a fallback and bounds.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double min;
    private final double max;

    public class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    // getDefaultValue
    public double method_6169() { return fallback; }

    // getTranslationKey
    public String method_26830() { return translationKey; }

    // clamp
    public double method_6165(double value) {
        // Clamps every attribute, like ClampedEntityAttribute; Minecraft's plain EntityAttribute
        // returns the value unchanged.
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() { return translationKey; }
}
