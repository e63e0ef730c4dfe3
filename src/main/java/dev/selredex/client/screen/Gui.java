package dev.selredex.client.screen;

import dev.selredex.Selredex;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Paint shared by every screen: the panel plate (plate.png) and widgets.png, a 256x256 sheet
 * holding the frame, gauges, gems, discs, keys and icons. Offsets below are in sheet pixels and the
 * draw helpers here are the only code that knows them.
 */
@Environment(EnvType.CLIENT)
public final class Gui {

    /** The sheet with all the small paint. */
    public static final class_2960 WIDGETS = Selredex.id("textures/gui/widgets.png");

    /**
     * The plate is sampled as a 32x32 texture.
     */
    private static final class_2960 PLATE = Selredex.id("textures/gui/plate.png");

    // Text colours.
    public static final int INK = 0x3A1E14;
    public static final int INK_SOFT = 0x6E3F2B;
    public static final int TITLE = 0xFFE6CC;
    public static final int LIT = 0xD8ECFF;
    public static final int DIM = 0x8198B0;
    public static final int CYAN = 0x6EDCFF;
    public static final int GOOD = 0x7CE887;
    public static final int BAD = 0xFF7362;
    public static final int AMBER = 0xFFC864;

    // Icon indices; each is a 10-pixel column in widgets.png's icon row.
    public static final int ICON_SPARK = 0;
    public static final int ICON_FLOW = 1;
    public static final int ICON_ROD = 2;
    public static final int ICON_SKY = 3;
    public static final int ICON_CLOCK = 4;
    public static final int ICON_STRIKES = 5;
    public static final int ICON_WHEEL = 6;
    public static final int ICON_TURN = 7;
    public static final int ICON_LAMP = 8;
    public static final int ICON_HOURGLASS = 9;
    public static final int ICON_CELL = 10;
    public static final int ICON_REDSTONE = 11;
    public static final int ICON_CLEAR = 12;
    public static final int ICON_RAIN = 13;
    public static final int ICON_THUNDER = 14;

    // Widget sizes.
    public static final int GAUGE_W = 14;
    public static final int GAUGE_H = 62;
    public static final int GEM = 12;
    public static final int DISC = 28;
    public static final int KEY_H = 11;

    private static final int LIGHT = 0xFFFFD0AA; // bevel highlight
    private static final int SHADOW = 0xFF7E442C; // bevel shadow

    /** Height of the gauge's fill area. */
    private static final int GAUGE_FILL_H = 52;

    private Gui() {}

    /**
     * A whole panel: the plate fills the inside, and the frame's corners and stretched edges come
     * from widgets.png.
     */
    public static void panel(class_332 context, int x, int y, int w, int h) {
        // The frame is the sheet's top-left 32x32 square. Its 8x8 corners are drawn as is and the
        // 16-px middle strips are stretched, e.g. w=176 stretches 16 sheet px to 160. w and h
        // below 16 leave no room for edges.
        int t = 8;
        // Inset by 2 px so the frame's corners cover the plate's border.
        context.method_25291(PLATE, x + 2, y + 2, 0, 0.0F, 0.0F, w - 4, h - 4, 32, 32);
        int src = 32;
        context.method_25302(WIDGETS, x, y, 0, 0, t, t);
        context.method_25302(WIDGETS, x + w - t, y, src - t, 0, t, t);
        context.method_25302(WIDGETS, x, y + h - t, 0, src - t, t, t);
        context.method_25302(WIDGETS, x + w - t, y + h - t, src - t, src - t, t, t);
        context.method_25293(WIDGETS, x + t, y, w - 2 * t, t, t, 0, src - 2 * t, t, 256, 256);
        context.method_25293(WIDGETS, x + t, y + h - t, w - 2 * t, t, t, src - t, src - 2 * t, t, 256, 256);
        context.method_25293(WIDGETS, x, y + t, t, h - 2 * t, 0, t, t, src - 2 * t, 256, 256);
        context.method_25293(WIDGETS, x + w - t, y + t, t, h - 2 * t, src - t, t, t, src - 2 * t, 256, 256);
    }

    /**
     * A sunken bevel: shadow along the top and left, light along the bottom and right. A border,
     * not a fill; the inside is left to the caller.
     */
    private static void sunk(class_332 context, int x, int y, int w, int h) {
        // Each edge stops one pixel short, so the top-right and bottom-left corner pixels are left
        // unpainted.
        context.method_25294(x, y, x + w - 1, y + 1, SHADOW);
        context.method_25294(x, y + 1, x + 1, y + h - 1, SHADOW);
        context.method_25294(x + 1, y + h - 1, x + w, y + h, LIGHT);
        context.method_25294(x + w - 1, y + 1, x + w, y + h - 1, LIGHT);
    }

    /** A label plate: a 13-pixel-high well with a rivet at each end. */
    public static void plaque(class_332 context, int x, int y, int w) {
        well(context, x, y, w, 13);
        // 2x2 rivets with a 1-px highlight at their top-left, 3 px in from each end. Rows 5–6 sit
        // at the middle of the 13-px height.
        context.method_25294(x + 3, y + 5, x + 5, y + 7, 0xFFE0986C);
        context.method_25294(x + 3, y + 5, x + 4, y + 6, 0xFFFFE6CC);
        context.method_25294(x + w - 5, y + 5, x + w - 3, y + 7, 0xFFE0986C);
        context.method_25294(x + w - 5, y + 5, x + w - 4, y + 6, 0xFFFFE6CC);
    }

    /**
     * A well: a sunken, filled recess for dials, readouts and parts, darker along its top and left
     * inner edges.
     */
    public static void well(class_332 context, int x, int y, int w, int h) {
        sunk(context, x, y, w, h);
        context.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF3A2018);
        // Painted after the fill, so the dark inner edge sits on top of it.
        context.method_25294(x + 1, y + 1, x + w - 1, y + 2, 0xFF24120C);
        context.method_25294(x + 1, y + 2, x + 2, y + h - 1, 0xFF24120C);
    }

    /** A dark display: sunken border, dark glass with scanlines and a lighter top edge. */
    public static void display(class_332 context, int x, int y, int w, int h) {
        sunk(context, x, y, w, h);
        context.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF07090D);
        context.method_25294(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF10151E);
        for (int row = y + 3; row < y + h - 2; row += 2) { // scanlines
            context.method_25294(x + 2, row, x + w - 2, row + 1, 0xFF151C28);
        }
        // Drawn last so it overrides the first scanline row.
        context.method_25294(x + 2, y + 2, x + w - 2, y + 3, 0xFF222E42); // top edge
    }

    /** An item slot: a sunken square, darker along its top and left inner edges. */
    public static void slot(class_332 context, int x, int y, int size) {
        sunk(context, x, y, size, size);
        context.method_25294(x + 1, y + 1, x + size - 1, y + size - 1, 0xFF4E342A);
        context.method_25294(x + 1, y + 1, x + size - 1, y + 2, 0xFF38221A);
        context.method_25294(x + 1, y + 2, x + 2, y + size - 1, 0xFF38221A);
    }

    /** A vertical charge gauge: its frame, a scrolling fill rising with the fraction, glass highlights. */
    public static void gauge(class_332 context, int x, int y, float fraction, long time) {
        // Gauge frame at sheet (32,0). The fill area runs from y+5 to y+57.
        context.method_25302(WIDGETS, x, y, 32, 0, GAUGE_W, GAUGE_H);
        int fill = Math.round(GAUGE_FILL_H * Math.max(0.0F, Math.min(1.0F, fraction)));
        // Any positive fraction shows at least 1 px, e.g. 0.005 * 52 rounds to 0 and becomes 1.
        if (fill == 0 && fraction > 0.0F) fill = 1;
        if (fill > 0) {
            // Scroll steps once per 2 time units and cycles 0–8. Source rows then reach at most 8
            // + 52 = 60, so the fill strip at u=48 must be that tall.
            int scroll = (int) (time / 2 % 9); // the fill texture scrolls over time
            int top = y + 5 + GAUGE_FILL_H - fill;
            context.method_25302(WIDGETS, x + 2, top, 48, scroll + GAUGE_FILL_H - fill,
                    GAUGE_W - 4, fill);
            // A light line marks the fill's surface.
            context.method_25294(x + 2, top, x + GAUGE_W - 2, top + 1, 0xD0FFFFFF);
        }
        // The glass highlights are drawn whatever the fill level.
        context.method_25294(x + 3, y + 6, x + 4, y + GAUGE_H - 6, 0x40FFFFFF);
        context.method_25294(x + GAUGE_W - 4, y + 6, x + GAUGE_W - 2, y + GAUGE_H - 6, 0x26000814);
    }

    /** A 12x12 gem tinted with the given colour, with an untinted overlay on top. */
    public static void gem(class_332 context, int x, int y, int rgb, float brightness) {
        tint(context, rgb, brightness);
        context.method_25302(WIDGETS, x, y, 60, 0, GEM, GEM);
        // Reset before the overlay so the overlay keeps its own colours.
        context.method_51422(1, 1, 1, 1);
        context.method_25302(WIDGETS, x, y, 72, 0, GEM, GEM);
    }

    /** The frame drawn around a gem. */
    public static void gemFrame(class_332 context, int x, int y) {
        // Offset by -2 and 4 px larger, so it rings a gem drawn at the same x, y.
        context.method_25302(WIDGETS, x - 2, y - 2, 84, 0, GEM + 4, GEM + 4);
    }

    /**
     * A 28x28 disc tinted with the given colour, with an untinted overlay; `ringed` adds a ring
     * around it.
     */
    public static void disc(class_332 context, int x, int y, int rgb, float brightness, boolean ringed) {
        tint(context, rgb, brightness);
        context.method_25302(WIDGETS, x, y, 0, 152, DISC, DISC);
        context.method_51422(1, 1, 1, 1);
        context.method_25302(WIDGETS, x, y, DISC, 152, DISC, DISC);
        // The 34x34 ring is offset -3 to centre on the 28-px disc.
        if (ringed) context.method_25302(WIDGETS, x - 3, y - 3, 56, 152, DISC + 6, DISC + 6);
    }

    /**
     * A 9x9 icon from the icon row: the index picks the column, and the colour tints it while the
     * shape keeps its shading.
     */
    public static void icon(class_332 context, int x, int y, int icon, int rgb) {
        tint(context, rgb, 1);
        // Column u = index * 10, e.g. ICON_THUNDER (14) reads u=140 at v=64.
        context.method_25302(WIDGETS, x, y, icon * 10, 64, 9, 9);
        context.method_51422(1, 1, 1, 1);
    }

    /**
     * One key: raised with a bevel when not selected (lighter when hovered), sunk into a well when
     * selected, with an indicator and its label.
     */
    public static void key(class_332 context, class_327 textRenderer, int x, int y, int w,
                           class_2561 label, boolean selected, boolean hover) {
        if (selected) {
            // A selected key gets no bevel of its own; the well's sunken border shows instead.
            well(context, x, y, w, Gui.KEY_H);
        } else {
            context.method_25294(x, y, x + w, y + Gui.KEY_H,
                    hover ? 0xFFE8AA80 : 0xFFD0926C);
            context.method_25294(x, y, x + w - 1, y + 1, LIGHT); // raised: light
            context.method_25294(x, y + 1, x + 1, y + Gui.KEY_H - 1, LIGHT);
            context.method_25294(x + 1, y + Gui.KEY_H - 1, x + w, y + Gui.KEY_H, SHADOW); // shadow
            context.method_25294(x + w - 1, y + 1, x + w, y + Gui.KEY_H - 1, SHADOW);
        }
        // The 5x5 indicator comes from u=106 when selected and u=100 otherwise.
        context.method_25302(WIDGETS, x + 3, y + 3, selected ? 106: 100, 0, 5, 5);
        context.method_51439(textRenderer, label, x + 12, y + 2,
                selected ? LIT: INK, false);
    }

    /** A flat horizontal value bar. */
    public static void bar(class_332 context, int x, int y, int w, int h, float fraction, int rgb) {
        // The border lies 1 px outside the requested rectangle.
        context.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF2A3446); // border
        context.method_25294(x, y, x + w, y + h, 0xFF05070A);
        // Fraction is clamped to 0..1, e.g. w=122 at 0.5 fills 61 px. Unlike the gauge, tiny
        // fractions can round to nothing.
        int filled = Math.round(w * Math.max(0.0F, Math.min(1.0F, fraction)));
        if (filled > 0) {
            // Flat colour, plus a light line along the top.
            context.method_25294(x, y, x + filled, y + h, 0xFF000000 | rgb);
            context.method_25294(x, y, x + filled, y + 1, 0x70FFFFFF);
        }
    }

    /** Multiplies the next draw by 0xRRGGBB at the given brightness; callers reset to white after. */
    private static void tint(class_332 context, int rgb, float brightness) {
        // Alpha stays 1. For example 0xFF8000 at brightness 0.72 gives (0.72, 0.36, 0).
        context.method_51422(
                ((rgb >> 16) & 0xFF) / 255.0F * brightness,
                ((rgb >> 8) & 0xFF) / 255.0F * brightness,
                (rgb & 0xFF) / 255.0F * brightness, 1);
    }
}
