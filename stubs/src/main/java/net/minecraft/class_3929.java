// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreens: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_3929 {
    // register
    public static void method_17542(class_3917 a0, Object a1) { }
}
