/*
 * Runs a spark-powered kiln that cooks one input stack into an output slot. Each server tick it
 * spends spark, advances progress and, at the cook time, moves one smelted item into the output
 * and banks its experience. The recipe is looked up as blasting, then smoking, then smelting, and
 * cached until the input item changes. When the input, boost or cook time changes, the server
 * pushes client data at once. The client then steps progress forward locally between syncs and
 * eases the door and heat toward the LIT state. The properties object feeds the screen handler,
 * which may write back only the boost flag.
 */
package dev.selredex.block.entity;

import dev.selredex.block.SparkKilnBlock;
import dev.selredex.registry.ModBlockEntities;
import dev.selredex.screen.SparkKilnScreenHandler;
import dev.selredex.spark.SparkFx;
import dev.selredex.spark.SparkRole;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1874;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

import org.jetbrains.annotations.Nullable;

/**
 * The spark kiln: a spark-consuming smelter. One input/output — a furnace/blast
 * furnace/smoker is chosen by what the input smelts in.
 */
public class SparkKilnBlockEntity extends SparkNodeBlockEntity
		implements class_1278, class_3908 {

	/**
	 * Times are in ticks. Normal cooking costs 80×2 = 160 spark per item; boosted costs 40×6 =
	 * 240, so boost is faster but dearer.
	 */
	public static final int CAPACITY = 400;
	public static final int COOK_TIME = 80;
	public static final int BOOST_COOK_TIME = 40;
	public static final int SPARK_PER_TICK = 2;
	public static final int BOOST_SPARK_PER_TICK = 6;

	/**
	 * Reported through the KIND property; the property reads -1 when the input slot is empty.
	 */
	public static final int KIND_SMELT = 0;
	public static final int KIND_BLAST = 1;
	public static final int KIND_SMOKE = 2;

	public static final int INPUT = 0;
	public static final int OUTPUT = 1;

	private static final int[] TOP_SLOTS = {INPUT};
	private static final int[] BOTTOM_SLOTS = {OUTPUT};

	/**
	 * Two slots, addressed by INPUT and OUTPUT.
	 */
	private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);
	/**
	 * Ticks cooked on the current item, kept below cookTime() by serverTick.
	 */
	private int progress;
	/**
	 * Fractional experience from finished items, paid out by dropXp.
	 */
	private float storedXp;
	private boolean boost;
	/**
	 * Countdown that keeps LIT on for up to 10 ticks after the last working tick.
	 */
	private int glow;

	/**
	 * recipeFor redoes its recipe search only when the input stops matching this stack.
	 */
	private class_1799 cachedInput = class_1799.field_8037;
	@Nullable
	private class_8786<? extends class_1874> cachedRecipe;
	private int cachedKind = KIND_SMELT;

	// Last state pushed to clients; any change triggers an immediate sync.
	private class_1799 syncedInput = class_1799.field_8037;
	/**
	 * Together with syncedInput, these let serverTick detect a change and call syncNow only then,
	 * not every tick.
	 */
	private boolean syncedBoost;
	private int syncedCookTime;

	// Client-only presentation state for the door, the interior heat and the
	// finish effects.
	private int clientCookTime = COOK_TIME;
	private float door, prevDoor, heat, prevHeat;
	private int sinceDone = 1_000;
	private boolean seen;

	private final class_3913 properties = new class_3913() {
		@Override
		public int method_17390(int index) {
			return switch (index) {
				case SparkKilnScreenHandler.PROGRESS -> progress;
				case SparkKilnScreenHandler.COOK_TIME -> cookTime();
				case SparkKilnScreenHandler.SPARK -> spark;
				case SparkKilnScreenHandler.CAPACITY -> CAPACITY;
				case SparkKilnScreenHandler.BOOST -> boost ? 1 : 0;
				// Tenths of experience, so 3.46 reads as 35, capped at 32767 to stay within short
				// range.
				case SparkKilnScreenHandler.XP_TENTHS -> Math.min(Short.MAX_VALUE, Math.round(storedXp * 10));
				case SparkKilnScreenHandler.WORKING -> glow > 0 ? 1 : 0;
				case SparkKilnScreenHandler.FREQUENCY -> frequency();
				// Link count needs the server level; on other levels it reads 0.
				case SparkKilnScreenHandler.LINKS -> field_11863 instanceof class_3218 sl ? linkCount(sl) : 0;
				// -1 idle, else KIND_*.
				case SparkKilnScreenHandler.KIND -> items.get(INPUT).method_7960() ? -1 : cachedKind;
				default -> 0;
			};
		}

		@Override
		public void method_17391(int index, int value) {
			// Boost is the only value the screen can set; writes to any other index are ignored.
			if (index == SparkKilnScreenHandler.BOOST) {
				boost = value != 0;
				method_5431();
			}
		}

		@Override
		public int method_17389() {
			return SparkKilnScreenHandler.PROPERTY_COUNT;
		}
	};

	public SparkKilnBlockEntity(class_2338 worldPosition, class_2680 blockState) {
		super(ModBlockEntities.SPARK_KILN, worldPosition, blockState);
	}

	@Override
	public SparkRole role() {
		return SparkRole.CONSUMER;
	}

	@Override
	public int capacity() {
		return CAPACITY;
	}

	@Override
	public int demand() {
		// Requests a full refill only once spark falls to 300 or below: at 300 it asks for 100, at
		// 301 it asks for nothing.
		return spark <= 300 ? CAPACITY - spark : 0;
	}

	@Override
	public class_243 arcAnchor() {
		// Arcs attach at the centre of the block's top face.
		return class_243.method_24954(field_11867).method_1031(0.5, 1.0, 0.5);
	}

	/**
	 * With input present, a blasting or smoking recipe halves the base time, e.g. boosted blasting
	 * takes 40 / 2 = 20 ticks. An empty input always uses the base.
	 */
	private int cookTime() {
		int base = boost ? BOOST_COOK_TIME : COOK_TIME;
		// Blasting/smoking smelts twice as fast.
		return items.get(INPUT).method_7960() || cachedKind == KIND_SMELT ? base : base / 2;
	}

	private int sparkPerTick() {
		return boost ? BOOST_SPARK_PER_TICK : SPARK_PER_TICK;
	}

	@Override
	protected void serverTick(class_3218 level, class_2680 state) {
		boolean working = false;
		class_1799 input = items.get(INPUT);

		// A true method_49803 at this position pauses cooking but keeps progress. Only an empty
		// input resets it.
		if (!input.method_7960() && !level.method_49803(field_11867)) {
			class_8786<? extends class_1874> recipe = recipeFor(level, input);
			class_1799 result = recipe == null
					? class_1799.field_8037
					: recipe.comp_1933().method_59982(
							new class_9696(input), level.method_30349());
			// If spark is short, progress holds, working stays false and the glow starts to fade.
			if (!result.method_7960() && fits(result)) {
				if (spark >= sparkPerTick()) {
					consume(sparkPerTick());
					working = true;
					progress += 1;
					// With a normal smelting recipe, the 80th working tick finishes the item and
					// progress restarts at 0.
					if (progress >= cookTime()) {
						progress = 0;
						finish(recipe, result);
					}
					method_5431();
				}
			} else {
				// Without this reset, a stalled item would resume its old progress once room freed
				// up or the input changed.
				progress = 0; // No recipe, or no room in the output.
			}
		} else if (input.method_7960()) {
			progress = 0;
		}
		// Keep progress below the current cook time.
		progress = Math.min(progress, cookTime() - 1);

		class_1799 shown = items.get(INPUT);
		if (!class_1799.method_31577(shown, syncedInput)
				|| boost != syncedBoost || cookTime() != syncedCookTime) {
			syncedInput = shown.method_46651(1);
			syncedBoost = boost;
			syncedCookTime = cookTime();
			syncNow();
		}

		// Glow lingers a few ticks after work stops; the LIT state follows it.
		glow = working ? 10 : Math.max(0, glow - 1);
		boolean lit = glow > 0;
		if (state.method_11654(SparkKilnBlock.LIT) != lit) {
			// The block state is written only when LIT actually changes, not every tick.
			level.method_8652(field_11867, state.method_11657(SparkKilnBlock.LIT, lit), 3);
		}
	}

	/**
	 * Called only after fits(result) has passed this tick, so growing the output cannot overflow
	 * its stack limit.
	 */
	private void finish(class_8786<? extends class_1874> recipe, class_1799 result) {
		items.get(INPUT).method_7934(1);
		class_1799 output = items.get(OUTPUT);
		if (output.method_7960()) {
			// An empty output takes a copy of the result, so the result stack itself is not stored
			// in the slot.
			items.set(OUTPUT, result.method_7972());
		} else {
			output.method_7933(result.method_7947());
		}
		// Experience is summed as a float; dropXp turns any fraction into a chance of one extra
		// orb.
		storedXp += recipe.comp_1933().method_8171();
		cue(CUE_DONE, KIND_SMELT);
	}

	@Override
	protected int syncSteps() {
		return 4;
	}

	@Override
	protected void writeClientNbt(class_2487 tag, class_7225.class_7874 registries) {
		super.writeClientNbt(tag, registries);
		class_1262.method_5426(tag, items, registries);
		tag.method_10569("Progress", progress);
		tag.method_10569("CookTime", cookTime());
		tag.method_10556("Boost", boost);
	}

	// ── Client presentation ──────────────────────────────────────────────────

	private static final int CUE_DONE = 1;

	@Override
	protected void clientCue(int type, int data) {
		if (type != CUE_DONE || field_11863 == null) {
			return;
		}
		sinceDone = 0;
		// Restarts the client bar at once, without waiting for the next sync.
		progress = 0;
		class_2350 facing = method_11010().method_11654(SparkKilnBlock.FACING);
		// The smelt bursts out of the mouth in a shower of sparks.
		class_243 mouth = class_243.method_24954(field_11867)
				.method_1031(0.5 + facing.method_10148() * 0.45, 0.31, 0.5 + facing.method_10165() * 0.45);
		for (int i = 0; i < 10; i++) {
			field_11863.method_8406(class_2398.field_29644, mouth.field_1352, mouth.field_1351, mouth.field_1350,
					facing.method_10148() * 0.25 + (field_11863.field_9229.method_43058() - 0.5) * 0.3,
					field_11863.field_9229.method_43058() * 0.25,
					facing.method_10165() * 0.25 + (field_11863.field_9229.method_43058() - 0.5) * 0.3);
		}
		// A ring under the mouth, amber (blue when boosted).
		SparkFx.localRing.spawn(class_243.method_24954(field_11867)
				.method_1031(0.5 + facing.method_10148() * 0.6, 0.04, 0.5 + facing.method_10165() * 0.6),
				0.15f, 1.5f, 12, boost ? SparkFx.SPARK_COLOR : 0xFFB060, 0.7f);
	}

	@Override
	protected void clientTick(class_1937 level, class_2680 state) {
		boolean lit = state.method_11654(SparkKilnBlock.LIT);
		// Snapping door and heat to their target on the first tick keeps an already lit kiln from
		// animating open.
		if (!seen) { // A kiln in view when the chunk loads should not sweep its door open.
			seen = true;
			door = heat = lit ? 1f : 0f;
		}
		prevDoor = door;
		// Each tick the door closes 20% of its remaining gap: 0, 0.2, 0.36, 0.488 while lit. Heat
		// rises at 8% and cools more slowly, at 3%.
		door += ((lit ? 1f : 0f) - door) * 0.2f;
		prevHeat = heat;
		heat += ((lit ? 1f : 0f) - heat) * (lit ? 0.08f : 0.03f);
		sinceDone = Math.min(sinceDone + 1, 1_000);
		// Capped one tick short of done, so only the done cue or a sync restarts the client bar.
		if (lit && progress < clientCookTime - 1) {
			progress += 1; // Advance locally between syncs.
		}
	}

	public float doorOpen(float tickDelta) {
		return class_3532.method_16439(tickDelta, prevDoor, door);
	}

	public float heat(float tickDelta) {
		return class_3532.method_16439(tickDelta, prevHeat, heat);
	}

	public float sinceDone(float tickDelta) {
		return sinceDone + tickDelta;
	}

	public float cookProgress(float tickDelta) {
		// Max(1, ...) guards against division by zero before any CookTime arrives.
		return class_3532.method_15363((progress + tickDelta) / Math.max(1, clientCookTime), 0f, 1f);
	}

	public boolean boosted() {
		return boost;
	}

	/**
	 * Output accepts the result if it is empty, or if it matches with method_31577 and the
	 * combined count stays within the stack limit.
	 */
	private boolean fits(class_1799 result) {
		class_1799 output = items.get(OUTPUT);
		return output.method_7960()
				|| (class_1799.method_31577(output, result)
						&& output.method_7947() + result.method_7947() <= output.method_7914());
	}

	@Nullable
	private class_8786<? extends class_1874> recipeFor(class_1937 level, class_1799 input) {
		// The cache is keyed on the input compared with method_31577, so a change in count alone
		// does not trigger a new lookup.
		if (!class_1799.method_31577(input, cachedInput)) {
			cachedInput = input.method_46651(1);
			class_1863 recipes = level.method_8433();
			class_9696 single = new class_9696(input);
			// Blasting, then smoking recipes win over smelting where both exist.
			cachedKind = KIND_BLAST;
			cachedRecipe = recipes.method_8132(class_3956.field_17547, single, level).orElse(null);
			if (cachedRecipe == null) {
				cachedKind = KIND_SMOKE;
				cachedRecipe = recipes.method_8132(class_3956.field_17548, single, level).orElse(null);
			}
			if (cachedRecipe == null) {
				cachedKind = KIND_SMELT;
				cachedRecipe = recipes.method_8132(class_3956.field_17546, single, level).orElse(null);
			}
		}
		return cachedRecipe;
	}

	/**
	 * Accepts a stack if any of the three recipe types matches. Slot insertion uses this check to
	 * refuse anything the kiln cannot cook.
	 */
	public static boolean isSmeltable(class_1937 level, class_1799 stack) {
		if (stack.method_7960()) {
			return false;
		}
		class_1863 recipes = level.method_8433();
		class_9696 single = new class_9696(stack);
		return recipes.method_8132(class_3956.field_17546, single, level).isPresent()
				|| recipes.method_8132(class_3956.field_17547, single, level).isPresent()
				|| recipes.method_8132(class_3956.field_17548, single, level).isPresent();
	}

	/** Pours out the accumulated XP as orbs. */
	public void dropXp(class_3218 level, class_243 at) {
		// The fraction becomes a chance of one more orb: 2.3 stored gives 2 orbs, or 3 with 30%
		// odds.
		int whole = class_3532.method_15375(storedXp);
		if (level.field_9229.method_43057() < storedXp - whole) {
			whole += 1;
		}
		storedXp = 0f;
		method_5431();
		if (whole > 0) {
			class_1303.method_31493(level, at, whole);
		}
	}

	@Override
	public class_2561 status() {
		class_1799 input = items.get(INPUT);
		if (input.method_7960()) {
			return super.status();
		}
		// Integer percent, e.g. progress 40 of 80 gives 50.
		int percent = progress * 100 / cookTime();
		return class_2561.method_43469("message.selredex.kiln.status",
				input.method_7964(), percent, spark, CAPACITY);
	}

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43471("container.selredex.spark_kiln");
	}

	@Override
	public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
		return new SparkKilnScreenHandler(syncId, playerInventory, this, properties);
	}

	// ── Container ────────────────────────────────────────────────────────────

	@Override
	public int method_5439() {
		return items.size();
	}

	@Override
	public boolean method_5442() {
		return items.stream().allMatch(class_1799::method_7960);
	}

	@Override
	public class_1799 method_5438(int slot) {
		return items.get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		class_1799 removed = class_1262.method_5430(items, slot, amount);
		if (!removed.method_7960()) {
			method_5431();
		}
		return removed;
	}

	@Override
	public class_1799 method_5441(int slot) {
		return class_1262.method_5428(items, slot);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		items.set(slot, stack);
		stack.method_58408(method_5444());
		// Placing a different item in the input restarts cooking from zero.
		if (slot == INPUT && !class_1799.method_31577(stack, cachedInput)) {
			progress = 0;
		}
		method_5431();
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return class_1263.method_49105(this, player);
	}

	@Override
	public void method_5448() {
		items.clear();
	}

	@Override
	public int[] method_5494(class_2350 side) {
		// The side that selects BOTTOM_SLOTS reaches only the output; every other side reaches
		// only the input.
		return side == class_2350.field_11033 ? BOTTOM_SLOTS : TOP_SLOTS;
	}

	@Override
	public boolean method_5437(int slot, class_1799 stack) {
		// Only the input slot accepts items, and only while a level is attached to check recipes.
		return slot == INPUT && field_11863 != null && isSmeltable(field_11863, stack);
	}

	@Override
	public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
		return method_5437(slot, stack);
	}

	@Override
	public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
		// Automated extraction is allowed only from the output, so inputs cannot be pulled back
		// out.
		return slot == OUTPUT;
	}

	// ── Persistence ──────────────────────────────────────────────────────────

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		class_1262.method_5426(tag, items, registries);
		// CookTime is not saved here; it comes only from client data.
		tag.method_10569("Progress", progress);
		tag.method_10548("StoredXp", storedXp);
		tag.method_10556("Boost", boost);
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11014(tag, registries);
		// Clearing first means any slot the read does not set stays empty.
		items.clear();
		class_1262.method_5429(tag, items, registries);
		progress = tag.method_10550("Progress");
		storedXp = tag.method_10583("StoredXp");
		boost = tag.method_10577("Boost");
		// Only client data carries CookTime; the value is kept at 1 or more to protect the
		// division in cookProgress.
		if (tag.method_10545("CookTime")) {
			clientCookTime = Math.max(1, tag.method_10550("CookTime"));
		}
	}
}
