// Stand-in for Minecraft's net.minecraft.server.network.ServerPlayerInteractionManager: the player's game mode and the dispatch of uses and block breaking.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
    protected final class_3222 field_14008; // player
    private class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    // getGameMode
    public class_1934 method_14257() { return gameMode; }

    // changeGameMode: the abilities follow the mode
    public boolean method_30118(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        mode.method_8382(field_14008.method_31549());
        return true;
    }

    // isCreative
    public boolean method_14268() { return gameMode.method_8386(); }

    /**
     * interactBlock, as in the game with Fabric: UseBlockCallback first (a non-PASS result ends
     * it); then, unless the player sneaks with an item in either hand, the block's onUseWithItem,
     * then (PASS_TO_DEFAULT_BLOCK_INTERACTION, main hand) its onUse; then the item's useOnBlock,
     * unless the item is cooling down. A creative player keeps the stack's count.
     */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 callback = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (callback != class_1269.field_5811) return callback;
        if (gameMode == class_1934.field_9219) return class_1269.field_5811;
        class_2680 state = world.method_8320(hit.method_17777());
        boolean holding = !player.method_6047().method_7960() || !player.method_6079().method_7960();
        boolean skipBlock = player.method_5715() && holding;
        if (!skipBlock) {
            class_9062 itemResult = state.method_55780(player.method_5998(hand), world, player, hand, hit);
            if (itemResult.method_55643()) return itemResult.method_55645();
            if (itemResult == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 result = state.method_55781(world, player, hit);
                if (result.method_23665()) return result;
            }
        }
        if (!stack.method_7960() && !player.method_7357().method_7904(stack.method_7909())) {
            class_1838 context = new class_1838(player, hand, hit);
            if (method_14268()) {
                int count = stack.method_7947();
                class_1269 result = stack.method_7909().method_7884(context);
                stack.method_7939(count);
                return result;
            }
            return stack.method_7909().method_7884(context);
        }
        return class_1269.field_5811;
    }

    /** interactItem: the item's use, unless cooling down; the hand gets the resulting stack. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (gameMode == class_1934.field_9219) return class_1269.field_5811;
        if (player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        int count = stack.method_7947();
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        class_1799 after = result.method_5466();
        if (after == stack && after.method_7947() == count) return result.method_5467();
        if (result.method_5467() == class_1269.field_5814) return result.method_5467();
        if (after != stack) player.method_6122(hand, after);
        if (method_14268() && after != class_1799.field_8037) after.method_7939(count);
        if (after.method_7960()) player.method_6122(hand, class_1799.field_8037);
        return result.method_5467();
    }

    /**
     * tryBreakBlock: Fabric's BEFORE may cancel; the block is removed (onStateReplaced runs while
     * its block entity is still there), then it drops with the held tool unless creative; AFTER.
     */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, field_14008, pos, state, blockEntity)) {
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(world, field_14008, pos, state, blockEntity);
            return false;
        }
        if (state.method_26215() || !world.method_8650(pos, false)) return false;
        if (!method_14268()) class_2248.method_9511(state, world, pos, blockEntity, field_14008, field_14008.method_6047());
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, field_14008, pos, state, blockEntity);
        return true;
    }
}
