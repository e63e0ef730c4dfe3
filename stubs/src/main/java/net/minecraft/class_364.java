// Stand-in for Minecraft's net.minecraft.client.gui.Element: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;

public interface class_364 {
    // mouseClicked
    default boolean method_25402(double a0, double a1, int a2) { return false; }
}
