// Stand-in for Minecraft's net.minecraft.util.math.RotationAxis: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_7833 {
    public static class_7833 field_40714; // POSITIVE_X
    public static class_7833 field_40715; // NEGATIVE_Y
    public static class_7833 field_40716; // POSITIVE_Y
    public static class_7833 field_40718; // POSITIVE_Z
}
