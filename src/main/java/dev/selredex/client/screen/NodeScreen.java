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
 * a readout display the subclass fills with rows, the twelve note gems (ids 0..11, the current
 * get(2) framed) with the link count get(3), optional player inventory slots, keys and tips.
 * drawWidgets draws in screen space; drawLabels in panel space.
 */
@Environment(EnvType.CLIENT)
public abstract class NodeScreen<T extends NodeScreenHandler> extends class_465<T> {
    protected static final int READ_X = 26;
    protected static final int READ_Y = 22;
    protected static final int READ_W = 142;
    protected static final int ROW_H = 11;
    private static final int GAUGE_X = 8;
    private static final int GEMS_X = 22;

    private final int backgroundHeight;
    private final boolean inventory;
    private final int gemsY;
    /** Partial ticks of the frame being drawn. */
    protected float frameDelta;
    private final List<Area> areas = new ArrayList<>();

    /** A clickable (id >= 0) or tooltip-only (id -1) region in panel space. */
    private record Area(int x, int y, int w, int h, int id, List<class_2561> tip) {
        boolean over(double mx, double my) {
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }

    protected NodeScreen(T handler, class_1661 inventory, class_2561 title, int backgroundHeight,
            boolean showInventory, int gemsY) {
        super(handler, inventory, title);
        this.backgroundHeight = backgroundHeight;
        this.inventory = showInventory;
        this.gemsY = gemsY;
    }

    protected abstract void drawWidgets(class_332 context, int mouseX, int mouseY);

    protected abstract void drawLabels(class_332 context);

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - backgroundHeight) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        frameDelta = delta;
        areas.clear();
        Gui.panel(context, field_2776, field_2800, field_2792, backgroundHeight);
        Gui.plaque(context, field_2776 + 7, field_2800 + 5, field_2792 - 14);
        context.method_27534(field_22793, field_22785, field_2776 + field_2792 / 2, field_2800 + 8, Gui.TITLE);
        int capacity = Math.max(1, field_2797.get(NodeScreenHandler.CAPACITY));
        long time = field_22787.field_1687 == null ? 0 : field_22787.field_1687.method_8510();
        Gui.gauge(context, field_2776 + GAUGE_X, field_2800 + READ_Y,
                (float) field_2797.get(NodeScreenHandler.SPARK) / capacity, time);
        tip(GAUGE_X, READ_Y, Gui.GAUGE_W, Gui.GAUGE_H, class_2561.method_43469("gui.selredex.charge",
                field_2797.get(NodeScreenHandler.SPARK), field_2797.get(NodeScreenHandler.CAPACITY)));
        int current = field_2797.get(NodeScreenHandler.FREQUENCY);
        for (int note = 0; note < Frequency.COUNT; note++) {
            int gx = GEMS_X + note * Gui.GEM;
            Gui.gem(context, field_2776 + gx, field_2800 + gemsY, Frequency.color(note), note == current ? 1.0F : 0.6F);
            if (note == current) Gui.gemFrame(context, field_2776 + gx, field_2800 + gemsY);
            areas.add(new Area(gx, gemsY, Gui.GEM, Gui.GEM, note, List.of(Frequency.name(note))));
        }
        if (inventory) {
            for (class_1735 slot : field_2797.field_7761) {
                Gui.slot(context, field_2776 + slot.field_7873 - 1, field_2800 + slot.field_7872 - 1, 18);
            }
        }
        drawWidgets(context, mouseX, mouseY);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0);
        context.method_51439(field_22793, class_2561.method_43469("gui.selredex.links",
                field_2797.get(NodeScreenHandler.LINKS)), GEMS_X, gemsY + Gui.GEM + 2, Gui.INK_SOFT, false);
        drawLabels(context);
        context.method_51448().method_22909();
        for (Area area : areas) {
            if (area.over(mouseX - field_2776, mouseY - field_2800)) {
                int ty = mouseY;
                for (class_2561 line : area.tip) {
                    context.method_51439(field_22793, line, mouseX + 8, ty, Gui.LIT, true);
                    ty += field_22793.field_2000;
                }
            }
        }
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

    @Override
    public boolean method_25421() {
        return false;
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

    /** Ticks as m:ss. */
    protected static String clock(int ticks) {
        int seconds = Math.max(0, ticks) / 20;
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }

    /** A flat bar at panel coordinates. */
    protected void bar(class_332 context, int x, int y, int w, int h, float fraction, int rgb) {
        Gui.bar(context, field_2776 + x, field_2800 + y, w, h, fraction, rgb);
    }

    /** A tooltip region at panel coordinates. */
    protected void tip(int x, int y, int w, int h, class_2561... lines) {
        areas.add(new Area(x, y, w, h, -1, List.of(lines)));
    }

    /** A key at panel coordinates sending button id when clicked, with its tip. */
    protected void key(class_332 context, int mouseX, int mouseY, int x, int y, int w, class_2561 label,
            boolean selected, int id, class_2561... tip) {
        boolean hover = mouseX - field_2776 >= x && mouseX - field_2776 < x + w
                && mouseY - field_2800 >= y && mouseY - field_2800 < y + Gui.KEY_H;
        Gui.key(context, field_22793, field_2776 + x, field_2800 + y, w, label, selected, hover);
        areas.add(new Area(x, y, w, Gui.KEY_H, id, List.of(tip)));
    }
}
