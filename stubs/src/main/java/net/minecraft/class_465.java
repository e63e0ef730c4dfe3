// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreen: a screen over a screen handler; its slots drawn and clicked.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    public int field_2776; // x
    public int field_2779 = 166; // backgroundHeight
    public int field_2792 = 176; // backgroundWidth
    public final T field_2797; // handler
    public int field_2800; // y

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    // init
    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    /** render: the background, then in panel space the slots' items and the foreground. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        for (class_1735 slot : field_2797.field_7761) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    // drawBackground
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    // drawForeground (the vanilla title labels are not needed by the stand-in's host)
    protected void method_2388(class_332 context, int mouseX, int mouseY) { }

    /** mouseClicked: a left click on a slot picks up or puts down, or with shift moves the stack, through the interaction manager. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_1735 slot : field_2797.field_7761) {
            double sx = mouseX - field_2776 - slot.field_7873, sy = mouseY - field_2800 - slot.field_7872;
            if (sx >= -1 && sx < 17 && sy >= -1 && sy < 17) {
                field_22787.field_1761.clickSlot(field_2797.field_7763, slot.field_7874, method_25442());
                return true;
            }
        }
        return false;
    }

    // close: the player closes the menu on both sides
    @Override
    public void method_25419() { field_22787.field_1724.method_7346(); }

    // shouldPause: menus keep the game running
    @Override
    public boolean method_25421() { return false; }
}
