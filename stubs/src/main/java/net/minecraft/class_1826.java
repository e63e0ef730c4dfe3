// Stand-in for Minecraft's net.minecraft.item.SpawnEggItem: creates its entity on the block face used.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218 server)) return class_1269.field_5812;
        // Here the mob always spawns beside the clicked face; Minecraft's egg also changes a
        // clicked spawner's mob.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_1308 mob = (class_1308) type.method_5883(server);
        if (mob == null) return class_1269.field_5811;
        mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        mob.method_5943(server, server.method_8404(pos), class_3730.field_16465, null);
        server.method_8649(mob);
        context.method_8041().method_7934(1);
        return class_1269.field_21466;
    }
}
