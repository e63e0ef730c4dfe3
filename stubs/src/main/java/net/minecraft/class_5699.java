// Stand-in for Minecraft's net.minecraft.util.dynamic.Codecs.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_5699 {
    public static final Codec<Integer> field_33441 = Codec.intRange(0, Integer.MAX_VALUE);

    private class_5699() {}
}
