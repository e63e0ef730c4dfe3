// Stand-in for Minecraft's net.minecraft.client.font.TextRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_327 {
    // wrapLines
    public List method_1728(Object a0, int a1) { return null; }
    public int field_2000; // fontHeight
}
