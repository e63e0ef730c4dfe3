package dev.selredex.client.screen;

import dev.selredex.screen.SparkKilnScreenHandler;
import dev.selredex.spark.Frequency;

import java.util.ArrayList;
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
    private static final int HEIGHT = 176;
    private static final int GEMS_X = 16;
    private static final int GEMS_Y = 6;
    private static final int BOOST_X = 8;
    private static final int BOOST_Y = 60;
    private static final int BOOST_W = 48;
    private static final String[] KINDS = {"smelt", "blast", "smoke"};

    /** Clickable regions in panel space: x, y, w, h, id. */
    private final List<int[]> buttons = new ArrayList<>();

    public SparkKilnScreen(SparkKilnScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - HEIGHT) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        buttons.clear();
        int x = field_2776, y = field_2800;
        Gui.panel(context, x, y, field_2792, HEIGHT);
        for (class_1735 slot : field_2797.field_7761) {
            Gui.slot(context, x + slot.field_7873 - 1, y + slot.field_7872 - 1, 18);
        }
        for (int note = 0; note < Frequency.COUNT; note++) {
            int gx = GEMS_X + note * Gui.GEM;
            Gui.gem(context, x + gx, y + GEMS_Y, Frequency.color(note), note == field_2797.frequency() ? 1.0F : 0.6F);
            if (note == field_2797.frequency()) Gui.gemFrame(context, x + gx, y + GEMS_Y);
            buttons.add(new int[] {gx, GEMS_Y, Gui.GEM, Gui.GEM, note});
        }
        float progress = (float) field_2797.progress() / field_2797.cookTime();
        Gui.bar(context, x + 80, y + SparkKilnScreenHandler.SLOT_Y + 7, 30, 3, progress, Gui.AMBER);
        Gui.bar(context, x + 8, y + 24, 160, 3, (float) field_2797.spark() / field_2797.capacity(), Gui.CYAN);
        boolean hover = mouseX - x >= BOOST_X && mouseX - x < BOOST_X + BOOST_W
                && mouseY - y >= BOOST_Y && mouseY - y < BOOST_Y + Gui.KEY_H;
        Gui.key(context, field_22793, x + BOOST_X, y + BOOST_Y, BOOST_W,
                class_2561.method_43471("gui.selredex.kiln.boost"), field_2797.boost(), hover);
        buttons.add(new int[] {BOOST_X, BOOST_Y, BOOST_W, Gui.KEY_H, SparkKilnScreenHandler.BUTTON_BOOST});

        context.method_51439(field_22793, field_22785, x + 8, y + 14, Gui.INK, false);
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.kiln.progress",
                Math.round(progress * 100)), x + 80, y + SparkKilnScreenHandler.SLOT_Y + 12, Gui.INK, false);
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.charge",
                field_2797.spark(), field_2797.capacity()), x + 8, y + 28, Gui.INK, false);
        int kind = field_2797.kind();
        context.method_51439(field_22793, class_2561.method_43471(kind < 0 ? "gui.selredex.kiln.idle"
                : "gui.selredex.kiln.kind." + KINDS[Math.min(kind, 2)]), x + 8, y + 76, Gui.INK_SOFT, false);
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.kiln.xp",
                String.format("%.1f", field_2797.storedXp())), x + 116, y + 60, Gui.INK_SOFT, false);
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.links", field_2797.links()),
                x + 116, y + 76, Gui.INK_SOFT, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        double px = mouseX - field_2776, py = mouseY - field_2800;
        for (int[] b : buttons) {
            if (px >= b[0] && px < b[0] + b[2] && py >= b[1] && py < b[1] + b[3]) {
                field_22787.field_1761.method_2900(field_2797.field_7763, b[4]);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
