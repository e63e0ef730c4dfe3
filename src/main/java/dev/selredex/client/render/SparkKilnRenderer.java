package dev.selredex.client.render;

import dev.selredex.block.SparkKilnBlock;
import dev.selredex.block.entity.SparkKilnBlockEntity;
import dev.selredex.client.GlowFx;
import dev.selredex.client.Parts;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_761;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

/** Spark kiln rendering: the two doors, the lid, the item inside, the arcs inside and the kiln's glow. */
@Environment(EnvType.CLIENT)
public class SparkKilnRenderer implements class_827<SparkKilnBlockEntity> {

    /** Warm colour of the kiln's glow. */
    private static final int HEAT = 0xFF8A30;
    private static final int ARC = 0xA8E8FF; // cold blue of the arcs inside
    private static final int BOOST_ARC = 0xD2B4FF; // the arcs turn violet when boosted

    /** Angle of a fully open door, in degrees. */
    private static final float DOOR_SWING = 92f;
    /** Where the item inside sits in the model. */
    private static final double HEARTH_X = 0.5;
    private static final double HEARTH_Y = 0.31875;
    private static final double HEARTH_Z = 0.15625;

    private final class_918 items;

    public SparkKilnRenderer(class_5614.class_5615 ctx) {
        this.items = ctx.method_43335();
    }

    @Override
    public void method_3569(SparkKilnBlockEntity kiln, float tickDelta, class_4587 m, class_4597 buffers, int light, int overlay) {
        class_2680 state = kiln.method_11010();
        // world may be null; then the given light is used as it is
        class_1937 world = kiln.method_10997();
        class_2338 pos = kiln.method_11016();
        boolean lit = state.method_11654(SparkKilnBlock.LIT);
        var facing = state.method_11654(SparkKilnBlock.FACING);
        float ry = modelRotation(facing);
        float t = GlowFx.time(tickDelta);
        float open = kiln.doorOpen(tickDelta);
        float heat = kiln.heat(tickDelta);
        float since = kiln.sinceDone(tickDelta);
        // Each kiln has its own phase, so neighbouring kilns don't animate in step
        float flicker = 0.7f + 0.3f * GlowFx.flicker(t, pos, 6f);
        // floorMod keeps the sum in 0..15 even for negative coordinates, so the phase is 0..5.85
        // rad. For example, x=1, z=2 gives 27 mod 16 = 11, so ph = 4.29.
        float ph = Math.floorMod(pos.method_10263() * 5 + pos.method_10260() * 11, 16) * 0.39f;
        int panelLight = world == null ? light : class_761.method_23794(world, pos.method_10093(facing));
        int topLight = world == null ? light : class_761.method_23794(world, pos.method_10084());
        class_1799 input = kiln.method_5438(SparkKilnBlockEntity.INPUT);
        // With no item, progress counts as 0
        float progress = input.method_7960() ? 0f : kiln.cookProgress(tickDelta);
        // While lit, the item inside bobs slightly up and down
        double bob = lit ? 0.012 * Math.sin(t * 3.1 + ph) : 0;
        int arc = kiln.boosted() ? BOOST_ARC : ARC;
        // The item and the arcs are drawn only up close
        boolean near = GlowFx.near(pos, GlowFx.DETAIL_RANGE);

        // Everything drawn until the matching pop at the end of the glow loop is in model space,
        // turned by -ry about the block centre. The offsets and face numbers below assume that
        // rotation.
        m.method_22903();
        m.method_22904(0.5, 0, 0.5);
        m.method_22907(class_7833.field_40716.rotationDegrees(-ry));
        m.method_22904(-0.5, 0, -0.5);

        // Door swing angle, with a slight shudder while lit
        float swing = DOOR_SWING * open + (lit ? 2.5f * open * class_3532.method_15374(t * 11f + ph) : 0);
        boolean hot = heat > 0.25f; // hot enough: the glowing doors are drawn
        m.method_22903(); // west door: hinged at model X=3
        // Move to the hinge, rotate, then move back, so the door pivots on its edge at X=3 instead
        // of on the model origin.
        m.method_22904(3 / 16f, 0, 0);
        m.method_22907(class_7833.field_40716.rotationDegrees(swing));
        m.method_22904(-3 / 16f, 0, 0);
        Parts.draw(m, buffers, state, hot ? Parts.KILN_DOOR_WEST_HOT : Parts.KILN_DOOR_WEST, panelLight, overlay);
        m.method_22909();
        m.method_22903(); // east door: hinged at model X=13, swings the other way
        m.method_22904(13 / 16f, 0, 0);
        m.method_22907(class_7833.field_40715.rotationDegrees(swing));
        m.method_22904(-13 / 16f, 0, 0);
        Parts.draw(m, buffers, state, hot ? Parts.KILN_DOOR_EAST_HOT : Parts.KILN_DOOR_EAST, panelLight, overlay);
        m.method_22909();

        // Lid: hops once after a smelt finishes (a sine bell); while lit it shakes and tilts slightly
        float exhale = since < 9f ? class_3532.method_15374(since / 9f * (float) Math.PI) * 2.6f : 0;
        // The max drops the negative half of the sine, so the lid only rises: 0.25..0.8 px while
        // lit.
        float shake = lit ? Math.max(0, class_3532.method_15374(t * 21f + ph)) * 0.55f + 0.25f : 0;
        m.method_22903();
        // The tilt pivots about the lid centre at height 19.5 px plus lift. The move back leaves
        // out shake and exhale, so the lift stays after the rotation.
        m.method_22904(0.75, (19.5 + shake + exhale) / 16f, 0.75);
        if (lit) { // tilts only while lit
            m.method_22907(class_7833.field_40714.rotationDegrees(4f * class_3532.method_15374(t * 17f + ph)));
            m.method_22907(class_7833.field_40718.rotationDegrees(4f * class_3532.method_15362(t * 13f + ph)));
        }
        m.method_22904(-0.75, -19.5 / 16f, -0.75);
        Parts.draw(m, buffers, state, Parts.KILN_LID, topLight, overlay);
        m.method_22909();

        // The item inside: spins while lit, whitens with progress and heat
        if (!input.method_7960() && near) {
            class_1087 model = items.method_4019(input, world, null, 0);
            boolean block = model.method_4712();
            // Models that report true here are drawn at 0.5 scale, all others at 0.3.
            float scale = block ? 0.5f : 0.3f;
            m.method_22903();
            m.method_22904(HEARTH_X, HEARTH_Y + bob, HEARTH_Z);
            // The modulo keeps the spin angle within 0..360 as t grows. Unlit, the item rests at a
            // fixed 25°.
            m.method_22907(class_7833.field_40716.rotationDegrees(lit ? (t * 80f) % 360f : 25f));
            m.method_22905(scale, scale, scale);
            // The whitening grows with progress squared. For example, progress 0.8 and heat 1 give
            // 0.48, and zero heat gives no whitening at all.
            float brightness = class_3532.method_15363(progress * progress * 0.75f * heat, 0, 1);
            items.method_23178(input, class_811.field_4319,
                    heat > 0.5f ? 0xF000F0 : panelLight,
                    class_4608.method_23624(brightness, false),
                    m, buffers, world, 0);
            m.method_22909();
        }

        // Arcs inside (only while lit and up close): in an empty kiln an arc now and then jumps
        // between the two electrodes; with an item, each electrode links to the item
        if (lit && near) {
            // The eye position is turned into model space to match the rotated matrix the bolts
            // are drawn with.
            class_243 eye = modelPos(GlowFx.eye(pos), ry);
            class_243 bcWest = new class_243(0.34375, 0.3125, 0.15625);
            class_243 bcEast = new class_243(0.65625, 0.3125, 0.15625);
            if (input.method_7960()) {
                // The seed steps 4 times per unit of t, and a spark only shows on steps whose
                // noise is positive.
                long seed = GlowFx.seed(t, pos, 4f, 20);
                if (GlowFx.noise(seed, 0) > 0f) {
                    GlowFx.bolt(m, buffers, eye, bcWest, bcEast,
                            GlowFx.seed(t, pos, 2f, 21), 0.04f, 0.012f, arc, flicker);
                }
            } else {
                class_243 emit = new class_243(HEARTH_X, HEARTH_Y + bob, HEARTH_Z);
                // The end points sit 0.05 either side of the item. The same seed drives both the
                // end jitter and the bolt, so they stay in step.
                GlowFx.bolt(m, buffers, eye, bcWest, emit.method_1031(-0.05, 0.02 * GlowFx.noise(GlowFx.seed(t, pos, 2f, 22), 3), 0), GlowFx.seed(t, pos, 2f, 22),
                        0.035f, 0.013f, arc, 1f);
                GlowFx.bolt(m, buffers, eye, bcEast, emit.method_1031(0.05, 0.02 * GlowFx.noise(GlowFx.seed(t, pos, 2f, 23), 3), 0), GlowFx.seed(t, pos, 2f, 23),
                        0.035f, 0.013f, arc, 1f);
            }
        }
        // Glow alpha scales with heat, so a cold kiln draws these planes with zero alpha.
        GlowFx.northFace(m, buffers, 3 / 16f, 2 / 16f, 13 / 16f, 8 / 16f, 0.012f, HEAT, 0.34f * flicker * heat);
        GlowFx.northFace(m, buffers, 3 / 16f, 10 / 16f, 13 / 16f, 12 / 16f, 0.012f, 0xFFC060, 0.4f * flicker * heat);
        // red glow on the other three sides, breathing with the heat
        for (int face = 1; face < 4; face++) {
            m.method_22903();
            m.method_22904(0.5, 0, 0.5);
            m.method_22907(class_7833.field_40716.rotationDegrees(90f * face));
            m.method_22904(-0.5, 0, -0.5);
            float redhot = 0.6f + 0.4f * class_3532.method_15374(t * 2.6f + face * 1.9f + ph);
            GlowFx.northFace(m, buffers, 4 / 16f, 4 / 16f, 12 / 16f, 12 / 16f, 0.012f, 0xFF7A2A, 0.3f * flicker * heat * redhot);
            m.method_22909();
        }
        m.method_22909();

        // Where the mouth, hearth and flue are in block coordinates
        class_243 mouth = worldPos(new class_243(0.5, 0.33, -0.12), ry);
        class_243 hearth = worldPos(new class_243(HEARTH_X, HEARTH_Y + bob, HEARTH_Z), ry);
        // the flue top follows the lid's shake and hop
        class_243 flueTop = worldPos(new class_243(0.75, (20.6 + shake + exhale) / 16f, 0.75), ry);

        // heat glow outside the mouth
        GlowFx.halo(m, buffers, mouth.field_1352, mouth.field_1351, mouth.field_1350, 0.7f, 0xFF7A2A, 0.2f * flicker * heat);
        if (lit && !input.method_7960()) {
            GlowFx.halo(m, buffers, pos, hearth.field_1352, hearth.field_1351, hearth.field_1350, 0.2f + 0.08f * progress, HEAT, (0.25f + 0.5f * progress) * flicker, 0.05f);
            GlowFx.halo(m, buffers, pos, hearth.field_1352, hearth.field_1351, hearth.field_1350, 0.07f + 0.07f * progress, 0xFFFFFF, progress * progress * 0.8f * flicker, 0.05f);
        }
        // Flame at the flue top: stronger with heat, bluer when boosted
        if (heat > 0.05f) {
            int smoke = kiln.boosted() ? 0x8FD0FF : 0xFF9A3A;
            float lick = 0.7f + 0.3f * GlowFx.flicker(t, pos, 13f);
            GlowFx.halo(m, buffers, flueTop.field_1352, flueTop.field_1351 + 0.03, flueTop.field_1350, 0.16f * lick, smoke, 0.55f * heat * lick);
            GlowFx.halo(m, buffers, flueTop.field_1352, flueTop.field_1351 + 0.1 * lick, flueTop.field_1350, 0.09f, 0xFFE9A0, 0.5f * heat * lick);
        }
        // Flash and starburst at the mouth when a smelt finishes
        if (since < 12f) {
            // flash falls from 1 to 0 over 12 while pop grows. The halo alpha is squared, so at
            // since=6 it is 0.75 × 0.25 = 0.19.
            float flash = 1f - since / 12f;
            float pop = 1f - flash;
            GlowFx.halo(m, buffers, pos, mouth.field_1352, mouth.field_1351, mouth.field_1350, 0.5f + 0.9f * pop, 0xFFFFFF, 0.75f * flash * flash, 0.2f);
            GlowFx.starburst(m, buffers, pos, mouth.field_1352, mouth.field_1351, mouth.field_1350, 8, 0.5f + 0.8f * pop, 0.05f, ph, arc,
                    0.5f * flash, 0.2f);
        }
    }

    /**
     * Three facings map to 90, 180 and 270 degrees, and any other value maps to 0.
     */
    private static float modelRotation(class_2350 facing) {
        switch (facing) {
            case field_11034:
                return 90f;
            case field_11035:
                return 180f;
            case field_11039:
                return 270f;
            default:
                return 0f;
        }
    }

    private static class_243 worldPos(class_243 model, float ry) {
        return turned(model, -ry);
    }

    private static class_243 modelPos(class_243 world, float ry) {
        return turned(world, ry);
    }

    /**
     * Rotates about the block centre (0.5, 0.5) in X/Z and keeps Y. For example, 90° sends (1, y,
     * 0.5) to (0.5, y, 0). Calling it with -degrees undoes it, which is why modelPos and worldPos
     * are inverses.
     */
    private static class_243 turned(class_243 p, float degrees) {
        double c = Math.cos(Math.toRadians(degrees));
        double s = Math.sin(Math.toRadians(degrees));
        double dx = p.field_1352 - 0.5;
        double dz = p.field_1350 - 0.5;
        return new class_243(0.5 + dx * c + dz * s, p.field_1351, 0.5 - dx * s + dz * c);
    }
}
