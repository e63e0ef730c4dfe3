// Stand-in for Minecraft's net.minecraft.client.render.Camera: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_4184 {
    // getPos
    public class_243 method_19326() { return null; }
    // getRotation
    public Object method_23767() { return null; }
}
