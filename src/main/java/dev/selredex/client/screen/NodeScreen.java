package dev.selredex.client.screen;

import dev.selredex.screen.NodeScreenHandler;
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
 * The common frame of the node screens: panel, title plaque, the spark gauge (get(0) of get(1)),
 * the twelve note gems (ids 0..11, the current get(2) framed) under the link count get(3), the
 * slots when shown, keys and tips. drawWidgets draws in screen space, drawLabels in panel space.
 */
@Environment(EnvType.CLIENT)
public abstract class NodeScreen<T extends NodeScreenHandler> extends class_465<T> {
    protected static final int READ_X = 26;
    private static final int READ_Y = 22;
    private static final int READ_W = 142;
    private static final int ROW_H = 11;
    private static final int GEMS_X = 16;

    private final boolean inventory;
    private final int gemsY;
    /** Partial ticks of the frame being drawn. */
    protected float frameDelta;
    /** Clickable (id >= 0) or tip-only (id -1) regions of the last frame, in panel space. */
    private final List<Area> areas = new ArrayList<>();

    private record Area(int x, int y, int w, int h, int id, List<class_2561> tip) {
        boolean over(double mx, double my) {
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }

    protected NodeScreen(T handler, class_1661 inventory, class_2561 title, int backgroundHeight,
            boolean showInventory, int gemsY) {
        super(handler, inventory, title);
        this.field_2779 = backgroundHeight;
        this.inventory = showInventory;
        this.gemsY = gemsY;
    }

    protected abstract void drawWidgets(class_332 context, int mouseX, int mouseY);

    protected abstract void drawLabels(class_332 context);

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        frameDelta = delta;
        areas.clear();
        super.method_25394(context, mouseX, mouseY, delta);
        for (Area area : areas) {
            if (area.tip.isEmpty() || !area.over(mouseX - field_2776, mouseY - field_2800)) continue;
            context.method_51434(field_22793, area.tip, mouseX, mouseY);
        }
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = field_2776, y = field_2800;
        Gui.panel(context, x, y, field_2792, field_2779);
        Gui.plaque(context, x + 7, y + 5, field_2792 - 14);
        int spark = field_2797.get(NodeScreenHandler.SPARK), capacity = field_2797.get(NodeScreenHandler.CAPACITY);
        Gui.gauge(context, x + 8, y + READ_Y, (float) spark / Math.max(1, capacity), field_22787.field_1687.method_8510());
        tip(8, READ_Y, Gui.GAUGE_W, Gui.GAUGE_H, class_2561.method_43469("gui.selredex.charge", spark, capacity));
        int current = field_2797.get(NodeScreenHandler.FREQUENCY);
        for (int note = 0; note < Frequency.COUNT; note++) {
            int gx = GEMS_X + note * Gui.GEM;
            Gui.gem(context, x + gx, y + gemsY, Frequency.color(note), note == current ? 1.0F : 0.6F);
            if (note == current) Gui.gemFrame(context, x + gx, y + gemsY);
            areas.add(new Area(gx, gemsY, Gui.GEM, Gui.GEM, note, List.of(Frequency.name(note))));
        }
        if (inventory) {
            for (class_1735 slot : field_2797.field_7761) Gui.slot(context, x + slot.field_7873 - 1, y + slot.field_7872 - 1, 18);
        }
        drawWidgets(context, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_27534(field_22793, field_22785, field_2792 / 2, 8, Gui.TITLE);
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.links",
                field_2797.get(NodeScreenHandler.LINKS)), GEMS_X, gemsY - 11, Gui.INK_SOFT, false);
        drawLabels(context);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (Area area : areas) {
            if (area.id >= 0 && area.over(mouseX - field_2776, mouseY - field_2800)) {
                field_22787.field_1761.method_2900(field_2797.field_7763, area.id);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /** The readout display, from READ_Y down by height. */
    protected void readout(class_332 context, int height) {
        Gui.display(context, field_2776 + READ_X, field_2800 + READ_Y, READ_W, height);
    }

    /** Display height for a number of rows. */
    protected int readoutHeight(int rows) {
        return rows * ROW_H + 4;
    }

    /** One readout row by index, panel space. */
    protected void row(class_332 context, int index, int icon, class_2561 text, int rgb) {
        rowAt(context, READ_Y + 3 + index * ROW_H, icon, text, rgb);
    }

    /** One readout row at a panel y: icon then text. */
    protected void rowAt(class_332 context, int y, int icon, class_2561 text, int rgb) {
        Gui.icon(context, READ_X + 3, y, icon, rgb);
        context.method_51439(field_22793, text, READ_X + 15, y + 1, rgb, false);
    }

    /** Whole seconds as m:ss. */
    protected static String clock(int seconds) {
        seconds = Math.max(0, seconds);
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }

    /** A flat bar at panel coordinates. */
    protected void bar(class_332 context, int x, int y, int w, int h, float fraction, int rgb) {
        Gui.bar(context, field_2776 + x, field_2800 + y, w, h, fraction, rgb);
    }

    /** A tip region at panel coordinates. */
    protected void tip(int x, int y, int w, int h, class_2561... lines) {
        areas.add(new Area(x, y, w, h, -1, List.of(lines)));
    }

    /** A key at panel coordinates sending button id when clicked, with its tip. */
    protected void key(class_332 context, int mouseX, int mouseY, int x, int y, int w, class_2561 label,
            boolean selected, int id, class_2561... tip) {
        Area area = new Area(x, y, w, Gui.KEY_H, id, List.of(tip));
        Gui.key(context, field_22793, field_2776 + x, field_2800 + y, w, label, selected,
                area.over(mouseX - field_2776, mouseY - field_2800));
        areas.add(area);
    }
}
