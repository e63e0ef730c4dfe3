// Stand-in for Minecraft's net.minecraft.client.render.GameRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_757 {
    // getCamera
    public class_4184 method_19418() { return null; }
}
