// Stand-in for Minecraft's net.minecraft.client.model.ModelPart: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_630 {
    // render
    public void method_22699(class_4587 a0, class_4588 a1, int a2, int a3, int a4) { }
    // rotate
    public void method_22703(class_4587 a0) { }
    // getChild
    public class_630 method_32086(String a0) { return null; }
    // traverse
    public Stream method_32088() { return null; }
    // resetTransform
    public void method_41923() { }
    public float field_3654; // pitch
    public float field_3655; // pivotZ
    public float field_3656; // pivotY
    public float field_3657; // pivotX
    public boolean field_3665; // visible
    public float field_3674; // roll
    public float field_3675; // yaw
    public float field_37938; // xScale
    public float field_37939; // yScale
    public float field_37940; // zScale
}
