// Stand-in for Minecraft's net.minecraft.entity.data.TrackedDataHandlerRegistry: the handlers of the value kinds entities track.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    public static final class_2941<Byte> field_13319 = class_2941.of(); // BYTE
    public static final class_2941<Integer> field_13327 = class_2941.of(); // INTEGER
    public static final class_2941<Float> field_13320 = class_2941.of(); // FLOAT
    public static final class_2941<Boolean> field_13323 = class_2941.of(); // BOOLEAN
    public static final class_2941<Optional<class_2338>> field_13315 = class_2941.of(); // OPTIONAL_BLOCK_POS
    public static final class_2941<Optional<UUID>> field_13313 = class_2941.of(); // OPTIONAL_UUID
    public static final class_2941<class_1799> field_13322 = class_2941.copying(class_1799::method_7972); // ITEM_STACK
    public static final class_2941<class_2487> field_13318 = class_2941.copying(class_2487::method_10553); // NBT_COMPOUND

    private class_2943() {}
}
