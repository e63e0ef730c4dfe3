// Stand-in for Minecraft's net.minecraft.client.sound.SoundInstance: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_1113 {
    // getId
    default class_2960 method_4775() { return null; }
}
