// Stand-in for Minecraft's net.minecraft.client.model.ModelData: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_5609 {
    // getRoot
    public class_5610 method_32111() { return null; }
}
