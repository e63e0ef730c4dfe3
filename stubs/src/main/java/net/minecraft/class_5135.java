// Stand-in for Minecraft's net.minecraft.entity.attribute.DefaultAttributeRegistry: the default attributes of each living entity type.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_5135 {
    private class_5135() {}

    // get: the vanilla player's, or what was registered through Fabric; a living type without any is an error, as in the game
    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        if (type == class_1299.field_6097) return class_1657.method_7318().method_26866();
        class_5132 container = FabricDefaultAttributeRegistry.DEFAULTS.get(type);
        if (container == null) throw new IllegalStateException("No default attributes registered for " + type);
        return container;
    }
}
