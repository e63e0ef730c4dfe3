// Stand-in for Minecraft's net.minecraft.client.util.Window: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_1041 {
    // getHandle
    public long method_4490() { return 0; }
}
