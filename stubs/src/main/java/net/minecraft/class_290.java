// Stand-in for Minecraft's net.minecraft.client.render.VertexFormats: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_290 {
    public static class_293 field_1576; // POSITION_COLOR
    public static class_293 field_1584; // POSITION_TEXTURE_COLOR_LIGHT
}
