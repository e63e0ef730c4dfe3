// Stand-in for Minecraft's net.minecraft.client.gui.Drawable: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_4068 {
    // render
    default void method_25394(class_332 a0, int a1, int a2, float a3) { }
}
