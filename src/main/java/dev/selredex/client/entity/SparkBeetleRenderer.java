/*
 * Draws a spark beetle: picks the texture for its coat, tilts the body for dying, climbing and
 * upside-down cases, and adds a glow layer. Each frame the layer draws the glow panel and the
 * tinted gem and writes the prong and club anchor points onto the beetle in world space. Only for
 * a living beetle does it then draw halos, crown bolts and the flight wake in camera space with an
 * identity matrix. The anchor fields are written before the dying-beetle return, so they keep
 * updating while the beetle dies.
 */
package dev.selredex.client.entity;

import dev.selredex.Selredex;
import dev.selredex.client.GlowFx;
import dev.selredex.entity.BeetleCoat;
import dev.selredex.entity.SparkBeetleEntity;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkFx;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_922;
import net.minecraft.class_927;

import org.joml.Matrix4f;

/**
 * Renders a {@link SparkBeetleEntity} with its coat texture, plus a fullbright layer for the body glow,
 * the gem, the halos and arcs around it and the flight wake.
 */
@Environment(EnvType.CLIENT)
public class SparkBeetleRenderer extends class_927<SparkBeetleEntity, SparkBeetleModel> {

	public static final class_5601 LAYER = new class_5601(Selredex.id("spark_beetle"), "main");

	/**
	 * Indexed by coat ordinal and filled in the static block with one entry per coat, so the
	 * ordinal lookup in method_3931 stays in range.
	 */
	private static final class_2960[] TEXTURES = new class_2960[BeetleCoat.values().length];
	private static final class_2960 GLOW = Selredex.id("textures/entity/spark_beetle_glow.png");

	static {
		// Each path is "textures/entity/" plus the coat's texture() name plus ".png".
		for (BeetleCoat coat : BeetleCoat.values()) TEXTURES[coat.ordinal()] = Selredex.id("textures/entity/" + coat.texture() + ".png");
	}

	public SparkBeetleRenderer(class_5617.class_5618 context) {
		super(context, new SparkBeetleModel(context.method_32167(LAYER)), 0.42F);
		// Attaches the glow layer, which reuses this renderer's model.
		this.method_4046(new SparkGlow(this));
	}

	@Override
	public class_2960 method_3931(SparkBeetleEntity beetle) {
		return TEXTURES[beetle.getCoat().ordinal()];
	}

	@Override
	protected void method_4058(SparkBeetleEntity beetle, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {
		matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
		// The roll grows with field_6213 and is capped by the clamp. At field_6213 1 with
		// tickDelta 0, k is 0, and from 13.5 on, k is 1. The square root makes it move fast at
		// first. The return skips the climbing and flip steps.
		if (beetle.field_6213 > 0) {
			// dying: the beetle rolls over onto its back
			float k = class_3532.method_15355(class_3532.method_15363((beetle.field_6213 + tickDelta - 1.0F) / 20.0F * 1.6F, 0F, 1F));
			matrices.method_46416(0F, 0.62F * k, 0F);
			matrices.method_22907(class_7833.field_40718.rotationDegrees(180F * k));
			return;
		}
		// climbing: the body pitches up against the wall
		float climb = beetle.climbAmount(tickDelta);
		// At climb 1 the body lifts 0.4, moves 0.37 back and pitches 90 degrees. At 0.5 each part
		// is halved.
		if (climb > 0F) {
			matrices.method_46416(0F, 0.4F * climb, -0.37F * climb);
			matrices.method_22907(class_7833.field_40714.rotationDegrees(90F * climb));
		}
		// When this class_922 check passes, the body is lifted by its height plus 0.1 and turned
		// over.
		if (class_922.method_38563(beetle)) {
			matrices.method_46416(0.0F, beetle.method_17682() + 0.1F, 0.0F);
			matrices.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
		}
	}

	/** Fullbright layer: body glow, gem, halos, arcs and the flight wake. */
	@Environment(EnvType.CLIENT)
	private static class SparkGlow extends class_3887<SparkBeetleEntity, SparkBeetleModel> {

		SparkGlow(class_3883<SparkBeetleEntity, SparkBeetleModel> context) {
			super(context);
		}

		@Override
		public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, SparkBeetleEntity beetle, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
			SparkBeetleModel model = this.method_17165();
			float glow = beetle.glowAmount(tickDelta);
			float sleep = beetle.sleepAmount(tickDelta);
			// Asleep, it is a slow sine between 0.5 and 1.0. Awake, it is a faster sine between
			// 0.76 and 1.0, shifted by the beetle's method_5628 value.
			float flicker = sleep > 0F ? 0.75F + 0.25F * class_3532.method_15374(animationProgress * 0.08F)
				: 0.88F + 0.12F * class_3532.method_15374(animationProgress * 0.9F + beetle.method_5628());
			float brightness = daylight(beetle, light, tickDelta);
			// The panel is glow to the power 1.5, given a 0.05 floor. With glow 1, flicker 1,
			// sleep 0 and brightness 0 the panel is 1.0. Full brightness cuts that to 0.75, and
			// full sleep cuts it by a further 40%.
			float panel = beetle.field_6213 > 0 ? 0F : (0.05F + 0.95F * glow * class_3532.method_15355(glow)) * flicker * (1F - 0.4F * sleep) * (1F - 0.25F * brightness);
			if (panel > 0.01F) {
				// showGem is turned off only for the panel pass and turned back on, so the gem is
				// drawn once, by renderGem, with its own tint.
				model.showGem(false);
				model.method_2828(matrices, vertexConsumers.getBuffer(class_1921.method_23026(GLOW)), 0xF000F0, class_4608.field_21444, grey(panel));
				model.showGem(true);
			}
			// dead beetles show no gem; untamed ones keep a dim gem
			float gemAlpha = beetle.field_6213 > 0 ? 0F : (beetle.method_6181() ? 0.55F + 0.45F * glow : 0.22F) * flicker;
			// This override comes after the death check, so it sets full alpha in every case.
			if (beetle.perkState.method_41327()) gemAlpha = 1F;
			int rgb = Frequency.color(beetle.getFrequency());
			model.renderGem(matrices, vertexConsumers.getBuffer(class_1921.method_23026(GLOW)), 0xF000F0, class_4608.field_21444, tint(rgb, gemAlpha));
			// the model points are camera-relative; the anchors are stored in world space
			class_243 leftEnd = model.prongPoint(matrices, true);
			class_243 rightEnd = model.prongPoint(matrices, false);
			class_243 cameraPos = class_310.method_1551().field_1773.method_19418().method_19326();
			beetle.leftProngAnchor = cameraPos.method_1019(leftEnd);
			beetle.rightProngAnchor = cameraPos.method_1019(rightEnd);
			beetle.leftClubAnchor = cameraPos.method_1019(model.clubPoint(matrices, true));
			beetle.rightClubAnchor = cameraPos.method_1019(model.clubPoint(matrices, false));
			beetle.anchorsAge = beetle.field_6012;
			// The anchors are already written at this point. A dying beetle keeps them fresh but
			// draws no effects.
			if (beetle.field_6213 > 0) return;
			class_4587 viewSpace = new class_4587(); // identity: the points are already camera-relative
			float hush = 1F - 0.5F * brightness; // everything dims in daylight
			float shiver = beetle.shiverAmount(tickDelta);
			// With glow 1, shiver 0, flicker 1 and hush 1 the arc alpha is 0.55. Full shiver adds
			// 0.5 more.
			float arc = (glow * glow * 0.55F + shiver * 0.5F) * flicker * hush;
			halo(viewSpace, vertexConsumers, leftEnd.method_35590(rightEnd, 0.5), 0.13F + 0.1F * glow + 0.12F * shiver, SparkFx.SPARK_COLOR, arc);
			// This is a small white core drawn over the coloured halo at the same prong midpoint.
			halo(viewSpace, vertexConsumers, leftEnd.method_35590(rightEnd, 0.5), 0.05F, 0xFFFFFF, arc * 0.8F);
			halo(viewSpace, vertexConsumers, model.gemPoint(matrices), 0.2F, rgb, gemAlpha * 0.45F * hush);
			// the back lantern: shines while flying
			float lantern = beetle.flyAmount(tickDelta) * glow * flicker * hush;
			halo(viewSpace, vertexConsumers, model.backPoint(matrices), 0.42F, SparkFx.SPARK_COLOR, lantern * 0.4F);
			crown(viewSpace, vertexConsumers, beetle, model, matrices, leftEnd, rightEnd, glow, shiver, hush, animationProgress);
			// the flight wake: a camera-space ribbon along the recent flight path
			float fly = beetle.flyAmount(tickDelta);
			if (fly > 0.15F && glow > 0.03F) wake(viewSpace, vertexConsumers, beetle, tickDelta, cameraPos, fly * (0.35F + 0.65F * glow) * hush);
		}

		/**
		 * Bolts between the prongs, clubs and gem; more of them appear the stronger the charge or shiver.
		 * The bolt shapes change every two animation ticks.
		 */
		private static void crown(class_4587 viewSpace, class_4597 consumers, SparkBeetleEntity beetle, SparkBeetleModel model, class_4587 matrices, class_243 left, class_243 right, float glow, float shiver, float hush, float animationProgress) {
			// Effects build up with jolt. Below 0.5 nothing is drawn. From 0.5 one bolt joins the
			// prongs, with alpha ramping so that jolt 0.7 gives 0.5 times hush. From 0.75 come
			// prong-to-club bolts, each kept only when its noise is above -0.3. From 0.99 the gem
			// bolt and the club-to-club bolt are added. The seed depends on the beetle's
			// method_5628 value and steps every two animation units.
			float jolt = Math.max(glow, shiver);
			if (jolt < 0.5F) return;
			long seed = (long) Math.floor(animationProgress / 2F) * 31L + beetle.method_5628() * 977L;
			float zap = class_3532.method_15363((jolt - 0.5F) * 2.5F, 0F, 1F) * hush;
			GlowFx.bolt(viewSpace, consumers, class_243.field_1353, left, right, new class_243(0, 0.05, 0), seed, 0.02F, 0.008F, SparkFx.SPARK_COLOR, zap);
			if (jolt < 0.75F) return;
			class_243 leftClub = model.clubPoint(matrices, true), rightClub = model.clubPoint(matrices, false);
			float webZap = class_3532.method_15363((jolt - 0.75F) * 4F, 0F, 1F) * hush;
			if (GlowFx.noise(seed, 40) > -0.3F) GlowFx.bolt(viewSpace, consumers, class_243.field_1353, left, leftClub, seed + 1L, 0.03F, 0.007F, SparkFx.SPARK_COLOR, webZap);
			if (GlowFx.noise(seed, 41) > -0.3F) GlowFx.bolt(viewSpace, consumers, class_243.field_1353, right, rightClub, seed + 2L, 0.03F, 0.007F, SparkFx.SPARK_COLOR, webZap);
			if (jolt < 0.99F) return;
			class_243 gem = model.gemPoint(matrices);
			class_243[] tops = {left, right, leftClub, rightClub};
			// floorMod keeps the index in 0 to 3 even when the noise is negative.
			int end = Math.floorMod((int) (GlowFx.noise(seed, 42) * 64F), tops.length); // the gem links to one end, picked per step
			GlowFx.bolt(viewSpace, consumers, class_243.field_1353, gem, tops[end], new class_243(0, 0.08, 0), seed + 3L, 0.035F, 0.007F, SparkFx.SPARK_COLOR, 0.8F * hush);
			GlowFx.bolt(viewSpace, consumers, class_243.field_1353, leftClub, rightClub, new class_243(0, 0.06, 0), seed + 4L, 0.03F, 0.0065F, SparkFx.SPARK_COLOR, 0.7F * hush);
		}

		/** The wake: a ribbon through the stored flight points, fading towards the oldest. */
		private static void wake(class_4587 viewSpace, class_4597 consumers, SparkBeetleEntity beetle, float tickDelta, class_243 cameraPos, float alpha) {
			class_4588 buffer = GlowFx.buffer(consumers);
			Matrix4f pose = viewSpace.method_23760().method_23761();
			// The ribbon starts just above the beetle's interpolated position, which is made
			// camera-relative like the stored points.
			class_243 prev = beetle.method_30950(tickDelta).method_1031(0, 0.42, 0).method_1020(cameraPos);
			for (int i = 0; i < beetle.wakeCount; i++) {
				// Points are read newest first, stepping back from wakeHead. floorMod wraps
				// negative indices around the ring of WAKE slots.
				class_243 point = beetle.wake[Math.floorMod(beetle.wakeHead - 1 - i, SparkBeetleEntity.WAKE)].method_1020(cameraPos);
				// t starts near 1 for the newest point and reaches 0 once i plus tickDelta reaches
				// WAKE. That narrows the strips from 0.34 and 0.08 wide and fades them out.
				float t = Math.max(0F, 1F - (i + tickDelta) / SparkBeetleEntity.WAKE);
				GlowFx.strip(buffer, pose, prev, point, class_243.field_1353, 0.10F + 0.24F * t, SparkFx.SPARK_COLOR, alpha * class_3532.method_15355(t) * 0.5F);
				GlowFx.strip(buffer, pose, prev, point, class_243.field_1353, 0.02F + 0.06F * t, 0xE8FAFF, alpha * class_3532.method_15355(t));
				prev = point;
			}
		}

		private static void halo(class_4587 viewSpace, class_4597 consumers, class_243 at, float size, int rgb, float alpha) {
			double length = at.method_1033();
			// At distance 1 the point moves 0.08 toward the camera, a scale of 0.92. The pull is
			// at most half the distance, so it never passes the camera. Points within 0.2 are left
			// as they are.
			class_243 p = length > 0.2 ? at.method_1021(1.0 - Math.min(0.08, length * 0.5) / length) : at; // pulled slightly towards the camera
			GlowFx.halo(viewSpace, consumers, p.field_1352, p.field_1351, p.field_1350, size, rgb, alpha);
		}

		/** How bright the surroundings are, from sky light (scaled by the time of day) and block light. */
		private static float daylight(SparkBeetleEntity beetle, int light, float tickDelta) {
			float sky = class_765.method_24187(light) / 15F;
			float block = class_765.method_24186(light) / 15F;
			// On a class_638 world, a method_23783 value of 0.6 gives (0.6 - 0.2) / 0.8 = 0.5.
			// Other worlds count as full daylight.
			float daylight = beetle.method_37908() instanceof class_638 world ? class_3532.method_15363((world.method_23783(tickDelta) - 0.2F) / 0.8F, 0F, 1F) : 1F;
			// Full sky light at factor 0.5 gives 0.5, while full block light gives 0.7, so the
			// larger, 0.7, wins.
			return Math.max(sky * daylight, block * 0.7F);
		}

		private static int grey(float v) {
			// Values are clamped, so 0.5 gives 127 and the colour 0xFF7F7F7F, and anything above 1
			// gives white.
			int g = class_3532.method_15340((int) (v * 255F), 0, 255);
			return 0xFF000000 | g << 16 | g << 8 | g;
		}

		private static int tint(int rgb, float alpha) {
			// Only the colour channels are scaled, and the alpha byte stays full. So 0xFF8000 at
			// alpha 0.5 gives 0xFF7F4000.
			int r = (int) (((rgb >> 16) & 0xFF) * alpha);
			int g = (int) (((rgb >> 8) & 0xFF) * alpha);
			int b = (int) ((rgb & 0xFF) * alpha);
			return 0xFF000000 | r << 16 | g << 8 | b;
		}
	}
}
