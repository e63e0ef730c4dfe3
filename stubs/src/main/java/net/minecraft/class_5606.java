// Stand-in for Minecraft's net.minecraft.client.model.ModelPartBuilder: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_5606 {
    // mirrored
    public class_5606 method_32096() { return null; }
    // cuboid
    public class_5606 method_32097(float a0, float a1, float a2, float a3, float a4, float a5) { return null; }
    // cuboid
    public class_5606 method_32098(float a0, float a1, float a2, float a3, float a4, float a5, class_5605 a6) { return null; }
    // uv
    public class_5606 method_32101(int a0, int a1) { return null; }
    // create
    public static class_5606 method_32108() { return null; }
    // cuboid
    public class_5606 method_49304(float a0, float a1, float a2, float a3, float a4, float a5, Set a6) { return null; }
}
