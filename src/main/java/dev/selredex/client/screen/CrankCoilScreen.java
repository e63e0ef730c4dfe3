/*
 * Draws the crank coil's panel from field_2797: extra(0) is stored momentum, extra(1) its capacity
 * and extra(2) the value shown for the next turn. drawWidgets turns momentum over capacity into
 * one fraction that both fills the gauge bar and sets how fast the flywheel animates, with
 * wheelFrame keeping the animation phase between draws. drawLabels writes the charge, flywheel,
 * next-turn and flow rows and wraps a hint beside the flywheel's well.
 */
package dev.selredex.client.screen;

import dev.selredex.screen.NodeScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The crank coil: a gauge of the flywheel's stored momentum and a flywheel that spins at a rate
 * following it, beside rows for charge, flywheel, next turn and flow. The flywheel frames sit in
 * widgets.png at v=124.
 */
@Environment(EnvType.CLIENT)
public class CrankCoilScreen extends NodeScreen<NodeScreenHandler> {

    private static final int BAR_Y = 44;
    private static final int WHEEL_X = 26;
    private static final int WHEEL_Y = 75;
    private static final int WHEEL = 26;

    /**
     * Animation phase in [0, 4); its whole part picks one of four 26-pixel frames at v 124.
     */
    private float wheelFrame;

    public CrankCoilScreen(NodeScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title, 138, false, 117);
    }

    @Override
    protected void drawWidgets(class_332 context, int mouseX, int mouseY) {
        int momentum = field_2797.extra(0);
        // Clamped to at least 1 so a zero capacity can't make progress infinite or NaN.
        int capacity = Math.max(1, field_2797.extra(1));
        float progress = (float) momentum / capacity;

        readout(context, 55);

        // The flywheel's momentum gauge.
        bar(context, 40, BAR_Y, 122, 3, progress, 0xE8915A);
        // Registers the flywheel count and hint as a tip over a 142x16 area at READ_X, 33, which
        // covers the bar at y 44.
        tip(READ_X, 33, 142, 16,
                class_2561.method_43469("gui.selredex.crank.flywheel", momentum, capacity),
                class_2561.method_43471("gui.selredex.crank.flywheel_hint")
                        .method_27692(class_124.field_1080));

        // The flywheel itself, in a well, turning with its stored momentum.
        Gui.well(context, field_2776 + WHEEL_X, field_2800 + WHEEL_Y, WHEEL + 2, WHEEL + 2);
        // Speed scales with progress, so an empty flywheel stays still; e.g. from 3.5 with
        // frameDelta * progress * 0.9 = 0.9 the phase becomes 4.4 % 4 = 0.4, frame 0.
        wheelFrame = (wheelFrame + frameDelta * progress * 0.9F) % 4;
        context.method_25302(Gui.WIDGETS, field_2776 + WHEEL_X + 1, field_2800 + WHEEL_Y + 1,
                (int) wheelFrame * WHEEL, 124, WHEEL, WHEEL);
    }

    @Override
    protected void drawLabels(class_332 context) {
        row(context, 0, Gui.ICON_SPARK, class_2561.method_43469("gui.selredex.charge",
                field_2797.get(NodeScreenHandler.SPARK), field_2797.get(NodeScreenHandler.CAPACITY)), Gui.LIT);
        row(context, 1, Gui.ICON_WHEEL, class_2561.method_43469("gui.selredex.crank.flywheel",
                field_2797.extra(0), field_2797.extra(1)), Gui.AMBER);
        rowAt(context, 51, Gui.ICON_TURN, class_2561.method_43469("gui.selredex.crank.next", field_2797.extra(2)),
                Gui.CYAN);
        rowAt(context, 62, Gui.ICON_FLOW, class_2561.method_43469("gui.selredex.flow", field_2797.get(NodeScreenHandler.IN_RATE), field_2797.get(NodeScreenHandler.OUT_RATE)),
                Gui.DIM);

        class_2561 hint = class_2561.method_43471("gui.selredex.crank.hint");
        // The text starts at x 59, 7 pixels past the wheel, so this width ends it 8 pixels short
        // of field_2792.
        int width = field_2792 - WHEEL_X - WHEEL - 15;
        // Wrapped line count times field_2000; e.g. two 9-pixel lines give 18, offset (28 - 18) /
        // 2 = 5, so the text starts at y 81, and text taller than the well is clamped to start at
        // its top.
        int textHeight = field_22793.method_1728(hint, width).size() * field_22793.field_2000;
        // Centred vertically beside the flywheel's well.
        context.method_51440(field_22793, hint, WHEEL_X + WHEEL + 7,
                WHEEL_Y + 1 + Math.max(0, (WHEEL + 2 - textHeight) / 2),
                width, Gui.INK);
    }
}
