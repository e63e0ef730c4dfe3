// Stand-in for Minecraft's net.minecraft.client.sound.SoundManager: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_1144 {
    // play
    public void method_4873(class_1113 a0) { }
    // registerListener
    public void method_4878(Object a0) { }
}
