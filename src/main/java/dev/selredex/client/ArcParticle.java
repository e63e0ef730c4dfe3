package dev.selredex.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * A soft additive bead (see {@link GlowSheet}). Arcs are drawn as dense chains of these,
 * laid out by {@link ArcRenderer}.
 */
@Environment(EnvType.CLIENT)
public class ArcParticle extends class_4003 {
    /** Below this camera distance beads are scaled down, so a bolt seen point-blank never becomes a wall. */
    private static final double NEAR_CAMERA = 2.5;

    private float startAlpha = 1.0f;
    private boolean halo;

    protected ArcParticle(class_638 world, double x, double y, double z, class_4002 sprites) {
        super(world, x, y, z);
        method_18140(sprites);
        field_3852 = 0;
        field_3869 = 0;
        field_3850 = 0;
        field_3844 = 0.0f;
        field_3862 = false;
        field_3847 = 3 + field_3840.method_43048(3);
        field_17867 = 0.05f;
    }

    /** Configure colour, opacity, size, lifetime and halo mode of a freshly spawned bead. */
    public ArcParticle setup(int rgb, float alpha, float size, int life, boolean halo) {
        // Unpacks 0xRRGGBB into 0–1 channels, for example 0x8FDFFF gives about 0.56, 0.87 and 1.0.
        // Bits above the low 24 are ignored.
        method_3084(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
        // Kept apart from field_3841 because every update overwrites field_3841 with a faded,
        // flickering value derived from this one.
        this.startAlpha = alpha;
        this.field_3841 = alpha;
        this.field_17867 = size;
        this.field_3847 = life;
        this.halo = halo;
        return this;
    }

    @Override
    public float method_18132(float tickDelta) {
        class_243 cam = class_310.method_1551().field_1773.method_19418().method_19326();
        double dist = Math.sqrt(cam.method_1028(field_3874, field_3854, field_3871));
        // Beads too close to the camera are hidden; halo beads keep a wider clearance.
        double floor = halo ? 1.6 : 0.35;
        if (dist < floor) return 0.0f;
        // The scale is clamped to 0.2–1.0 of the set size. At 1 block a bead is drawn at 0.4 of
        // its size, and from 2.5 blocks on at full size.
        return field_17867 * (float) class_3532.method_15350(dist / NEAR_CAMERA, 0.2, 1.0);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Falls linearly from 1 towards 0 as field_3866 climbs to field_3847; with a life of 4 it
        // runs 1, 0.75, 0.5, 0.25.
        float fade = 1.0f - (float) field_3866 / field_3847;
        // The flicker keeps alpha between 70% and 100% of the faded value.
        this.field_3841 = startAlpha * fade * (0.7f + 0.3f * field_3840.method_43057()); // alpha flicker
        // A touch of per-bead drift breaks up the perfectly geometric chain.
        this.field_3874 += (field_3840.method_43057() - 0.5f) * 0.02f;
        this.field_3854 += (field_3840.method_43057() - 0.5f) * 0.02f;
        this.field_3871 += (field_3840.method_43057() - 0.5f) * 0.02f;
    }

    @Override
    public class_3999 method_18122() {
        return GlowSheet.INSTANCE;
    }

    /** Arc beads glow in the dark — always draw fully bright. */
    @Override
    protected int method_3068(float tickDelta) {
        return 0xF000F0;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world,
                                     double x, double y, double z, double vx, double vy, double vz) {
            // The vx, vy and vz arguments are ignored, so beads move only by their per-update
            // drift.
            return new ArcParticle(world, x, y, z, sprites);
        }
    }
}
