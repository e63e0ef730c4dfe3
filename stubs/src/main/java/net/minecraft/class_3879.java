// Stand-in for Minecraft's net.minecraft.client.model.Model: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public abstract class class_3879 {
    // render
    public void method_2828(class_4587 a0, class_4588 a1, int a2, int a3, int a4) { }
}
