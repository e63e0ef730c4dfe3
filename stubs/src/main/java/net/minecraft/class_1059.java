// Stand-in for Minecraft's net.minecraft.client.texture.SpriteAtlasTexture: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_1059 {
    public static class_2960 field_17898; // PARTICLE_ATLAS_TEXTURE
}
