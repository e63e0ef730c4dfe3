// Stand-in for Minecraft's net.minecraft.entity.ItemEntity: an item stack lying in the world, picked up by players after its delay.
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class class_1542 extends class_1297 {
    private static final class_2940<class_1799> field_7199 = class_2945.method_12791(class_1542.class, class_2943.field_13322); // STACK
    private int field_7204; // itemAge
    private int field_7202; // pickupDelay
    @Nullable private UUID owner;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(world, x, y, z, stack, world.field_9229.method_43058() * 0.2 - 0.1, 0.2, world.field_9229.method_43058() * 0.2 - 0.1);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_18800(vx, vy, vz);
        method_6979(stack);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(field_7199, class_1799.field_8037);
    }

    // getStack
    public class_1799 method_6983() { return field_6011.method_12789(field_7199); }

    // setStack
    public void method_6979(class_1799 stack) { field_6011.method_12778(field_7199, stack); }

    // resetPickupDelay
    public void method_6975() { field_7202 = 10; }

    // setPickupDelay
    public void method_6982(int ticks) { field_7202 = ticks; }

    /** tick: falls and slides like an item, counts its pickup delay, and despawns after 6000 ticks. */
    @Override
    public void method_5773() {
        if (method_6983().method_7960()) {
            method_31472();
            return;
        }
        // Nearby matching item entities are not merged into this one here, as Minecraft's
        // ItemEntity does while ticking.
        super.method_5773();
        if (field_7202 > 0 && field_7202 != 32767) field_7202--;
        if (field_7204 != -32768) field_7204++;
        if (!method_37908().field_9236 && field_7204 >= 6000) method_31472();
    }

    /** onPlayerCollision: into the player's inventory once the delay is over. */
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || field_7202 > 0) return;
        if (owner != null && !owner.equals(player.method_5667())) return;
        class_1799 stack = method_6983();
        int count = stack.method_7947();
        // No pickup stat is counted and no pickup is sent to clients here, unlike Minecraft's
        // ItemEntity.
        if (player.method_31548().method_7394(stack)) {
            if (stack.method_7960()) method_31472();
            else method_6979(stack);
        }
        if (stack.method_7947() != count) method_6979(stack);
    }

    @Override
    protected class_2561 method_23315() { return method_6983().method_7964(); }

    @Override
    public void method_5652(class_2487 nbt) {
        // Health is neither written nor read in this stub, unlike Minecraft's ItemEntity.
        nbt.method_10569("Age", field_7204);
        nbt.method_10569("PickupDelay", field_7202);
        if (owner != null) nbt.method_25927("Owner", owner);
        if (!method_6983().method_7960() && method_37908() != null) {
            nbt.method_10566("Item", method_6983().method_57358(method_37908().method_30349()));
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        field_7204 = nbt.method_10550("Age");
        if (nbt.method_10545("PickupDelay")) field_7202 = nbt.method_10550("PickupDelay");
        owner = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
        if (nbt.method_10545("Item") && method_37908() != null) {
            method_6979(class_1799.method_57359(method_37908().method_30349(), nbt.method_10562("Item")));
        }
        if (method_6983().method_7960()) method_31472();
    }
}
