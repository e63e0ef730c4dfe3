// Stand-in for Fabric API's PlayerBlockBreakEvents.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = EventFactory.createArrayBacked(Before.class,
            ls -> (world, player, pos, state, be) -> {
                for (Before l : ls) if (!l.beforeBlockBreak(world, player, pos, state, be)) return false;
                return true;
            });
    public static final Event<After> AFTER = EventFactory.createArrayBacked(After.class,
            ls -> (world, player, pos, state, be) -> { for (After l : ls) l.afterBlockBreak(world, player, pos, state, be); });
    public static final Event<Canceled> CANCELED = EventFactory.createArrayBacked(Canceled.class,
            ls -> (world, player, pos, state, be) -> { for (Canceled l : ls) l.onBlockBreakCanceled(world, player, pos, state, be); });

    private PlayerBlockBreakEvents() {}

    @FunctionalInterface
    public interface Before { boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity); }

    @FunctionalInterface
    public interface After { void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity); }

    @FunctionalInterface
    public interface Canceled { void onBlockBreakCanceled(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity); }
}
