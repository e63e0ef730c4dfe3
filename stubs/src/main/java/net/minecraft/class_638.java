// Stand-in for Minecraft's net.minecraft.client.world.ClientWorld: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_638 extends class_1937 {
    // getSkyBrightness
    public float method_23783(float a0) { return 0; }
}
