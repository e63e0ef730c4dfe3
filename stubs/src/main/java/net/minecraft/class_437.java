// Stand-in for Minecraft's net.minecraft.client.gui.screen.Screen: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_437 {
    // close
    public void method_25419() { }
    // shouldPause
    public boolean method_25421() { return false; }
    // hasShiftDown
    public static boolean method_25442() { return false; }
    public class_2561 field_22785; // title
    public class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height
    public class_327 field_22793; // textRenderer
}
