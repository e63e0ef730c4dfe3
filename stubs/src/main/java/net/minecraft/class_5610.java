// Stand-in for Minecraft's net.minecraft.client.model.ModelPartData: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_5610 {
    // addChild
    public class_5610 method_32117(String a0, class_5606 a1, class_5603 a2) { return null; }
}
