// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreen: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public abstract class class_465<T extends class_1703> extends class_437 {
    public int field_2776; // x
    public int field_2792; // backgroundWidth
    public class_1703 field_2797; // handler
    public int field_2800; // y
}
