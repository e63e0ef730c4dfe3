/*
 * Helpers the tests share for building content and acting as a player. reg returns any entry
 * already registered under an id, so the static fields and repeated block or item calls survive
 * several test classes in one JVM. Placing and using go through the player's interaction manager
 * as a click on a block face. fix replaces the generator inside a seeded random so a test can
 * force its rolls.
 */
package dev.selredex;

import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.item.*;
import dev.selredex.registry.*;
import java.util.Random;
import java.util.function.IntUnaryOperator;
import java.util.function.Supplier;
import net.minecraft.*;

/** Host content the tests register, and what a test's player and world do through the host's dispatch. */
public final class Play {
    /**
     * Hardness 1.5, with the tool requirement that block() adds.
     */
    public static final class_2248 STONE = block("stone", 1.5f);
    /**
     * Returns true from method_9506, and 15 from method_9524 for every state, position and side.
     */
    public static final class_2248 POWER = reg(class_7923.field_41175, "test:power", () -> new class_2248(class_4970.class_2251.method_9637().method_22488()) {
        @Override protected boolean method_9506(class_2680 state) { return true; }
        @Override protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 15; }
    });

    private Play() {}

    /** The entry under id ("path" is minecraft's), made and registered on the first ask. */
    @SuppressWarnings("unchecked")
    public static <V, T extends V> T reg(class_2378<V> registry, String id, Supplier<T> make) {
        class_2960 key = class_2960.method_60654(id);
        V old = registry.method_10223(key);
        // make is called only when the key is free, so a repeat id returns the first object and
        // builds nothing; the unchecked cast takes the caller's type on trust.
        return old != null ? (T) old : class_2378.method_10230(registry, key, make.get());
    }

    /** A block that needs a tool, with its block item. */
    public static class_2248 block(String id, float hardness) {
        class_2248 b = reg(class_7923.field_41175, id, () -> new class_2248(class_4970.class_2251.method_9637().method_29292().method_9632(hardness)));
        // The item wraps b and is registered under the same id.
        reg(class_7923.field_41178, id, () -> new class_1747(b, new class_1792.class_1793()));
        return b;
    }

    public static class_1792 item(String id) {
        return reg(class_7923.field_41178, id, () -> new class_1792(new class_1792.class_1793()));
    }

    public static void fill(class_1937 world, int x0, int y0, int z0, int x1, int y1, int z1, class_2248 block) {
        // Both corners are inclusive, so fill(w, 0, 0, 0, 1, 1, 1, b) sets 8 blocks, each with
        // flag 3.
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    public static class_1799 hook(int charge, HookMode mode) {
        class_1799 stack = new class_1799(ModItems.COILHOOK);
        // Charge is added through the item's own method, and the mode is then stored as its enum
        // ordinal.
        CoilhookItem.addCharge(stack, charge);
        stack.method_57379(ModComponents.HOOK_MODE, mode.ordinal());
        return stack;
    }

    @SuppressWarnings("unchecked")
    public static <T extends SparkNodeBlockEntity> T place(class_3222 player, class_1799 stack, class_2338 pos) {
        // The stack replaces whatever the main hand held. Whatever block entity then stands at pos
        // is returned, cast to the caller's type.
        player.method_6122(class_1268.field_5808, stack);
        use(player, pos);
        return (T) player.method_37908().method_8321(pos);
    }

    /** The main hand used on the top of the block at pos. */
    public static class_1269 use(class_3222 player, class_2338 pos) {
        return use(player, pos, class_2350.field_11036);
    }

    public static class_1269 use(class_3222 player, class_2338 pos, class_2350 side) {
        // The hit targets pos on the given side with the inside flag false, and is passed to the
        // interaction manager with the player's world and main-hand stack.
        class_3965 hit = new class_3965(class_243.method_24953(pos), side, pos, false);
        return player.field_13974.method_14262(player, player.method_37908(), player.method_6047(), class_1268.field_5808, hit);
    }

    public static boolean granted(class_3222 player, String name) {
        // Matches the advancement under selredex's own folder with a done criterion; for example,
        // granted(p, "x") looks for selredex:selredex/x#done.
        return player.method_14236().grantedLog.contains("selredex:selredex/" + name + "#done");
    }

    public static String lastKey(class_3222 player) {
        // Only the latest action bar message is read.
        return player.actionBarMessages.getLast().key();
    }

    /** A bolt spawned standing at the middle of pos. */
    public static void strike(class_3218 world, class_2338 pos, boolean cosmetic) {
        class_1538 bolt = class_1299.field_6112.method_5883(world);
        bolt.method_29495(class_243.method_24955(pos));
        // The cosmetic flag is set before the bolt is added to the world.
        bolt.method_29498(cosmetic);
        world.method_8649(bolt);
    }

    /** Fixes a random: nextInt(bound) gives ints(bound), nextFloat gives f; a null leaves that one random. */
    public static void fix(class_5819 random, IntUnaryOperator ints, Float f) {
        ((class_5819.Seeded) random).random = new Random() {
            // With ints set, the bound is handed to ints to pick the result, so b -> 0 makes every
            // roll its lowest; any other Random method stays random.
            @Override public int nextInt(int bound) { return ints == null ? super.nextInt(bound) : ints.applyAsInt(bound); }
            @Override public float nextFloat() { return f == null ? super.nextFloat() : f; }
        };
    }
}
