/*
 * Runs a storage node holding up to 20000 spark whose mode decides which nodes it feeds. It keeps
 * its CHARGE blockstate in step with the stored amount. It charges a Coilhook from its one-slot
 * inventory each server tick, or from a player's hand through chargeHook. Mode changes arrive as
 * screen button ids in onMenuButton, which rewrite the MODE state and invalidate the links;
 * redstone power overrides the stored mode without changing it. The slot contents are saved
 * alongside the parent's data in NBT.
 */
package dev.selredex.block.entity;

import dev.selredex.block.CellMode;
import dev.selredex.block.SparkCellBlock;
import dev.selredex.item.CoilhookItem;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModSounds;
import dev.selredex.screen.NodeScreenHandler;
import dev.selredex.screen.SparkCellScreenHandler;
import dev.selredex.spark.SparkFx;
import dev.selredex.spark.SparkLinks;
import dev.selredex.spark.SparkRole;

import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3917;
import net.minecraft.class_7225;

/**
 * The battery. It keeps its spark, charges a Coilhook placed in its slot,
 * charges a held Coilhook on request, and shows its fill through the CHARGE
 * blockstate.
 *
 * Three modes, chosen from its screen: BATTERY feeds consumers, RELAY also
 * feeds cells that are not relays, RESERVE feeds nothing. Redstone power
 * forces RESERVE.
 */
public class SparkCellBlockEntity extends SparkNodeBlockEntity {

    public static final int CAPACITY = 20000;
    private static final int SLOT_CHARGE_PER_TICK = 40;

    /**
     * True at construction so the first server tick brings CHARGE in line with a loaded spark
     * amount; sparkChanged sets it again.
     */
    private boolean levelDirty = true;

    /**
     * Forwarding markDirty to the block entity means any slot change also marks the cell for
     * saving.
     */
    private final class_1277 charger = new class_1277(1) {
        @Override
        public void method_5431() {
            super.method_5431();
            SparkCellBlockEntity.this.method_5431();
        }
    };

    public SparkCellBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SPARK_CELL, pos, state);
    }

    @Override
    public SparkRole role() {
        return SparkRole.STORAGE;
    }

    @Override
    public int capacity() {
        return CAPACITY;
    }

    @Override
    public int maxOutput() {
        return 200;
    }

    @Override
    public int maxInput() {
        return 500;
    }

    @Override
    public class_243 arcAnchor() {
        return class_243.method_24954(field_11867).method_1031(0.5, 0.95, 0.5);
    }

    @Override
    protected boolean keepsCharge() {
        return true;
    }

    /** Charge level 0..4 from what's stored (0 when empty, rising with the charge). */
    public static int chargeLevel(int spark) {
        // Computed in long: 1 spark gives 4/20001 = 0, so level 1; 5001 gives 20004/20001 = 1, so
        // level 2; 20000 gives 3, so level 4. The cap of 3 keeps the result at most 4.
        return spark <= 0 ? 0 : 1 + Math.min(3, (int) (4L * spark / (CAPACITY + 1L)));
    }

    public CellMode effectiveMode() {
        // Redstone power forces the cell into RESERVE.
        if (field_11863 != null && field_11863.method_49803(field_11867)) return CellMode.RESERVE;
        class_2680 state = method_11010();
        // A state without MODE falls back to BATTERY.
        return state.method_28498(SparkCellBlock.MODE) ? state.method_11654(SparkCellBlock.MODE) : CellMode.BATTERY;
    }

    @Override
    public boolean feeds(SparkNodeBlockEntity target) {
        // A relay feeds consumers and any cell whose effective mode is not RELAY, so relays never
        // feed each other. A redstone-powered cell counts as RESERVE and can still be fed.
        return switch (effectiveMode()) {
            case BATTERY -> target.role() == SparkRole.CONSUMER;
            case RELAY -> target.role() == SparkRole.CONSUMER
                    || (target instanceof SparkCellBlockEntity cell
                            && cell.effectiveMode() != CellMode.RELAY);
            case RESERVE -> false;
        };
    }

    @Override
    public class_2561 status() {
        return class_2561.method_43469("message.selredex.status_mode",
                super.status(), effectiveMode().label());
    }

    @Override
    protected void sparkChanged() {
        super.sparkChanged();
        levelDirty = true;
    }

    @Override
    protected void serverTick(class_3218 world, class_2680 state) {
        super.serverTick(world, state);
        chargeSlotItem();
        // The blockstate is recomputed only after spark changed, and written with flag 3 only when
        // the level actually differs.
        if (!levelDirty) return;
        levelDirty = false;
        int level = chargeLevel(spark);
        if (state.method_11654(SparkCellBlock.CHARGE) != level) {
            world.method_8652(field_11867, state.method_11657(SparkCellBlock.CHARGE, level),
                    3);
        }
    }

    /** Pours charge into a Coilhook in the slot, up to SLOT_CHARGE_PER_TICK a tick. */
    private void chargeSlotItem() {
        class_1799 stack = charger.method_5438(0);
        // Needs a Coilhook in the slot, room in it, and stored spark; otherwise nothing moves.
        if (stack.method_31574(ModItems.COILHOOK) && CoilhookItem.space(stack) > 0 && spark > 0) {
            // For a hook with 25 free, min(40, 25) = 25 is requested, and the hook receives
            // whatever extract returns.
            CoilhookItem.addCharge(stack, extract(Math.min(SLOT_CHARGE_PER_TICK, CoilhookItem.space(stack))));
            charger.method_5431();
        }
    }

    public class_1277 charger() {
        return charger;
    }

    @Override
    protected class_3917<NodeScreenHandler> menuType() {
        // Returns null because createMenu is overridden to build SparkCellScreenHandler around the
        // charger slot and the shared properties.
        return null; // cell screen uses its own handler
    }

    @Override
    public boolean hasMenu() {
        return true;
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new SparkCellScreenHandler(syncId, playerInventory, charger, menuProperties(), this);
    }

    private static final int EXTRA_MODE = 0;
    private static final int EXTRA_RESERVED = 1;
    private static final int EXTRA_HOOK_PERCENT = 2;

    @Override
    protected int extraProperty(int extra) {
        class_2680 state = method_11010();
        class_1799 hook = charger.method_5438(0);
        return switch (extra) {
            // Reads the stored MODE, not effectiveMode, so the screen keeps showing the chosen
            // mode while EXTRA_RESERVED flags the redstone override separately.
            case EXTRA_MODE -> state.method_11654(SparkCellBlock.MODE).ordinal();
            case EXTRA_RESERVED -> field_11863 != null && field_11863.method_49803(field_11867) ? 1 : 0;
            // Reports -1 without a Coilhook in the slot; otherwise gives a truncated integer
            // percentage.
            case EXTRA_HOOK_PERCENT -> hook.method_31574(ModItems.COILHOOK)
                    ? 100 * CoilhookItem.charge(hook) / CoilhookItem.CAPACITY : -1;
            default -> 0;
        };
    }

    @Override
    public void onMenuButton(class_3222 player, int id) {
        super.onMenuButton(player, id);
        // Ids from BUTTON_MODE upward map to CellMode ordinals; out-of-range ids are left to super
        // only.
        int mode = id - NodeScreenHandler.BUTTON_MODE;
        if (field_11863 != null && mode >= 0 && mode < CellMode.values().length) {
            field_11863.method_8652(field_11867, method_11010().method_11657(
                    SparkCellBlock.MODE, CellMode.values()[mode]), 3);
            // Feeding rules depend on mode, so cached links are invalidated after a change.
            SparkLinks.invalidate();
        }
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // The slot is saved as a list of compound tags, which the read side requests with tag type
        // 10.
        nbt.method_10566("Charger", charger.method_7660(registries));
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        charger.method_7659(nbt.method_10554("Charger", 10), registries);
    }

    /** Hand-charging: moves charge from the cell into a held Coilhook. */
    public void chargeHook(class_3218 world, class_1657 player, class_1268 hand, class_1799 hook) {
        // Requests the hook's free space. When nothing moves, there is no arc or sound, but the
        // hook's charge is still shown in the action bar.
        int moved = extract(CoilhookItem.space(hook));
        if (moved > 0) {
            CoilhookItem.addCharge(hook, moved);
            SparkFx.arc(world, arcAnchor(), SparkFx.handPos(player, hand), SparkFx.SPARK_COLOR, 0.8F);
            world.method_8396(null, field_11867, ModSounds.ZAP, class_3419.field_15245, 0.6F, 1.2F);
        }
        player.method_7353(class_2561.method_43469("message.selredex.hook.charge",
                CoilhookItem.charge(hook), CoilhookItem.CAPACITY), true);
    }
}
