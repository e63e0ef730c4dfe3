package dev.selredex.block.entity;

import dev.selredex.block.StormCollectorBlock;
import dev.selredex.registry.ModAdvancements;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.registry.ModScreenHandlers;
import dev.selredex.registry.ModSounds;
import dev.selredex.screen.NodeScreenHandler;
import dev.selredex.spark.SparkFx;
import dev.selredex.spark.SparkRole;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3917;
import net.minecraft.class_5554;
import net.minecraft.class_7225;

/**
 * The storm collector. With a lightning rod on top it charges from the weather: a trickle in
 * rain, more under thunder, and a large burst whenever lightning strikes the rod. Under thunder
 * it also draws strikes onto the rod by itself now and then (see {@link #drawStrike}).
 *
 * <p>Without a rod it collects nothing.
 */
public class StormCollectorBlockEntity extends SparkNodeBlockEntity {
	/**
	 * A strike of 5000 fits about two and a half times. insert clamps anything past capacity.
	 */
	public static final int CAPACITY = 12_000;
	public static final int STRIKE = 5000;
	/**
	 * Up to half a strike is pushed out at once, on top of the regular pulses of maxOutput.
	 */
	public static final int STRIKE_BURST = 2500;
	public static final int THUNDER_TRICKLE = 4;
	public static final int RAIN_TRICKLE = 2;
	/** 1-in-80 chance every 10 ticks under thunder: about one drawn strike every 40 seconds. */
	private static final int DRAW_CHANCE = 80;

	private static final int CUE_STRIKE = 1;
	public static final int SURGE_TICKS = 80;

	private boolean rodWasPowered;
	private long lastStrike = -1;
	private int strikes;

	/** Ticks since the last strike, for the surge. 10000 means "never", which is also the client default so a
	 * freshly tracked node shows no surge until its first cue. */
	private int sinceStrike = 10000;

	private float ringAngle, prevRingAngle;
	private float ringSpeed;
	private float ringLift, prevRingLift;
	private boolean seen;

	public StormCollectorBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.STORM_COLLECTOR, pos, state);
	}

	@Override
	public SparkRole role() {
		return SparkRole.SOURCE;
	}

	@Override
	public int capacity() {
		return CAPACITY;
	}

	@Override
	public int maxOutput() {
		return 400;
	}

	@Override
	protected void serverTick(class_3218 world, class_2680 state) {
		class_2338 rodPos = field_11867.method_10084();
		class_2680 rod = world.method_8320(rodPos);
		boolean hasRod = rod.method_27852(class_2246.field_27171);
		// Power counts only when the block above is actually a lightning rod.
		boolean powered = hasRod && rod.method_11654(class_5554.field_27193);

		// a natural strike powers the rod; react on the rising edge.
		if (powered && !rodWasPowered) strike(world, rodPos);
		rodWasPowered = powered;

		// Every 10 ticks, thunder with open sky above the rod gives 4 (8 a second) and may draw a
		// strike. Otherwise, rain there gives 2 (4 a second). Thunder takes precedence.
		if (hasRod && world.method_8510() % 10 == 0) {
			class_2338 sky = rodPos.method_10084();
			if (world.method_8546() && world.method_8311(sky)) {
				insert(THUNDER_TRICKLE);
				if (world.field_9229.method_43048(DRAW_CHANCE) == 0) drawStrike(world, rodPos);
			} else if (world.method_8520(sky)) {
				insert(RAIN_TRICKLE);
			}
		}

		// This runs after the trickle and any strike, so the regular pulse sees the new charge.
		super.serverTick(world, state);

		// mirror whether the collector holds any spark into the block state.
		boolean charged = spark > 0;
		// The state is written only when it differs, so steady ticks cause no block updates. It is
		// checked after the pulse, so a collector drained to 0 turns uncharged on the same tick.
		if (state.method_11654(StormCollectorBlock.CHARGED) != charged) {
			world.method_8652(field_11867, state.method_11657(StormCollectorBlock.CHARGED, charged), 3);
		}
	}

	/** Spawns a cosmetic lightning bolt onto the rod and applies its strike.
	 */
	private void drawStrike(class_3218 world, class_2338 rodPos) {
		class_1538 bolt = class_1299.field_6112.method_5883(world);
		if (bolt != null) {
			bolt.method_29495(class_243.method_24955(rodPos.method_10084()));
			bolt.method_29498(true);
			// a cosmetic bolt doesn't power the rod, so the strike is applied directly below.
			world.method_8649(bolt);
		}
		// The strike applies even if the bolt entity couldn't be created.
		strike(world, rodPos);
	}

	/** Lightning hit the rod: adds the strike's charge, plays the effects and immediately pushes a
	 *  burst out to partners.
	 */
	private void strike(class_3218 world, class_2338 rodPos) {
		// Clamped to capacity, so a collector holding more than 7000 keeps only part of the 5000.
		insert(STRIKE);
		strikes++;
		lastStrike = world.method_8510();
		method_5431();
		// Clients learn of the strike only through this block event, which resets their surge
		// timer.
		cue(CUE_STRIKE, 0);
		world.method_8396(null, field_11867, ModSounds.STRIKE, class_3419.field_15245, 1.2f, 0.9f + world.field_9229.method_43057() * 0.2f);

		// arcs from the rod tip down to each side face of the collector.
		class_243 tip = class_243.method_24954(rodPos).method_1031(0.5, 0.9, 0.5);
		class_243 center = class_243.method_24954(field_11867).method_1031(0.5, 0.45, 0.5);
		for (class_2350 side : class_2350.class_2353.field_11062) {
			class_243 face = center.method_1031(side.method_10148() * 0.53, (world.field_9229.method_43058() - 0.5) * 0.4, side.method_10165() * 0.53);
			SparkFx.arc(world, tip, face, SparkFx.STORM_COLOR, 1f);
		}
		world.method_14199(class_2398.field_29644, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5, 40, 0.6, 0.6, 0.6, 0.4);

		// push a burst out to partners right away, ignoring their per-transfer input limits.
		pulse(world, STRIKE_BURST, SparkFx.STORM_COLOR, true);
		ModAdvancements.grantNearby(world, center, ModAdvancements.STORM);
	}

	@Override
	protected void clientCue(int type, int data) {
		if (type == CUE_STRIKE) {
			sinceStrike = 0;
			// expanding rings at the base and at the top of the collector.
			SparkFx.localRing.spawn(class_243.method_24954(field_11867).method_1031(0.5, 0.06, 0.5), 0.7f, 5.5f, 18, SparkFx.STORM_COLOR, 0.9f);
			SparkFx.localRing.spawn(class_243.method_24954(field_11867).method_1031(0.5, 1.0, 0.5), 0.3f, 2.6f, 10, 0xFFFFFF, 0.8f);
		}
	}

	@Override
	protected void clientTick(class_1937 world, class_2680 state) {
		// Capped so the idle counter can't overflow.
		sinceStrike = Math.min(sinceStrike + 1, 10000);
		boolean charged = state.method_11654(StormCollectorBlock.CHARGED);
		boolean rod = world.method_8320(field_11867.method_10084()).method_27852(class_2246.field_27171);

		// spin speed follows the fill and jumps during the surge after a strike; eased so the ring
		// spools up and coasts instead of snapping.
		float speed = charged ? 3f + 9f * shownFill(1f) + 34f * surge(1f) : 0f;
		if (!seen) {
			// a freshly tracked node snaps to its state rather than lifting and spinning up from nothing.
			seen = true;
			ringLift = charged && rod ? 1f : 0f;
			ringSpeed = speed;
		}
		// This closes 7% of the gap to the target speed per tick.
		ringSpeed += (speed - ringSpeed) * 0.07f;
		prevRingAngle = ringAngle;
		ringAngle += ringSpeed;
		// wrap the accumulating angle so it doesn't grow without bound and lose float precision.
		if (ringAngle > 7200f) {
			ringAngle -= 7200f;
			// Both values shift together so the interpolated angle doesn't jump.
			prevRingAngle -= 7200f;
		}

		prevRingLift = ringLift;
		// The ring rises only while the collector is charged and a rod is present.
		ringLift += ((charged && rod ? 1f : 0f) - ringLift) * 0.06f;
	}

	/** 1 at a strike, easing to 0 over {@link #SURGE_TICKS}. */
	public float surge(float tickDelta) {
		// Example: 40 ticks after a strike this reads 0.5, and from 80 ticks on it reads 0.
		return class_3532.method_15363(1f - (sinceStrike + tickDelta) / SURGE_TICKS, 0f, 1f);
	}

	public float sinceStrike(float tickDelta) {
		return sinceStrike + tickDelta;
	}

	/** Client only: interpolated ring rotation and lift for the renderer.
	 */
	public float ringAngle(float tickDelta) {
		return class_3532.method_16439(tickDelta, prevRingAngle, ringAngle);
	}

	public float ringLift(float tickDelta) {
		return class_3532.method_16439(tickDelta, prevRingLift, ringLift);
	}

	@Override
	protected class_3917<NodeScreenHandler> menuType() {
		return ModScreenHandlers.STORM_COLLECTOR;
	}

	@Override
	protected int extraProperty(int extra) {
		if (field_11863 == null) return 0;
		class_2338 rodPos = field_11867.method_10084();
		// Extra 0 is whether a rod is present and 1 is open sky above the rod. Extra 2 is 2 for
		// thunder, 1 for rain and 0 for clear. Extra 3 is whole seconds since the last strike,
		// capped at Short.MAX_VALUE, or -1 if there was never one. Extra 4 is the strike count.
		return switch (extra) {
			case 0 -> field_11863.method_8320(rodPos).method_27852(class_2246.field_27171) ? 1 : 0;
			case 1 -> field_11863.method_8311(rodPos.method_10084()) ? 1 : 0;
			case 2 -> field_11863.method_8546() ? 2 : field_11863.method_8419() ? 1 : 0;
			case 3 -> lastStrike < 0 ? -1 : (int) Math.min(Short.MAX_VALUE, (field_11863.method_8510() - lastStrike) / 20);
			case 4 -> strikes;
			default -> 0;
		};
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11007(nbt, registries);
		nbt.method_10544("LastStrike", lastStrike);
		nbt.method_10569("Strikes", strikes);
	}

	@Override
	protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11014(nbt, registries);
		// A save without LastStrike means no strike yet, and a missing Strikes reads as 0.
		lastStrike = nbt.method_10545("LastStrike") ? nbt.method_10537("LastStrike") : -1;
		strikes = nbt.method_10550("Strikes");
	}
}
