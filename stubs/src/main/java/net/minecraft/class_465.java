// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreen: a screen over a screen handler.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    public int field_2776; // x
    public int field_2792 = 176; // backgroundWidth
    public final T field_2797; // handler
    public int field_2800; // y

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }
}
