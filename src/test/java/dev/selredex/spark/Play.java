package dev.selredex.spark;

import dev.selredex.block.entity.*;
import net.minecraft.*;

/** Host content the spark tests need, and a player's placing and using of blocks through the host's dispatch. */
final class Play {
    static final class_2248 STONE = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    static final class_2248 POWER = register("power", new class_2248(class_4970.class_2251.method_9637().method_22488()) {
        @Override protected boolean method_9506(class_2680 state) { return true; }
        @Override protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 15; }
    });

    private Play() {}

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("test", name), block);
    }

    @SuppressWarnings("unchecked")
    static <T extends SparkNodeBlockEntity> T place(class_3222 player, class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        use(player, pos);
        return (T) player.method_37908().method_8321(pos);
    }

    static class_1269 use(class_3222 player, class_2338 pos) {
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        return player.field_13974.method_14262(player, player.method_37908(), player.method_6047(), class_1268.field_5808, hit);
    }
}
