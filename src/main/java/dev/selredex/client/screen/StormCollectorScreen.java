/*
 * Renders the storm collector's GUI as seven status rows on a NodeScreen base. Charge and flow
 * come from the handler's named values, while rod, sky, weather, last-trickle time and strike
 * count come from its extra slots 0 to 4. drawWidgets sizes the readout for those rows and adds a
 * two-line hint. drawLabels fills each row with an icon, a translated line and a color that marks
 * good, bad or notable states.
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
 * Lightning-rod GUI: charge, rod status, open sky, the sky being read, when
 * the last trickle came in, the strikes run so far and the flow. Built on
 * {@link NodeScreen}.
 */
@Environment(EnvType.CLIENT)
public class StormCollectorScreen extends NodeScreen<NodeScreenHandler> {

    /**
     * Order matches the values of extra slot 2 (0 clear, 1 rain, 2 thunder), and each name is
     * appended to the weather translation key.
     */
    private static final String[] WEATHER = {"clear", "rain", "thunder"};
    /** Little sun / raindrop / thunderhead, indexed like {@link #WEATHER}. */
    private static final int[] WEATHER_ICON = {Gui.ICON_CLEAR, Gui.ICON_RAIN, Gui.ICON_THUNDER};
    /**
     * Row index of the weather line among rows 0 to 6.
     */
    private static final int WEATHER_LINE = 3;

    public StormCollectorScreen(NodeScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title, 138, false, 117);
    }

    @Override
    protected void drawWidgets(class_332 context, int mouseX, int mouseY) {
        // Seven rows, matching rows 0 to 6 filled in drawLabels.
        readout(context, readoutHeight(7));
        tip(READ_X, 55, 142, 11,
                class_2561.method_43471("gui.selredex.collector.weather_hint"),
                class_2561.method_43471("gui.selredex.collector.draw_hint").method_27692(class_124.field_1080));
    }

    @Override
    protected void drawLabels(class_332 context) {
        // Both flags count as set only when the synced value is exactly 1; any other value shows
        // the red "no" state.
        boolean hasRod = field_2797.extra(0) == 1;
        boolean open = field_2797.extra(1) == 1;
        // Clamped so WEATHER and WEATHER_ICON are never indexed out of range: a synced 5 reads as
        // thunder, -1 as clear.
        int weather = Math.max(0, Math.min(2, field_2797.extra(2)));
        // A negative value shows the never text; 0 to 9 is drawn amber, and anything higher uses
        // the lit color.
        int last = field_2797.extra(3);

        row(context, 0, Gui.ICON_SPARK,
                class_2561.method_43469("gui.selredex.charge", field_2797.get(NodeScreenHandler.SPARK), field_2797.get(NodeScreenHandler.CAPACITY)),
                Gui.LIT);
        row(context, 1, Gui.ICON_ROD,
                class_2561.method_43471(hasRod ? "gui.selredex.collector.rod_yes" : "gui.selredex.collector.rod_no"),
                hasRod ? Gui.GOOD : Gui.BAD);
        row(context, 2, Gui.ICON_SKY,
                class_2561.method_43471(open ? "gui.selredex.collector.sky_yes" : "gui.selredex.collector.sky_no"),
                open ? Gui.GOOD : Gui.BAD);
        // Thunder is drawn amber, rain cyan and clear dimmed.
        row(context, WEATHER_LINE, WEATHER_ICON[weather],
                class_2561.method_43469("gui.selredex.collector.weather",
                        class_2561.method_43471("gui.selredex.collector.weather." + WEATHER[weather])),
                weather == 2 ? Gui.AMBER : weather == 1 ? Gui.CYAN : Gui.DIM);
        row(context, 4, Gui.ICON_CLOCK,
                last < 0 ? class_2561.method_43471("gui.selredex.collector.never")
                        : class_2561.method_43469("gui.selredex.collector.last", clock(last)),
                last >= 0 && last < 10 ? Gui.AMBER : Gui.LIT);
        row(context, 5, Gui.ICON_STRIKES,
                class_2561.method_43469("gui.selredex.collector.strikes", field_2797.extra(4)),
                Gui.LIT);
        row(context, 6, Gui.ICON_FLOW,
                class_2561.method_43469("gui.selredex.flow", field_2797.get(NodeScreenHandler.IN_RATE), field_2797.get(NodeScreenHandler.OUT_RATE)),
                Gui.DIM);
    }
}
