// Stand-in for Minecraft's net.minecraft.client.gui.DrawContext: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_332 {
    // drawTexture
    public void method_25291(class_2960 a0, int a1, int a2, int a3, float a4, float a5, int a6, int a7, int a8, int a9) { }
    // drawTexture
    public void method_25293(class_2960 a0, int a1, int a2, int a3, int a4, float a5, float a6, int a7, int a8, int a9, int a10) { }
    // fill
    public void method_25294(int a0, int a1, int a2, int a3, int a4) { }
    // drawTexture
    public void method_25302(class_2960 a0, int a1, int a2, int a3, int a4, int a5, int a6) { }
    // drawCenteredTextWithShadow
    public void method_27534(class_327 a0, class_2561 a1, int a2, int a3, int a4) { }
    // getScaledWindowWidth
    public int method_51421() { return 0; }
    // setShaderColor
    public void method_51422(float a0, float a1, float a2, float a3) { }
    // drawText
    public int method_51439(class_327 a0, class_2561 a1, int a2, int a3, int a4, boolean a5) { return 0; }
    // drawTextWrapped
    public void method_51440(class_327 a0, Object a1, int a2, int a3, int a4, int a5) { }
    // getScaledWindowHeight
    public int method_51443() { return 0; }
    // getMatrices
    public class_4587 method_51448() { return null; }
    // draw
    public void method_51741(Object a0) { }
}
