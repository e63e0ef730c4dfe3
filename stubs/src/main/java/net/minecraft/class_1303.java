// Stand-in for Minecraft's net.minecraft.entity.ExperienceOrbEntity: experience in orbs, picked up by players.
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;
    private int orbAge;

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
        super(type, world);
    }

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.field_6044, world);
        method_5814(x, y, z);
        method_36456((float) (world.field_9229.method_43058() * 360.0));
        method_18800((world.field_9229.method_43058() * 0.2 - 0.1) * 2.0, world.field_9229.method_43058() * 0.2 * 2.0,
                (world.field_9229.method_43058() * 0.2 - 0.1) * 2.0);
        this.amount = amount;
    }

    /** spawn: the amount split into orbs of the game's sizes, each added to the world. */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        while (amount > 0) {
            int size = method_5918(amount);
            amount -= size;
            world.method_8649(new class_1303(world, pos.method_10216(), pos.method_10214(), pos.method_10215(), size));
        }
    }

    // roundToOrbSize
    public static int method_5918(int value) {
        int[] sizes = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int s : sizes) if (value >= s) return s;
        return 1;
    }

    // getExperienceAmount
    public int method_5919() { return amount; }

    @Override
    public void method_5773() {
        // Only ageing happens here; the game's orb also falls, drifts toward players and merges.
        super.method_5773();
        if (++orbAge >= 6000) method_31472();
    }

    /** onPlayerCollision: the player gains the experience and the orb is gone. */
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236 || method_31481()) return;
        // The whole amount goes to the player; the game first repairs Mending gear from it.
        player.method_7255(amount);
        method_31472();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10569("Value", amount);
        nbt.method_10569("Age", orbAge);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        amount = nbt.method_10550("Value");
        orbAge = nbt.method_10550("Age");
    }
}
