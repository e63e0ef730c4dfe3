// Stand-in for Minecraft's net.minecraft.client.util.math.MatrixStack: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_4587 {
    // push
    public void method_22903() { }
    // translate
    public void method_22904(double a0, double a1, double a2) { }
    // scale
    public void method_22905(float a0, float a1, float a2) { }
    // multiply
    public void method_22907(Object a0) { }
    // pop
    public void method_22909() { }
    // peek
    public Object method_23760() { return null; }
    // translate
    public void method_46416(float a0, float a1, float a2) { }
    public static class class_4665 {
        // getPositionMatrix
        public Object method_23761() { return null; }
    }

}
