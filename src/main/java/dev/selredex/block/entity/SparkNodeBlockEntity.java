package dev.selredex.block.entity;

import dev.selredex.block.SparkNodeBlock;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModSounds;
import dev.selredex.screen.NodeScreenHandler;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkFx;
import dev.selredex.spark.SparkLinks;
import dev.selredex.spark.SparkRole;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_7225;
import net.minecraft.class_9323;

import org.jetbrains.annotations.Nullable;

/**
 * Base for every spark node: holds a store of spark, pushes it to linked partners on the same
 * frequency every pulse, and syncs a quantized fill level to clients.
 *
 * <p>Pulses happen every {@link #PULSE_TICKS} ticks, offset by position so neighbouring nodes
 * don't all pulse on the same tick. Partners are resolved through {@link SparkLinks}.
 */
public abstract class SparkNodeBlockEntity extends class_2586 implements class_3908 {
	/**
	 * Pulse interval in ticks, so two pulses a second at 20 ticks per second. phase() spreads
	 * nodes over offsets 0 to 9.
	 */
	public static final int PULSE_TICKS = 10;

	/** How long a partner scan result is reused before scanning again. */
	private static final int LINK_CACHE_TICKS = 100;

	protected int spark;

	/** Partner positions from the last {@link SparkLinks} scan. */
	private List<class_2338> targets = List.of();
	private long targetsEpoch = -1;
	private long targetsExpire;

	/**
	 * Running totals for the current second. rollRates copies them into the per-second readouts
	 * and zeroes them every 20 ticks.
	 */
	private int receivedThisSecond, spentThisSecond;

	/** Spark received and spent over the last whole second, for the screen readouts.
	 */
	private int inPerSecond, outPerSecond;

	/** Link count for the screen as of its (throttled) last check.
	 */
	private int cachedLinks;
	private long linksCheckedAt = -20;

	/** Fill step last announced to trackers. */
	private int syncedStep = -1;

	/** Fill as rendered on the client, eased toward the current fill each client tick so surfaces rise and fall smoothly rather than in steps.
	 */
	private float shownFill, prevShownFill;
	/**
	 * False until the first client tick. That tick snaps the eased fill to the real fill, so a
	 * freshly loaded node doesn't visibly fill up from empty.
	 */
	private boolean shownOnce;

	protected SparkNodeBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
		super(type, pos, state);
	}

	public abstract SparkRole role();

	/** Maximum spark this node can hold. */
	public abstract int capacity();

	/** Most spark the node pushes per pulse.
	 */
	public int maxOutput() {
		return 0;
	}

	/** Most spark a node will accept per transfer; defaults to its whole capacity. */
	public int maxInput() {
		return capacity();
	}

	/** Room left before the node is full. */
	public int demand() {
		return capacity() - spark;
	}

	/** Where arcs to and from this node terminate.
	 */
	public class_243 arcAnchor() {
		return class_243.method_24953(field_11867);
	}

	public int getSpark() {
		return spark;
	}

	/** Frequency channel from the block state, or 0 if the block has none. */
	public int frequency() {
		class_2680 state = method_11010();
		return state.method_28498(SparkNodeBlock.FREQUENCY) ? state.method_11654(SparkNodeBlock.FREQUENCY) : 0;
	}

	/** Accepts spark, clamped to remaining capacity; returns the amount absorbed.
	 */
	public int insert(int amount) {
		// A non-positive amount or a full node gives moved <= 0, and nothing changes.
		int moved = Math.min(amount, capacity() - spark);
		if (moved <= 0) return 0;
		spark += moved;
		receivedThisSecond += moved;
		sparkChanged();
		return moved;
	}

	/** Takes up to the given amount of spark; returns the amount taken.
	 */
	public int extract(int amount) {
		int moved = Math.min(amount, spark);
		if (moved <= 0) return 0;
		spark -= moved;
		spentThisSecond += moved;
		sparkChanged();
		return moved;
	}

	/** Spends spark without a bounds check; callers must make sure enough is stored
	 *  (see {@link #getSpark()}).
	 */
	protected void consume(int amount) {
		spark -= amount;
		spentThisSecond += amount;
		sparkChanged();
	}

	/** Rolls the flow counters over at each whole second.
	 */
	private void rollRates(long time) {
		// This is only called from the server ticker. The readouts therefore cover the 20 ticks
		// ending at a world time that is a multiple of 20.
		if (time % 20 == 0) {
			inPerSecond = receivedThisSecond;
			outPerSecond = spentThisSecond;
			receivedThisSecond = 0;
			spentThisSecond = 0;
		}
	}

	/** Number of connections on this node's channel, rechecked at most once a second. */
	public int linkCount(class_3218 world) {
		if (world.method_8510() - linksCheckedAt >= 20) {
			cachedLinks = SparkLinks.connections(world, field_11867, frequency()).size();
			linksCheckedAt = world.method_8510();
		}
		return cachedLinks;
	}

	@Nullable
	protected class_3917<NodeScreenHandler> menuType() {
		return null;
	}

	public boolean hasMenu() {
		return menuType() != null;
	}

	@Override
	public class_2561 method_5476() {
		return method_11010().method_26204().method_9518();
	}

	@Nullable
	@Override
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
		return new NodeScreenHandler(menuType(), syncId, menuProperties(), this);
	}

	/** Synced properties every node screen reads: spark, capacity, channel, link count, rates, then node specific extras.
	 */
	protected class_3913 menuProperties() {
		return new class_3913() {
			@Override
			public int method_17390(int index) {
				// The index order is the contract with the screen. Indexes 0 to 5 are the core
				// values, and 6 to 11 map to extraProperty(0) to extraProperty(5).
				return switch (index) {
					case NodeScreenHandler.SPARK -> spark;
					case NodeScreenHandler.CAPACITY -> capacity();
					case NodeScreenHandler.FREQUENCY -> frequency();
					// The link count needs the server world, so on the client this reads 0.
					case NodeScreenHandler.LINKS -> field_11863 instanceof class_3218 server ? linkCount(server) : 0;
					case NodeScreenHandler.IN_RATE -> inPerSecond;
					case NodeScreenHandler.OUT_RATE -> outPerSecond;
					// Extras are clamped to the short range because screen property updates travel
					// as 16-bit values.
					default -> Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, extraProperty(index - NodeScreenHandler.EXTRA)));
				};
			}

			// Read-only: the screen can't write values back.
			@Override public void method_17391(int index, int value) { }

			@Override
			public int method_17389() {
				// Six core slots plus six extra slots.
				return NodeScreenHandler.PROPERTY_COUNT;
			}
		};
	}

	/** Node specific screen properties after the core six.*/
	protected int extraProperty(int extra) {
		return 0;
	}

	/** Button ids 0 to 11 retune the node to that frequency.
	 */
	public void onMenuButton(class_3222 player, int id) {
		if (id >= 0 && id < Frequency.COUNT) retune(id);
	}

	/** Sets the frequency if it differs and plays the tuning sound.
	 */
	public void retune(int frequency) {
		if (field_11863 == null) return;
		class_2680 state = method_11010();
		if (state.method_28498(SparkNodeBlock.FREQUENCY) && state.method_11654(SparkNodeBlock.FREQUENCY) != frequency) {
			// Flag 3 notifies neighbours and sends the change to clients. The link cache is then
			// invalidated so nodes rescan their partners.
			field_11863.method_8652(field_11867, state.method_11657(SparkNodeBlock.FREQUENCY, frequency), 3);
			SparkLinks.invalidate();
		}
		// The sound plays even when the frequency was already set.
		field_11863.method_8396(null, field_11867, ModSounds.FORK_RING, class_3419.field_15245, 0.7f, Frequency.pitch(frequency));
	}

	/** To be called after every change of the spark: marks the node dirty and syncs it to clients when the fill step changes.
	 */
	protected void sparkChanged() {
		method_5431();
		// The node is saved on every change. Clients get an update only when the quantized fill
		// step moves, which keeps sync traffic low while charge trickles.
		if (field_11863 instanceof class_3218 server) {
			int step = fillStep();
			if (step != syncedStep) {
				syncedStep = step;
				server.method_14178().method_14128(field_11867);
			}
		}
	}

	/** Number of fill steps between empty and full; a client sync is sent only when the step changes. */
	protected int syncSteps() {
		return 16;
	}

	private int fillStep() {
		if (spark <= 0) return 0;
		// A full node gets its own step, so reaching capacity always syncs. With 16 steps and
		// capacity 12000: 6000 spark gives 1 + 16*6000/12000 = 9, 11999 gives 16, and 12000 gives
		// 17. The long product avoids int overflow.
		return spark >= capacity() ? syncSteps() + 1 : 1 + (int) ((long) syncSteps() * spark / capacity());
	}

	/** Sends the current state to clients right away, for changes that don't go through {@link #sparkChanged()}.
	 */
	protected void syncNow() {
		if (field_11863 instanceof class_3218 server) server.method_14178().method_14128(field_11867);
	}

	@Nullable
	@Override
	public class_2596<class_2602> method_38235() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registries) {
		// Client data is built from scratch rather than from the full save, so only what
		// writeClientNbt writes reaches clients.
		class_2487 nbt = new class_2487();
		writeClientNbt(nbt, registries);
		return nbt;
	}

	/** Data sent to clients; subclasses that render add their own fields here.
	 */
	protected void writeClientNbt(class_2487 nbt, class_7225.class_7874 registries) {
		nbt.method_10569("Spark", spark);
	}

	/** Charge fill in [0,1].*/
	public float fill() {
		return capacity() <= 0 ? 0f : (float) spark / capacity();
	}

	/** Eased {@link #fill()} for rendering, interpolated by tick delta.
	 */
	public float shownFill(float tickDelta) {
		return class_3532.method_16439(tickDelta, prevShownFill, shownFill);
	}

	/** Sends a block event from the server to tracking clients.
	 */
	protected void cue(int type, int data) {
		if (field_11863 != null && !field_11863.field_9236) {
			field_11863.method_8427(field_11867, method_11010().method_26204(), type, data);
		}
	}

	@Override
	public boolean method_11004(int type, int data) {
		// Only the client reacts. Returning true on the server is what lets the block event be
		// forwarded to nearby clients.
		if (field_11863 != null && field_11863.field_9236) clientCue(type, data);
		return true;
	}

	/** Client reaction to a server {@link #cue}.*/
	protected void clientCue(int type, int data) { }

	/** Client ticker: advances the eased fill, then runs the node's own client tick.
	 */
	public static void clientTick(class_1937 world, class_2338 pos, class_2680 state, SparkNodeBlockEntity node) {
		if (!node.shownOnce) {
			node.shownOnce = true;
			node.shownFill = node.fill();
		}
		node.prevShownFill = node.shownFill;
		// This closes 20% of the gap per tick. A jump from 0 to 1 shows 0.2 after one tick and
		// about 0.89 after ten.
		node.shownFill += (node.fill() - node.shownFill) * 0.2f;
		node.clientTick(world, state);
	}

	protected void clientTick(class_1937 world, class_2680 state) { }

	/** Status message: block name, spark, capacity, channel.
	 */
	public class_2561 status() {
		return class_2561.method_43469("message.selredex.status", method_11010().method_26204().method_9518(), spark, capacity(), Frequency.name(frequency()));
	}

	/** Whether this node's role may send spark to the target's role. */
	public boolean feeds(SparkNodeBlockEntity target) {
		return role().feeds(target.role());
	}

	/** Analog comparator level: 0 when empty, 1 to 15 otherwise. */
	public int comparatorLevel() {
		// Any stored spark gives at least 1. With capacity 12000, 6000 spark gives 1 + 7 = 8, and
		// a full node gives 15.
		return spark <= 0 ? 0 : 1 + class_3532.method_15375(14f * spark / capacity());
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, SparkNodeBlockEntity node) {
		if (world instanceof class_3218 server) {
			node.rollRates(server.method_8510());
			node.serverTick(server, state);
		}
	}

	protected void serverTick(class_3218 world, class_2680 state) {
		// Consumers never push. Other nodes push only on ticks where world time plus phase is a
		// multiple of PULSE_TICKS.
		if (role() != SparkRole.CONSUMER && spark > 0 && (world.method_8510() + phase()) % PULSE_TICKS == 0) {
			pulse(world, maxOutput(), SparkFx.SPARK_COLOR, false);
		}
	}

	/** Per block offset that keeps neighbouring nodes from pulsing in lockstep; a pure function of position, so it needs no NBT.
	 */
	private int phase() {
		// floorMod keeps the result in 0 to 9 even when the product is negative. Overflow in the
		// long multiply only changes which offset a position gets.
		return Math.floorMod(field_11867.method_10063() * 31, PULSE_TICKS);
	}

	/** Sends up to the limit of spark to partners: consumers first, then other nodes.
	 */
	protected void pulse(class_3218 world, int limit, int color, boolean surge) {
		// The budget never exceeds the stored spark, so the single deduction after the loop can't
		// drive spark below zero.
		int budget = Math.min(spark, limit);
		if (budget <= 0) return;

		List<SparkNodeBlockEntity> partners = partners(world);
		int sent = 0;
		// Pass 0 offers only to consumers and pass 1 to the rest, so machines are served before
		// spark moves on to other nodes.
		for (int pass = 0; pass < 2 && budget > 0; pass++) {
			boolean machines = pass == 0;
			for (SparkNodeBlockEntity target : partners) {
				if (budget <= 0) break;
				if ((target.role() == SparkRole.CONSUMER) != machines || !feeds(target)) continue;
				// A surge ignores the target's per-transfer input limit and is bounded only by the
				// target's remaining room.
				int offer = Math.min(budget, surge ? target.demand() : Math.min(target.maxInput(), target.demand()));
				if (offer <= 0) continue;
				// The target counts this as received. The sender's side is deducted once after the
				// loop, so sparkChanged runs at most once per pulse.
				int moved = target.insert(offer);
				if (moved > 0) {
					budget -= moved;
					sent += moved;
					SparkFx.transfer(world, arcAnchor(), target.arcAnchor(), moved, color);
				}
			}
		}
		if (sent > 0) {
			spark -= sent;
			spentThisSecond += sent;
			sparkChanged();
		}
	}

	/** Loaded partners on the current channel, rescanning when links change or the cache expires.
	 */
	private List<SparkNodeBlockEntity> partners(class_3218 world) {
		long now = world.method_8510();
		// Rescan when any link changed (the epoch moved) or after LINK_CACHE_TICKS. Otherwise the
		// stored positions are reused.
		if (targetsEpoch != SparkLinks.epoch() || now >= targetsExpire) {
			targets = SparkLinks.scanTargets(world, this);
			targetsEpoch = SparkLinks.epoch();
			targetsExpire = now + LINK_CACHE_TICKS;
		}
		// Frequency is rechecked on every call because a cached partner may have been retuned
		// since the scan. Unloaded partners are skipped.
		int frequency = frequency();
		List<SparkNodeBlockEntity> out = new ArrayList<>(targets.size());
		for (class_2338 target : targets) {
			SparkNodeBlockEntity node = SparkLinks.loadedNode(world, target);
			if (node != null && node.frequency() == frequency) out.add(node);
		}
		return out;
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11007(nbt, registries);
		nbt.method_10569("Spark", spark);
	}

	@Override
	protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
		super.method_11014(nbt, registries);
		// Clamped to 0 to capacity; a missing tag reads as 0.
		spark = class_3532.method_15340(nbt.method_10550("Spark"), 0, capacity());
	}

	/** Whether the charge is kept when the node is picked up as an item.
	 */
	protected boolean keepsCharge() {
		return false;
	}

	@Override
	protected void method_57568(class_2586.class_9473 components) {
		super.method_57568(components);
		// Only nodes that keep their charge restore it from the item, clamped like the saved
		// value. No component means empty.
		if (keepsCharge()) spark = class_3532.method_15340(components.method_58695(ModComponents.SPARK, 0), 0, capacity());
	}

	@Override
	protected void method_57567(class_9323.class_9324 builder) {
		super.method_57567(builder);
		// An empty node adds no component.
		if (keepsCharge() && spark > 0) builder.method_57840(ModComponents.SPARK, spark);
	}

	@Override
	public void method_57569(class_2487 nbt) {
		super.method_57569(nbt);
		// The charge travels in the SPARK component, so the raw Spark tag is dropped from the
		// item's copied data.
		if (keepsCharge()) nbt.method_10551("Spark");
	}
}
