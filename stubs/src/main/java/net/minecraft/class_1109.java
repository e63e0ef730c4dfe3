// Stand-in for Minecraft's net.minecraft.client.sound.PositionedSoundInstance: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_1109 {
    // master
    public static class_1109 method_4757(class_3414 a0, float a1, float a2) { return null; }
}
