/*
 * Shows a round picker of Frequency.COUNT notes on a ring around the screen centre and sends the
 * chosen one for the fork in hand. Each draw recomputes the note under the mouse, plays its pitch
 * when the hover changes, and reads the held fork's current frequency; the hovered note, or else
 * the current one, is named in the hub. A left click on a note sends a TuneForkPayload and closes
 * the screen. Drawing and clicking share noteX, noteY and noteAt, so they agree on where each note
 * is.
 */
package dev.selredex.client.screen;

import dev.selredex.item.TuningForkItem;
import dev.selredex.net.TuneForkPayload;
import dev.selredex.spark.Frequency;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * The tuning fork's picker: a round face with twelve notes on a ring. Hovering a note plays it;
 * clicking sends the chosen frequency for the held fork and closes the face.
 */
@Environment(EnvType.CLIENT)
public class ForkPickerScreen extends class_437 {

    /** Distance of the notes from the centre. */
    private static final int RADIUS = 62;
    /** Click radius around each note. */
    private static final int REACH = 15;
    /**
     * Outer radius of the face; the outermost ring reaches RIM + 2, and the hint sits below it.
     */
    private static final int RIM = 88;
    private static final int HUB = 40;

    /**
     * The hand whose stack gives the current note and whose side is sent with the choice.
     */
    private final class_1268 hand;
    /**
     * Note under the mouse as of the last draw, or -1; a change to another note triggers the hover
     * sound.
     */
    private int hovered = -1;

    public ForkPickerScreen(class_1268 hand) {
        super(class_2561.method_43471("gui.selredex.fork.title"));
        this.hand = hand;
    }

    private int current() {
        class_1799 stack = field_22787 != null && field_22787.field_1724 != null
                ? field_22787.field_1724.method_5998(hand): class_1799.field_8037;
        // Returns -1 when there is no client or player or the stack in hand isn't a
        // TuningForkItem, so no note is marked current.
        return stack.method_7909() instanceof TuningForkItem ? TuningForkItem.frequency(stack): -1;
    }

    /** Note n lives n * 30 degrees around the clock from straight up, note 0 included. */
    private int noteX(int note) {
        // E.g. note 3: sin(pi/2) * 62 puts it 62 right of centre, and noteY's cos term is 0, so it
        // sits at the centre's height.
        return field_22789 / 2 + (int) Math.round(Math.sin(note * Math.PI / 6) * RADIUS);
    }

    private int noteY(int note) {
        return field_22790 / 2 - (int) Math.round(Math.cos(note * Math.PI / 6) * RADIUS);
    }

    /**
     * Returns the first note whose centre is within REACH; neighbours are about 32 pixels apart (2
     * * 62 * sin 15 degrees), more than twice REACH, so the reach circles don't overlap and at
     * most one matches.
     */
    private int noteAt(double mouseX, double mouseY) {
        for (int note = 0; note < Frequency.COUNT; note++) {
            double dx = mouseX - noteX(note);
            double dy = mouseY - noteY(note);
            if (dx * dx + dy * dy <= REACH * REACH) return note;
        }
        return -1;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int over = noteAt(mouseX, mouseY);
        // Sound plays only when the hover moves onto a different note, not every frame and not
        // when the mouse leaves all notes.
        if (over != hovered) {
            hovered = over;
            if (over >= 0 && field_22787 != null) {
                field_22787.method_1483().method_4873(class_1109.method_4757(
                        class_3417.field_14793.comp_349(), Frequency.pitch(over), 0.35F));
            }
        }
        int current = current();
        // -1 when nothing is hovered and the held item isn't a fork; then neither the tick nor the
        // hub name is drawn.
        int shown = hovered >= 0 ? hovered: current;

        int cx = field_22789 / 2;
        int cy = field_22790 / 2;
        // Each circle overpaints the one before, so they go largest first: radii 90, 88, 86, 84
        // and 83 leave rings of 2, 2, 2 and 1 pixels around the plate, then the hub rings.
        context.method_51741(() -> {
            // The face: rim rings, the inner plate and the hub.
            circle(context, cx, cy, RIM + 2, 0xFF1E100C);
            circle(context, cx, cy, RIM, 0xFFCE8C68);
            circle(context, cx, cy, RIM - 2, 0xFF9A5A3C);
            circle(context, cx, cy, RIM - 4, 0xFF1E100C);
            circle(context, cx, cy, RIM - 5, 0xFF3A2018);
            circle(context, cx, cy, HUB + 2, 0xFF7E442C);
            circle(context, cx, cy, HUB, 0xFF07090D);
            circle(context, cx, cy, HUB - 1, 0xFF10151E);
            if (shown >= 0) {
                // A tick just outside the hub, pointing toward the shown note.
                int color = 0xFF000000 | Frequency.color(shown);
                double angle = shown * Math.PI / 6;
                // With these constants r takes only 44, since the next step, 47, reaches RADIUS -
                // REACH, so the tick is a single 2x2 square.
                for (int r = HUB + 4; r < RADIUS - REACH; r += 3) {
                    int px = cx + (int) Math.round(Math.sin(angle) * r);
                    int py = cy - (int) Math.round(Math.cos(angle) * r);
                    context.method_25294(px - 1, py - 1, px + 1, py + 1, color);
                }
            }
        });

        // The notes, each a coloured disc with its name.
        var matrices = context.method_51448();
        for (int note = 0; note < Frequency.COUNT; note++) {
            // Hovered and current notes draw at full brightness, others at 0.72; only the current
            // note gets the ring.
            boolean lit = note == hovered || note == current;
            matrices.method_22903();
            // Translating to the note's centre and drawing the disc at -DISC/2 lets the 1.2 scale
            // grow a hovered note around its centre; the pop restores the matrix for the next
            // note.
            matrices.method_46416(noteX(note), noteY(note), 0);
            if (note == hovered) matrices.method_22905(1.2F, 1.2F, 1);
            Gui.disc(context, -Gui.DISC / 2, -Gui.DISC / 2, Frequency.color(note),
                    lit ? 1.0F: 0.72F, note == current);
            context.method_27534(field_22793, Frequency.name(note)
                    .method_54663(0xFFFFFF), 0, -4, 0xFFFFFF);
            matrices.method_22909();
        }

        // The hub: the title and the shown note's name, marked when it is the fork's current note.
        context.method_27534(field_22793, field_22785, cx, cy - 22, Gui.DIM);
        if (shown >= 0) {
            matrices.method_22903();
            matrices.method_46416(cx, cy - 8, 0);
            // Scaled about cy - 8, so the shown name draws at twice size and stays centred.
            matrices.method_22905(2.0F, 2.0F, 1);
            context.method_27534(field_22793, Frequency.name(shown), 0, 0, 0xFFFFFF);
            matrices.method_22909();
            // The spark mark appears only when the shown note is the fork's current one.
            if (shown == current) Gui.icon(context, cx - 4, cy + 14, Gui.ICON_SPARK,
                    Frequency.color(shown));
        }
        // Drawn 8 pixels below the rim's radius.
        context.method_27534(field_22793, class_2561.method_43471("gui.selredex.fork.hint"),
                cx, cy + RIM + 8, 0xC8C8C8);
    }

    /**
     * Fills row by row, each half-width taken at the row's centre dy + 0.5; e.g. radius 40, top
     * row dy = -40, mid = -39.5, sqrt(1600 - 1560.25) ≈ 6.3 rounds to 6, a 12-wide row, and the
     * disc spans 2 * radius rows.
     */
    private static void circle(class_332 context, int cx, int cy, int radius, int argb) {
        for (int dy = -radius; dy < radius; dy++) {
            double mid = dy + 0.5;
            int half = (int) Math.round(Math.sqrt((double) radius * radius - mid * mid));
            context.method_25294(cx - half, cy + dy, cx + half, cy + dy + 1, argb);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Hit-tests the click position itself rather than relying on hovered.
        int note = noteAt(mouseX, mouseY);
        if (button == 0 && note >= 0) {
            // The flag is true when hand is class_1268.field_5810; the screen closes right after
            // sending, and any other click goes to the super handler.
            ClientPlayNetworking.send(new TuneForkPayload(hand == class_1268.field_5810, note));
            method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /** The game keeps running while the picker is open. */
    @Override
    public boolean method_25421() {
        return false;
    }
}
