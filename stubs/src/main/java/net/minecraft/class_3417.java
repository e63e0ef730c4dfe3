// Stand-in for Minecraft's net.minecraft.sound.SoundEvents: the vanilla sounds the code names.
package net.minecraft;

public class class_3417 {
    // BLOCK_COMPARATOR_CLICK
    public static final class_3414 field_14762 = register("block.comparator.click");
    // BLOCK_NOTE_BLOCK_CHIME (a registry entry, read with value())
    public static final class_6880.class_6883<class_3414> field_14793 = registerReference("block.note_block.chime");

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private static class_6880.class_6883<class_3414> registerReference(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
