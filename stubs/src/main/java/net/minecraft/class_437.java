// Stand-in for Minecraft's net.minecraft.client.gui.screen.Screen: its life cycle on the stand-in client.
package net.minecraft;

public class class_437 {
    public final class_2561 field_22785; // title
    public class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height
    public class_327 field_22793; // textRenderer

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Host side: the client opens the screen at its window size. */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    // init
    protected void method_25426() { }
    // render
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { }
    // mouseClicked
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    // close
    public void method_25419() { field_22787.method_1507(null); }
    // shouldPause
    public boolean method_25421() { return true; }
    // hasShiftDown
    public static boolean method_25442() { return class_310.method_1551() != null && class_310.method_1551().shiftDown; }
}
