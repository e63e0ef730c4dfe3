// Stand-in for Minecraft's net.minecraft.inventory.Inventory: numbered stacks that can be read, set and taken from.
package net.minecraft;

public interface class_1263 {
    // size
    int method_5439();

    // isEmpty
    boolean method_5442();

    // getStack
    class_1799 method_5438(int slot);

    // removeStack (some of it)
    class_1799 method_5434(int slot, int amount);

    // removeStack (all of it)
    class_1799 method_5441(int slot);

    // setStack
    void method_5447(int slot, class_1799 stack);

    // markDirty
    void method_5431();

    // canPlayerUse
    boolean method_5443(class_1657 player);

    // getMaxCountPerStack
    default int method_5444() { return 99; }

    // getMaxCount for a stack in this inventory
    default int method_58350(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }

    // onOpen
    default void method_5435(class_1657 player) { }

    // onClose
    default void method_5432(class_1657 player) { }

    // isValid
    default boolean method_5437(int slot, class_1799 stack) { return true; }

    // clear
    default void method_5448() {
        for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037);
    }

    // canPlayerUse(BlockEntity, player): the block entity is still in place and the player within reach.
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        return method_49106(blockEntity, player, 4.0f);
    }

    // canPlayerUse with extra reach beyond the player's 4.5 blocks
    static boolean method_49106(class_2586 blockEntity, class_1657 player, float range) {
        class_1937 world = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        if (world == null || world.method_8321(pos) != blockEntity) return false;
        class_243 eye = player.method_33571();
        double dx = Math.max(Math.max(pos.method_10263() - eye.field_1352, 0), eye.field_1352 - (pos.method_10263() + 1));
        double dy = Math.max(Math.max(pos.method_10264() - eye.field_1351, 0), eye.field_1351 - (pos.method_10264() + 1));
        double dz = Math.max(Math.max(pos.method_10260() - eye.field_1350, 0), eye.field_1350 - (pos.method_10260() + 1));
        double reach = 4.5 + range;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
