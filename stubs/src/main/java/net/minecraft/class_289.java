// Stand-in for Minecraft's net.minecraft.client.render.Tessellator: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_289 {
    // begin
    public class_287 method_60827(Object a0, class_293 a1) { return null; }
}
