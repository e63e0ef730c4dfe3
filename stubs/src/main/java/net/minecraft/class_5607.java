// Stand-in for Minecraft's net.minecraft.client.model.TexturedModelData: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_5607 {
    // of
    public static class_5607 method_32110(class_5609 a0, int a1, int a2) { return null; }
}
