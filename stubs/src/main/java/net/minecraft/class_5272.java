// Stand-in for Minecraft's net.minecraft.client.item.ModelPredicateProviderRegistry: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_5272 {
    // register
    public static void method_27879(class_1792 a0, class_2960 a1, Object a2) { }
}
