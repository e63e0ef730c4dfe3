/*
 * Draws the spark cell's screen by filling the two hooks NodeScreen calls each frame: drawWidgets
 * lays out the readout panel, the mode keys and the hook bar in screen space, and drawLabels
 * writes the readout rows and the hook text in panel space. All values come from the handler.
 * extra(0) is the selected mode index, extra(1) the reserve flag, and extra(2) the hook percent,
 * which is negative when there is no hook.
 */
package dev.selredex.client.screen;

import dev.selredex.block.CellMode;
import dev.selredex.screen.NodeScreenHandler;
import dev.selredex.screen.SparkCellScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The spark cell: charge, its mode (or the redstone reserve that overrides it) and flow, the
 * three mode keys (ids 20..22), the charger slot with its hook's percent, and the inventory.
 */
@Environment(EnvType.CLIENT)
public class SparkCellScreen extends NodeScreen<SparkCellScreenHandler> {
    private static final int KEYS_Y = 62;
    /**
     * The hook bar sits 21 pixels below the charger slot's top, clear of its 18-pixel frame; the
     * hook text goes 5 pixels lower.
     */
    private static final int HOOK_Y = SparkCellScreenHandler.CHARGER_Y + 21;

    public SparkCellScreen(SparkCellScreenHandler handler, class_1661 inventory, class_2561 title) {
        // 223 is the panel height, true shows the slots, and 117 is the gem row's panel y, which
        // puts the links line at 106.
        super(handler, inventory, title, 223, true, 117);
    }

    @Override
    protected void drawWidgets(class_332 context, int mouseX, int mouseY) {
        // Three rows give 3 * 11 + 4 = 37 pixels of display.
        readout(context, readoutHeight(3));
        CellMode[] modes = CellMode.values();
        for (int i = 0; i < modes.length; i++) {
            // Keys stack 12 pixels apart, each 80 wide. A key is selected when extra(0) equals its
            // ordinal, sends BUTTON_MODE plus that ordinal, and tips with the label and a gray
            // description.
            key(context, mouseX, mouseY, READ_X, KEYS_Y + i * 12, 80, modes[i].label(), field_2797.extra(0) == i,
                    NodeScreenHandler.BUTTON_MODE + i, modes[i].label(), class_2561.method_43471("gui.selredex.cell.mode_desc."
                            + modes[i].method_15434()).method_27692(class_124.field_1080));
        }
        // A negative extra(2) (no hook) clamps to an empty bar; a value of 50 fills half of the 18
        // pixels.
        bar(context, SparkCellScreenHandler.CHARGER_X, HOOK_Y, 18, 2, Math.max(0, field_2797.extra(2)) / 100.0F, Gui.CYAN);
    }

    @Override
    protected void drawLabels(class_332 context) {
        row(context, 0, Gui.ICON_SPARK, class_2561.method_43469("gui.selredex.charge",
                field_2797.get(NodeScreenHandler.SPARK), field_2797.get(NodeScreenHandler.CAPACITY)), Gui.LIT);
        // Only the value 1 counts as reserved, and the reserve row then replaces the mode row in
        // red.
        boolean reserved = field_2797.extra(1) == 1;
        row(context, 1, reserved ? Gui.ICON_REDSTONE : Gui.ICON_CELL, reserved
                ? class_2561.method_43471("gui.selredex.cell.reserved")
                : class_2561.method_43469("gui.selredex.cell.mode", CellMode.values()[field_2797.extra(0)].label()),
                reserved ? Gui.BAD : Gui.AMBER);
        row(context, 2, Gui.ICON_FLOW, class_2561.method_43469("gui.selredex.flow",
                field_2797.get(NodeScreenHandler.IN_RATE), field_2797.get(NodeScreenHandler.OUT_RATE)), Gui.DIM);
        int hook = field_2797.extra(2);
        class_2561 text = hook < 0 ? class_2561.method_43471("gui.selredex.cell.no_hook")
                : class_2561.method_43469("gui.selredex.cell.hook", hook);
        // Right-aligned so the text ends at panel x 168, the readout's right edge (READ_X 26 +
        // READ_W 142).
        context.method_51439(field_22793, text, 168 - field_22793.method_27525(text), HOOK_Y + 5, Gui.INK, false);
    }
}
