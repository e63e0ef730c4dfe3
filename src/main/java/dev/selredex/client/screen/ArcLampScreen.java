/*
 * Draws the arc lamp's panel from values on field_2797: extra(0) picks which mode key shows
 * pressed, extra(2) is a reason code where 0 means the lamp shines, and extra(3) is the time left.
 * drawWidgets paints the bulb and one key per LampMode, and drawLabels fills three text rows.
 */
package dev.selredex.client.screen;

import dev.selredex.block.LampMode;
import dev.selredex.screen.NodeScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The arc lamp: a bulb that shows whether the lamp shines, one key per lamp mode, and rows for
 * the reason, the time left and the flow.
 */
@Environment(EnvType.CLIENT)
public class ArcLampScreen extends NodeScreen<NodeScreenHandler> {

    private static final int KEYS_X = 54;
    private static final int KEYS_Y = 60;
    /**
     * Texture u of the lit bulb frame; the unlit frame sits at u 0, both 20x20 at v 100.
     */
    private static final int BULB = 20;

    public ArcLampScreen(NodeScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title, 138, false, 117);
    }

    @Override
    protected void drawWidgets(class_332 context, int mouseX, int mouseY) {
        // Sized with readoutHeight(3) to hold the three rows drawLabels writes.
        readout(context, readoutHeight(3));

        // Same test as drawLabels: reason code 0 is the only lit state.
        boolean lit = field_2797.extra(2) == 0;
        // The bulb, lit while the lamp shines.
        Gui.well(context, field_2776 + KEYS_X - 28, field_2800 + KEYS_Y, 24, 35);
        context.method_25302(Gui.WIDGETS, field_2776 + KEYS_X - 26, field_2800 + KEYS_Y + 8, lit ? BULB: 0, 100, 20, 20);

        // The mode index is matched against each entry's position in values(), so index 1 marks
        // the second key pressed.
        int mode = field_2797.extra(0);
        LampMode[] modes = LampMode.values();
        for (int i = 0; i < modes.length; i++) {
            LampMode entry = modes[i];
            // Keys stack 12 pixels apart from KEYS_Y, so the third mode's key sits at y 84; each
            // key's button id is BUTTON_MODE plus its position.
            key(context, mouseX, mouseY, KEYS_X, KEYS_Y + i * 12, 114, entry.label(),
                    mode == i, NodeScreenHandler.BUTTON_MODE + i, entry.label(),
                    class_2561.method_43471("gui.selredex.lamp.mode_desc." + entry.method_15434())
                            .method_27692(class_124.field_1080));
        }
    }

    @Override
    protected void drawLabels(class_332 context) {
        int reason = field_2797.extra(2);
        boolean lit = reason == 0;
        // Reason 0 shows in GOOD, 1 in BAD and any other code in AMBER; the text key is built from
        // the raw number.
        row(context, 0, Gui.ICON_LAMP, class_2561.method_43471("gui.selredex.lamp.reason." + reason),
                lit ? Gui.GOOD : reason == 1 ? Gui.BAD : Gui.AMBER);
        row(context, 1, Gui.ICON_HOURGLASS, class_2561.method_43469("gui.selredex.lamp.left", clock(field_2797.extra(3))), Gui.LIT);
        row(context, 2, Gui.ICON_FLOW, class_2561.method_43469("gui.selredex.flow", field_2797.get(NodeScreenHandler.IN_RATE), field_2797.get(NodeScreenHandler.OUT_RATE)),
                Gui.DIM);
    }
}
