// Stand-in for Minecraft's net.minecraft.client.gui.DrawContext: records what is drawn (text with its key and arguments, fills, textures).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing reaches the screen, unlike the game's DrawContext: calls only append to the public lists
 * or count textures, setShaderColor is ignored, and draw just runs its drawer at once.
 */
public class class_332 {
    public record Text(class_2561 text, int x, int y, int color) {}
    public record Item(class_1799 stack, int x, int y) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();
    public int textures;
    /** Sheet draws: x, y, u, v. */
    public final List<int[]> blits = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<class_2561> tooltip = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final int width, height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // drawTexture
    public void method_25291(class_2960 t, int x, int y, int z, float u, float v, int w, int h, int tw, int th) { textures++; }
    // drawTexture
    public void method_25293(class_2960 t, int x, int y, int w, int h, float u, float v, int rw, int rh, int tw, int th) { textures++; }
    // fill
    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new int[] {x1, y1, x2, y2, color}); }
    // drawTexture
    public void method_25302(class_2960 t, int x, int y, int u, int v, int w, int h) {
        textures++;
        blits.add(new int[] {x, y, u, v});
    }
    // drawCenteredTextWithShadow
    public void method_27534(class_327 r, class_2561 text, int x, int y, int color) { texts.add(new Text(text, x, y, color)); }
    // getScaledWindowWidth
    public int method_51421() { return width; }
    // setShaderColor
    public void method_51422(float r, float g, float b, float a) { }
    // drawText
    public int method_51439(class_327 r, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        return x + r.method_27525(text);
    }
    // drawTextWrapped
    public void method_51440(class_327 r, class_2561 text, int x, int y, int width, int color) { texts.add(new Text(text, x, y, color)); }
    // drawItem
    public void method_51427(class_1799 stack, int x, int y) { if (!stack.method_7960()) items.add(new Item(stack, x, y)); }
    // drawTooltip
    public void method_51434(class_327 r, List<class_2561> lines, int x, int y) { tooltip.addAll(lines); }
    // getScaledWindowHeight
    public int method_51443() { return height; }
    // getMatrices
    public class_4587 method_51448() { return matrices; }
    // draw
    public void method_51741(Runnable drawer) { drawer.run(); }
}
