// Stand-in for Minecraft's net.minecraft.world.RedstoneView: redstone power read from neighbouring blocks that emit it.
package net.minecraft;

public interface class_8235 extends class_1922 {
    /** Strong power a block gives towards `direction`'s opposite neighbour. */
    default int getStrongRedstonePower(class_2338 pos, class_2350 direction) {
        return method_8320(pos).method_26203(this, pos, direction);
    }

    /** Strongest strong power any neighbour gives into this block. */
    default int getReceivedStrongRedstonePower(class_2338 pos) {
        int power = 0;
        for (class_2350 direction : class_2350.values()) {
            power = Math.max(power, getStrongRedstonePower(pos.method_10093(direction), direction));
            if (power >= 15) break;
        }
        return power;
    }

    /** Power the block at pos gives out on the side facing `direction`: a solid block passes on strong power. */
    default int getEmittedRedstonePower(class_2338 pos, class_2350 direction) {
        class_2680 state = method_8320(pos);
        int weak = state.method_26195(this, pos, direction);
        return state.method_26212(this, pos) ? Math.max(weak, getReceivedStrongRedstonePower(pos)) : weak;
    }

    default boolean isEmittingRedstonePower(class_2338 pos, class_2350 direction) {
        return getEmittedRedstonePower(pos, direction) > 0;
    }

    // isReceivingRedstonePower
    default boolean method_49803(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (isEmittingRedstonePower(pos.method_10093(direction), direction)) return true;
        }
        return false;
    }
}
