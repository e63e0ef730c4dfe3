// Stand-in for Minecraft's net.minecraft.client.render.RenderPhase: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_4668 {
    public static Object field_21345; // DISABLE_CULLING
    public static Object field_21350; // COLOR_MASK
    public static Object field_21367; // LIGHTNING_TRANSPARENCY
    public static Object field_29429; // LIGHTNING_PROGRAM
}
