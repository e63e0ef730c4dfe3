package dev.selredex.registry;

import dev.selredex.Selredex;

import net.minecraft.class_2248;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** Block tags used by the mod. */
public final class ModTags {
    /** Blocks the Coilhook can extract. */
    public static final class_6862<class_2248> COILHOOK_EXTRACTABLE =
            class_6862.method_40092(class_7924.field_41254, Selredex.id("coilhook_extractable"));

    /** Blocks a spark beetle sniffs out. */
    public static final class_6862<class_2248> BEETLE_SNIFFS =
            class_6862.method_40092(class_7924.field_41254, Selredex.id("spark_beetle_sniffs"));

    /**
     * Holder only. These are tag keys; which blocks belong to each comes from tag data, not from
     * this class.
     */
    private ModTags() {}
}
