// Stand-in for Minecraft's net.minecraft.client.Mouse: scrolling moves the hotbar selection.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    /** Host side: the cursor, in scaled window pixels. */
    public int x, y;

    public class_312(class_310 client) { this.client = client; }

    // onMouseScroll
    public void method_1598(long window, double horizontal, double vertical) {
        if (window != client.method_22683().method_4490() || vertical == 0) return;
        if (client.field_1755 != null || client.field_1724 == null) return;
        class_1661 inventory = client.field_1724.method_31548();
        inventory.field_7545 = Math.floorMod(inventory.field_7545 - (int) Math.signum(vertical), 9);
    }
}
