/*
 * Draws the spark kiln screen on the plain handled-screen base instead of NodeScreen, so it does
 * its own hit-testing with fixed rectangles rather than tracked areas. The background pass draws
 * the panel, slots, gems, cook and charge bars and the boost key. The label pass writes text in
 * panel space. render then lays a gem tip over everything. A click on a gem or on the boost key
 * sends its id as a menu button click, and any other click falls through to the base screen.
 */
package dev.selredex.client.screen;

import dev.selredex.screen.SparkKilnScreenHandler;
import dev.selredex.spark.Frequency;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The spark kiln: input and output slots, cooking progress, spark of capacity, the boost key
 * (id 100), the recipe kind, stored XP, the note gems and links, and the inventory. The gems send
 * ids 0..11 to the server even though the client-side handler refuses them.
 */
@Environment(EnvType.CLIENT)
public class SparkKilnScreen extends class_465<SparkKilnScreenHandler> {
    private static final int GEMS_X = 16;
    private static final int GEMS_Y = 21;
    private static final int BOOST_X = 120;
    private static final int BOOST_Y = 60;
    private static final int BOOST_W = 48;
    /**
     * Indexed by the handler's kind(): 0, 1 and 2 pick these names, and a negative kind shows the
     * idle text instead.
     */
    private static final String[] KINDS = {"smelt", "blast", "smoke"};

    public SparkKilnScreen(SparkKilnScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Only the height is set here; the width stays as the base screen sets it.
        this.field_2779 = 176;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // This runs after super, so the tip is drawn above the slots and widgets.
        int note = noteAt(mouseX, mouseY);
        if (note >= 0) context.method_51434(field_22793, List.of(Frequency.name(note)), mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = field_2776, y = field_2800;
        Gui.panel(context, x, y, field_2792, field_2779);
        Gui.plaque(context, x + 7, y + 5, field_2792 - 14);
        for (class_1735 slot : field_2797.field_7761) Gui.slot(context, x + slot.field_7873 - 1, y + slot.field_7872 - 1, 18);
        int current = field_2797.frequency();
        for (int note = 0; note < Frequency.COUNT; note++) {
            // Gems are packed Gui.GEM apart from GEMS_X, so note 3 starts at GEMS_X + 3 * GEM.
            int gx = x + GEMS_X + note * Gui.GEM;
            Gui.gem(context, gx, y + GEMS_Y, Frequency.color(note), note == current ? 1.0F : 0.6F);
            if (note == current) Gui.gemFrame(context, gx, y + GEMS_Y);
        }
        // Progress over cook time fills the 32-pixel bar; at 50 of 200 ticks, a quarter is filled.
        Gui.bar(context, x + 78, y + SparkKilnScreenHandler.SLOT_Y + 7, 32, 3,
                (float) field_2797.progress() / field_2797.cookTime(), Gui.AMBER);
        Gui.bar(context, x + 8, y + 70, 104, 3, (float) field_2797.spark() / field_2797.capacity(), Gui.CYAN);
        // These are the same bounds that method_25402 tests, so the key lights exactly where a
        // click would hit it.
        boolean hover = mouseX - x >= BOOST_X && mouseX - x < BOOST_X + BOOST_W
                && mouseY - y >= BOOST_Y && mouseY - y < BOOST_Y + Gui.KEY_H;
        Gui.key(context, field_22793, x + BOOST_X, y + BOOST_Y, BOOST_W,
                class_2561.method_43471("gui.selredex.kiln.boost"), field_2797.boost(), hover);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_27534(field_22793, field_22785, field_2792 / 2, 8, Gui.TITLE);
        // Integer percent: 100 * 150 / 200 gives 75. The multiply comes first so the division does
        // not truncate to 0.
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.kiln.progress",
                100 * field_2797.progress() / field_2797.cookTime()), 86, SparkKilnScreenHandler.SLOT_Y + 12, Gui.INK, false);
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.charge",
                field_2797.spark(), field_2797.capacity()), 8, 60, Gui.INK, false);
        int kind = field_2797.kind();
        context.method_51439(field_22793, class_2561.method_43471(kind < 0 ? "gui.selredex.kiln.idle"
                : "gui.selredex.kiln.kind." + KINDS[kind]), 8, 78, Gui.INK_SOFT, false);
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.links", field_2797.links()),
                64, 78, Gui.INK_SOFT, false);
        // One decimal place, so a stored 2.46 shows as 2.5.
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.kiln.xp",
                String.format("%.1f", field_2797.storedXp())), BOOST_X, 78, Gui.INK_SOFT, false);
    }

    /** The note whose gem is under the cursor, or -1. */
    private int noteAt(double mouseX, double mouseY) {
        // px and py are offsets into the gem row. (int) px / GEM picks the column, so with a gem
        // width of 10, a px of 30 gives note 3; anything outside the row gives -1.
        double px = mouseX - field_2776 - GEMS_X, py = mouseY - field_2800 - GEMS_Y;
        return px >= 0 && px < Frequency.COUNT * Gui.GEM && py >= 0 && py < Gui.GEM ? (int) px / Gui.GEM : -1;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int id = noteAt(mouseX, mouseY);
        double px = mouseX - field_2776 - BOOST_X, py = mouseY - field_2800 - BOOST_Y;
        // The boost key is tested after the gems, so its id would win wherever the two regions
        // overlapped.
        if (px >= 0 && px < BOOST_W && py >= 0 && py < Gui.KEY_H) id = SparkKilnScreenHandler.BUTTON_BOOST;
        // No hit here, so the base screen handles slot clicks and other input.
        if (id < 0) return super.method_25402(mouseX, mouseY, button);
        // Sends the id with the handler's sync id as a menu button click, and reports the press as
        // consumed.
        field_22787.field_1761.method_2900(field_2797.field_7763, id);
        return true;
    }
}
