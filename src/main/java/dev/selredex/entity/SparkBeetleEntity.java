package dev.selredex.entity;

import dev.selredex.block.CellMode;
import dev.selredex.block.entity.SparkCellBlockEntity;
import dev.selredex.block.entity.SparkNodeBlockEntity;
import dev.selredex.entity.goal.BeetleBusyGoal;
import dev.selredex.entity.goal.BeetleFidgetGoal;
import dev.selredex.entity.goal.BeetleHopGoal;
import dev.selredex.entity.goal.BeetleProspectGoal;
import dev.selredex.item.CoilhookItem;
import dev.selredex.item.TuningForkItem;
import dev.selredex.mixin.PlayerEntityAccessor;
import dev.selredex.mixin.SpiderNavigationAccessor;
import dev.selredex.registry.ModAdvancements;
import dev.selredex.registry.ModComponents;
import dev.selredex.registry.ModEntities;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModSounds;
import dev.selredex.spark.Frequency;
import dev.selredex.spark.SparkFx;
import dev.selredex.spark.SparkLinks;
import dev.selredex.spark.SparkRole;

import java.util.Optional;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1321;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1386;
import net.minecraft.class_1391;
import net.minecraft.class_1394;
import net.minecraft.class_1408;
import net.minecraft.class_1410;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6089;
import net.minecraft.class_7094;

import org.jetbrains.annotations.Nullable;

/**
 * A tameable beetle that stores spark, drinks from linked nodes and charges its owner's coilhook.
 */
public class SparkBeetleEntity extends class_1321 {
	public static final int CAPACITY = 1500;
	public static final int PING_COST = 20;

	/** Ticks between drinking and hook-feeding passes. */
	private static final int WORK_TICKS = 10;
	/** What it sips from a node, and what it pours into the hook, each pass. */
	private static final int DRINK_PER_WORK = 30;
	private static final int HOOK_PER_WORK = 25;
	/** Spark gained each pass while it stands under open sky in a thunderstorm. */
	private static final int THUNDER_PER_WORK = 2;
	/** Spark and health restored by feeding it a copper ingot. */
	private static final int COPPER_SPARK = 100;
	private static final float COPPER_HEAL = 4f;
	/** How close its owner must be for it to fill the hook. */
	private static final double HOOK_RANGE = 8;
	/** It mends itself from the stored charge. */
	private static final int HEAL_TICKS = 100;
	private static final int HEAL_COST = 10;

	private static final double WILD_HEALTH = 12;
	private static final double TAMED_HEALTH = 20;
	/** One in this many strikes on the rod makes a beetle. */
	private static final int BIRTH_CHANCE = 6;

	/** One-shot status events it shares with clients for the procedural animations. */
	public static final byte STATUS_GROOM = 70;
	public static final byte STATUS_EAT = 71;
	public static final byte STATUS_KNOCK = 72;
	public static final byte STATUS_ZAP = 73;
	public static final byte STATUS_HAPPY = 74;
	public static final byte STATUS_STRETCH = 75;
	public static final byte STATUS_PERK = 76;
	public static final byte STATUS_BORN = 77;
	public static final byte STATUS_SHAKE = 78;
	public static final byte STATUS_SCRATCH = 79;
	public static final byte STATUS_DANCE = 80;
	public static final byte STATUS_GREET = 81;
	public static final byte STATUS_POINT = 82;
	public static final int GROOM_TICKS = 50;
	public static final int EAT_TICKS = 26;
	public static final int KNOCK_TICKS = 32;
	public static final int ZAP_TICKS = 16;
	public static final int HAPPY_TICKS = 32;
	public static final int STRETCH_TICKS = 40;
	public static final int PERK_TICKS = 14;
	public static final int BORN_TICKS = 30;
	public static final int SHAKE_TICKS = 20;
	public static final int SCRATCH_TICKS = 30;
	public static final int DANCE_TICKS = 36;
	public static final int GREET_TICKS = 26;
	public static final int POINT_TICKS = 30;
	/** Ticks into pointing where an arc fires toward home. */
	private static final int[] POINT_ARCS = {6, 14, 22};
	/** Longest arc drawn toward home, however far away it actually is. */
	private static final double POINT_REACH = 7;
	/** How close it wants to be to a same-level navigation target before it counts as arrived. */
	private static final double STRAY_REACH = 1.5;
	private static final int STRAY_TIMEOUT = 100;

	/** Small idle one-shots it plays by itself when nothing else is going on. */
	public static final int MICRO_NONE = 0;
	public static final int MICRO_GLANCE = 1;
	public static final int MICRO_LOOK_UP = 2;
	public static final int MICRO_SNIFF = 3;
	public static final int MICRO_WIGGLE = 4;
	public static final int MICRO_BOUNCE = 5;
	public static final int MICRO_TAP = 6;
	public static final int MICRO_FLUTTER = 7;
	public static final int MICRO_TILT = 8;
	public static final int MICRO_WAVE = 9;
	public static final int MICRO_CHEW = 10;
	private static final int[] MICRO_LENGTH = {
			0, 36, 34, 40, 26, 20, 24, 18, 36, 30, 24
	};

	/** What the beetle is doing with its charge, synced to clients. */
	public static final byte ACTION_NONE = 0;
	public static final byte ACTION_DRINK = 1;
	public static final byte ACTION_ZAP_MAIN = 2;
	public static final byte ACTION_ZAP_OFF = 3;
	public static final byte ACTION_ZAP_BODY = 4;

	private static final class_2940<Integer> SPARK =
			class_2945.method_12791(SparkBeetleEntity.class, class_2943.field_13327);
	private static final class_2940<Integer> FREQUENCY =
			class_2945.method_12791(SparkBeetleEntity.class, class_2943.field_13327);
	private static final class_2940<Byte> ACTION =
			class_2945.method_12791(SparkBeetleEntity.class, class_2943.field_13319);
	private static final class_2940<Integer> ACTION_ENTITY =
			class_2945.method_12791(SparkBeetleEntity.class, class_2943.field_13327);
	private static final class_2940<Optional<class_2338>> ACTION_POS =
			class_2945.method_12791(SparkBeetleEntity.class, class_2943.field_13315);
	/** Synced so remote players animate the climb too. */
	private static final class_2940<Boolean> CLIMBING =
			class_2945.method_12791(SparkBeetleEntity.class, class_2943.field_13323);
	/** The shell variant, rolled at spawn and saved for the rest of its life. */
	private static final class_2940<Integer> COAT =
			class_2945.method_12791(SparkBeetleEntity.class, class_2943.field_13327);

	private int actionTicks;
	/** One-shot events play out their animation before ambient routines get a word in. */
	private int busyTicks;
	private int zapCooldown;
	/** So the "full" complaint fires once per fill, not every pass it stays full. */
	private boolean hookWasFull = true;
	/** Status queued at birth, played a few ticks after spawning. */
	private byte pendingStatus;
	/** So greetings say hello once per arrival, not every pass it stands in range. */
	private boolean ownerAway = true;
	/** Wet last it looked: the dry-off shake plays once the water is gone, not every splash. */
	private boolean wasWet;
	/** Home spot set by its owner. */
	@Nullable
	private class_2338 homePos;
	private String homeWorld = "";
	/** Where it points while the point animation runs. */
	@Nullable
	private class_243 pointAt;
	private int pointTicks;
	/** Ticks spent on a navigation target without arriving. */
	private int strayTicks;
	/** The light block it has placed, if any. */
	@Nullable
	private class_2338 lanternPos;

	/* Client-side one-shot animation states. */
	public final class_7094 groomState = new class_7094();
	public final class_7094 eatState = new class_7094();
	public final class_7094 knockState = new class_7094();
	public final class_7094 zapState = new class_7094();
	public final class_7094 happyState = new class_7094();
	public final class_7094 stretchState = new class_7094();
	public final class_7094 perkState = new class_7094();
	public final class_7094 bornState = new class_7094();
	public final class_7094 shakeState = new class_7094();
	public final class_7094 scratchState = new class_7094();
	public final class_7094 danceState = new class_7094();
	public final class_7094 greetState = new class_7094();
	public final class_7094 pointState = new class_7094();
	private int oneShotEnd;

	private float sit, prevSit;
	private float sleep, prevSleep;
	private float fly, prevFly;
	private float climb, prevClimb;
	private float rear, prevRear;
	private float drink, prevDrink;
	private float glow, prevGlow;
	private float flap, prevFlap;
	private float climbCycle, prevClimbCycle;
	private float turn, prevTurn;
	private float land, prevLand;
	private float shiver, prevShiver;
	private int shiverTicks;
	private float beg, prevBeg;

	/** Spring-damped sway driven by changes in the body's movement. */
	private float swayX, swayY, swayZ;
	private float prevSwayX, prevSwayY, prevSwayZ;
	private float swayXv, swayYv, swayZv;
	private class_243 lastStep = class_243.field_1353;
	/** Accumulates while the body turns. */
	private float turnCycle, prevTurnCycle;
	private float blink, prevBlink;
	private int blinkTicks, blinkPause;
	private boolean blinkAgain;
	private float alert, prevAlert;
	private float alertV;
	/** The current micro one-shot and how far into it, known only to the client. */
	private int micro, microAge;
	/** The micro one-shot's own length, set when it starts. */
	private int microLength = 1;
	/** Calm ticks left before the next micro one-shot: re-rolled whenever one finishes or is cut. */
	private int microWait = 40;
	/** Which side this micro one-shot plays on, chosen once when it starts. */
	private int microSide = 1;
	/** Blend in and out of every micro one-shot. */
	private float microBlend, prevMicroBlend;
	private boolean microEnding;
	private boolean wasSitting;
	private int airTicks;
	private int sitTicks;
	private int landingTicks;

	/** World-space prong and club points, captured by the renderer. */
	public class_243 leftProngAnchor = class_243.field_1353, rightProngAnchor = class_243.field_1353;
	public class_243 leftClubAnchor = class_243.field_1353, rightClubAnchor = class_243.field_1353;
	public int anchorsAge = Integer.MIN_VALUE;

	/** Recent positions as a trail, stamped on the client. */
	public static final int WAKE = 14;
	public final class_243[] wake = new class_243[WAKE];
	public int wakeHead, wakeCount;
	private boolean perched;
	private boolean footed;

	private static final String SHOULDER_ID = "selredex:spark_beetle";

	public SparkBeetleEntity(class_1299<? extends SparkBeetleEntity> type, class_1937 world) {
		super(type, world);
		method_6173(false, false);
	}

	public static class_5132.class_5133 createBeetleAttributes() {
		return class_1308.method_26828()
				.method_26868(class_5134.field_23716, WILD_HEALTH)
				.method_26868(class_5134.field_23719, 0.26)
				.method_26868(class_5134.field_23724, 4.0);
	}

	public static boolean canSpawn(class_1299<SparkBeetleEntity> type, class_5425 world,
			class_3730 reason, class_2338 pos, class_5819 random) {
		// Spawns with reason class_3730.field_16469 skip every placement rule. All other reasons
		// need a position below method_8615, not method_8311, a class_1944.field_9282 light under
		// 8, and a supporting block below.
		if (reason == class_3730.field_16469) return true;
		class_2338 below = pos.method_10074();
		return pos.method_10264() < world.method_8615()
				&& !world.method_8311(pos)
				&& world.method_8314(class_1944.field_9282, pos) < 8
				&& world.method_8320(below).method_26212(world, below);
	}

	/** Lightning striking the rod block can make a beetle above it, unless two wild ones are already near. */
	public static void onLightning(class_3218 world, class_1538 bolt) {
		class_2338 top = class_2338.method_49638(bolt.method_19538());
		class_2338 rod = top.method_10074();
		if (!world.method_8320(rod).method_27852(class_2246.field_27171)) return;
		// The 1-in-6 roll happens only after the strike is confirmed on the rod block.
		if (world.field_9229.method_43048(BIRTH_CHANCE) != 0) return;
		if (!world.method_8320(top).method_26220(world, top).method_1110()) return;
		// Counts untamed beetles within 24 blocks of the rod. Two or more already there block the
		// birth.
		if (world.method_8390(SparkBeetleEntity.class, new class_238(rod).method_1014(24.0),
				beetle -> !beetle.method_6181()).size() >= 2) return;
		SparkBeetleEntity beetle = ModEntities.SPARK_BEETLE.method_5883(world);
		if (beetle == null) return;
		beetle.method_5808(top.method_10263() + 0.5, top.method_10264(), top.method_10260() + 0.5,
				world.field_9229.method_43057() * 360, 0);
		// Initialising rolls a random coat and frequency. The copper coat and full charge are
		// therefore set afterward so they win.
		beetle.method_5943(world, world.method_8404(top), class_3730.field_16467, null);
		beetle.setCoat(BeetleCoat.COPPER);
		beetle.setSpark(CAPACITY);
		// Queued rather than played now, because a status sent before the entity exists on clients
		// would be lost.
		beetle.pendingStatus = STATUS_BORN;
		world.method_8649(beetle);
		ModAdvancements.grantNearby(world, class_243.method_24953(top), ModAdvancements.BEETLE_BORN);
	}

	@Override
	protected void method_5959() {
		field_6201.method_6277(0, new class_1347(this));
		field_6201.method_6277(1, new class_1386(this));
		field_6201.method_6277(1, new BeetleBusyGoal(this));
		field_6201.method_6277(2, new class_1374(this, 1.6));
		field_6201.method_6277(3, new class_1391(this, 1.1, s -> s.method_31574(class_1802.field_27022), false));
		field_6201.method_6277(4, new BeetleProspectGoal(this));
		field_6201.method_6277(5, new class_1350(this, 1.25, 7f, 2.5f));
		field_6201.method_6277(6, new BeetleHopGoal(this));
		field_6201.method_6277(7, new BeetleFidgetGoal(this));
		field_6201.method_6277(8, new class_1394(this, 0.8));
		field_6201.method_6277(9, new class_1361(this, class_1657.class, 9f, 0.08f));
		field_6201.method_6277(10, new class_1376(this));
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(SPARK, 0);
		builder.method_56912(FREQUENCY, 0);
		builder.method_56912(ACTION, ACTION_NONE);
		// -1 means no target entity.
		builder.method_56912(ACTION_ENTITY, -1);
		builder.method_56912(ACTION_POS, Optional.empty());
		builder.method_56912(CLIMBING, false);
		builder.method_56912(COAT, 0);
	}

	@Nullable
	@Override
	public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
			@Nullable class_1315 entityData) {
		// Frequency is rolled from 0 to 11 and coat at random before the parent initialises.
		setFrequency(world.method_8409().method_43048(Frequency.COUNT));
		setCoat(BeetleCoat.random(world.method_8409()));
		return super.method_5943(world, difficulty, spawnReason, entityData);
	}

	// --- state

	public int getSpark() {
		return field_6011.method_12789(SPARK);
	}

	public void setSpark(int spark) {
		// Every write is clamped to 0..CAPACITY, including values read back from saved data.
		field_6011.method_12778(SPARK, class_3532.method_15340(spark, 0, CAPACITY));
	}

	/** @return how much of the amount it took in. */
	public int addSpark(int amount) {
		// Takes only what fits. For example, at 1480 an offer of 30 accepts 20. A zero or negative
		// offer changes nothing and reports 0.
		int accepted = Math.min(amount, CAPACITY - getSpark());
		if (accepted > 0) setSpark(getSpark() + accepted);
		return Math.max(0, accepted);
	}

	public boolean spendSpark(int amount) {
		// All or nothing. At 15 spark a cost of 20 fails and leaves the 15 in place.
		if (getSpark() < amount) return false;
		setSpark(getSpark() - amount);
		return true;
	}

	public int getFrequency() {
		return field_6011.method_12789(FREQUENCY);
	}

	public void setFrequency(int frequency) {
		field_6011.method_12778(FREQUENCY, Frequency.wrap(frequency));
	}

	public BeetleCoat getCoat() {
		return BeetleCoat.byId(field_6011.method_12789(COAT));
	}

	public void setCoat(BeetleCoat coat) {
		// The coat is stored and saved by ordinal, so reordering BeetleCoat changes the coat of
		// every existing beetle.
		field_6011.method_12778(COAT, coat.ordinal());
	}

	public byte getAction() {
		return field_6011.method_12789(ACTION);
	}

	public int getActionEntity() {
		return field_6011.method_12789(ACTION_ENTITY);
	}

	public Optional<class_2338> getActionPos() {
		return field_6011.method_12789(ACTION_POS);
	}

	private void showAction(byte action, int entityId, @Nullable class_2338 pos) {
		field_6011.method_12778(ACTION, action);
		field_6011.method_12778(ACTION_ENTITY, entityId);
		field_6011.method_12778(ACTION_POS, Optional.ofNullable(pos));
		// The shown action lapses 14 ticks after it was last set. Work passes come every 10 ticks,
		// so steady drinking or feeding keeps it on without gaps.
		actionTicks = 14;
	}

	public boolean isBusy() {
		return busyTicks > 0;
	}

	/** Plays a one-shot animation and keeps the beetle still while it runs. */
	public void playOneShot(byte status, int ticks) {
		method_37908().method_8421(this, status);
		busyTicks = ticks;
		method_5942().method_6340();
	}

	// --- brain-ish

	@Override
	protected void method_5958() {
		super.method_5958();
		if (!(method_37908() instanceof class_3218 world)) return;
		// Give a newborn a couple of ticks to reach clients before playing its birth.
		if (pendingStatus != 0 && field_6012 > 2) {
			playOneShot(pendingStatus, BORN_TICKS);
			pendingStatus = 0;
		}
		if (busyTicks > 0) busyTicks--;
		if (zapCooldown > 0) zapCooldown--;
		// On expiry only ACTION and ACTION_POS are reset. Readers must check ACTION before
		// trusting ACTION_ENTITY.
		if (actionTicks > 0 && --actionTicks == 0) {
			field_6011.method_12778(ACTION, ACTION_NONE);
			field_6011.method_12778(ACTION_POS, Optional.empty());
		}

		// Adding the entity id staggers the passes, so nearby beetles don't all work on the same
		// tick. For example, id 13 works at ages 7, 17, 27 and so on.
		if ((field_6012 + method_5628()) % WORK_TICKS == 0) {
			// A thunderstorm under open sky charges it a little.
			if (world.method_8546() && world.method_8311(method_24515().method_10084())
					&& addSpark(THUNDER_PER_WORK) > 0) {
				showAction(ACTION_DRINK, -1, null);
			}

			if (method_6181()) {
				drinkFromNodes(world);
				feedOwnersHook(world);
			}
		}

		// Healing costs stored charge.
		if (field_6012 % HEAL_TICKS == 0 && method_6032() < method_6063() && spendSpark(HEAL_COST)) {
			method_6025(1.0F);
		}

		// Out of phase with the work pass above.
		if ((field_6012 + method_5628()) % WORK_TICKS == 5) {
			greetOwner();
			shakeDry();
		}

		if (pointTicks > 0) tickPointing(world);
	}

	// --- work

	/** Remembers the current spot as home. */
	private void rememberHome(class_1657 player) {
		homePos = method_24515();
		homeWorld = method_37908().method_27983().method_29177().toString();
		playOneShot(STATUS_PERK, PERK_TICKS);
		method_5783(ModSounds.BEETLE_PING, 0.8f, 1.2f);
		player.method_7353(class_2561.method_43469("message.selredex.beetle.home_set", method_5476(),
				homePos.method_10263(), homePos.method_10264(), homePos.method_10260()), true);
	}

	/** Tells the owner how far and which way home is, and points at it for a ping's cost. */
	private void pointHome(class_1657 player) {
		class_2561 name = method_5476();
		if (homePos == null || !homeWorld.equals(method_37908().method_27983().method_29177().toString())) {
			player.method_7353(class_2561.method_43469(homePos == null
					? "message.selredex.beetle.home_none" : "message.selredex.beetle.home_elsewhere", name), true);
			playOneShot(STATUS_SHAKE, SHAKE_TICKS);
			return;
		}
		class_243 home = class_243.method_24955(homePos);
		double dx = home.field_1352 - method_23317(), dz = home.field_1350 - method_23321();
		// Distance is flat and ignores height. For example, dx = 6, dz = 8 gives 10.
		int distance = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
		// The checks for no home, another world and already home all cost nothing. Charge is spent
		// only once it will actually point.
		if (distance < 3) {
			player.method_7353(class_2561.method_43469("message.selredex.beetle.home_here", name), true);
			playOneShot(STATUS_PERK, PERK_TICKS);
			return;
		}
		if (!spendSpark(PING_COST)) {
			player.method_7353(class_2561.method_43469("message.selredex.beetle.home_low",
					name, getSpark(), PING_COST), true);
			return;
		}
		pointAt = home;
		pointTicks = POINT_TICKS;
		playOneShot(STATUS_POINT, POINT_TICKS);
		// The bearing is split into eight 45° steps, and floorMod turns negative angles into 0..7.
		// For example, dx = 0, dz = -10 gives step 0, dx = 10, dz = 0 gives step 2, and an angle
		// of -90° rounds to -2 and wraps to 6. Translation keys heading.0 to heading.7 must all
		// exist.
		int heading = Math.floorMod(Math.round((float) (class_3532.method_15349(dx, -dz) / (Math.PI / 4))), 8);
		player.method_7353(class_2561.method_43469("message.selredex.beetle.home", name, distance,
				class_2561.method_43471("message.selredex.beetle.heading." + heading)), true);
	}

	/** Each pointing tick: faces home, and at the arc ticks sends an arc toward it. */
	private void tickPointing(class_3218 world) {
		// Elapsed is read before the countdown, so it runs 0 to 29. Every entry in POINT_ARCS must
		// fall in that range or its arc never fires.
		int elapsed = POINT_TICKS - pointTicks;
		pointTicks--;
		if (pointAt == null) return;
		float yaw = (float) (class_3532.method_15349(pointAt.field_1350 - method_23321(),
				pointAt.field_1352 - method_23317()) * 57.2957763671875) - 90;
		method_36456(yaw);
		method_5636(yaw);
		method_5847(yaw);
		method_5988().method_6230(pointAt.field_1352, method_23320(), pointAt.field_1350, 60, 30);
		for (int i = 0; i < POINT_ARCS.length; i++) {
			if (elapsed != POINT_ARCS[i]) continue;
			class_243 ahead = class_243.method_1030(0, yaw);
			class_243 from = method_19538().method_1019(ahead.method_1021(0.7)).method_1031(0, 0.55, 0);
			// The arc follows the real distance but stops at POINT_REACH. A home 20 blocks away
			// still draws a 7-block arc.
			double reach = Math.min(POINT_REACH,
					Math.sqrt(method_5649(pointAt.field_1352, method_23318(), pointAt.field_1350)));
			class_243 to = from.method_1019(ahead.method_1021(reach)).method_1031(0, 0.3, 0);
			SparkFx.arc(world, from, to, SparkFx.HOME_COLOR, 0.8f);
			world.method_14199(class_2398.field_29644, to.field_1352, to.field_1351, to.field_1350,
					6, 0.15, 0.15, 0.15, 0.1);
			world.method_43128(null, from.field_1352, from.field_1351, from.field_1350, ModSounds.BEETLE_PING,
					class_3419.field_15254, 0.8f, 0.9f + i * 0.15f);
		}
	}

	// --- social

	/** Hello when the owner walks up: a greeting, once per arrival. */
	private void greetOwner() {
		if (!method_6181()) return;
		class_1309 owner = method_35057();
		// Leaving for more than 14 blocks or another world marks the owner as away. Between 5 and
		// 14 blocks nothing changes, so hovering at the edge cannot trigger repeated greetings.
		if (owner == null || owner.method_37908() != method_37908()
				|| method_5858(owner) > 14 * 14) { ownerAway = true; return; }
		if (ownerAway && !owner.method_7325() && method_5858(owner) < 5 * 5
				&& method_24828() && !isBusy() && method_6057(owner)) {
			ownerAway = false;
			method_5988().method_6226(owner, 60, 30);
			playOneShot(STATUS_GREET, GREET_TICKS);
			method_5783(ModSounds.BEETLE_AMBIENT, 0.8f, 1.35f);
		}
	}

	/** A quick full-body shake once it's dry again, on the ground. */
	private void shakeDry() {
		boolean wet = method_5721();
		if (wet) {
			wasWet = true;
		} else if (wasWet && method_24828() && !isBusy()) {
			wasWet = false;
			playOneShot(STATUS_SHAKE, SHAKE_TICKS);
		}
	}

	/** Sips from the first linked node that has charge to give. */
	private void drinkFromNodes(class_3218 world) {
		if (getSpark() >= CAPACITY) return;
		for (SparkNodeBlockEntity node : SparkLinks.nodesAround(world, method_24515(), getFrequency())) {
			if (node.role() == SparkRole.CONSUMER || node.getSpark() <= 0) continue;
			if (node instanceof SparkCellBlockEntity cell
					&& cell.effectiveMode() == CellMode.RESERVE) continue;
			// Asks only for what fits. For example, at 1490 spark it requests 10 rather than 30.
			int got = node.extract(Math.min(DRINK_PER_WORK, CAPACITY - getSpark()));
			if (got > 0) {
				addSpark(got);
				showAction(ACTION_DRINK, -1, node.method_11016());
				world.method_43128(null, method_23317(), method_23318(), method_23321(), ModSounds.ZAP,
						class_3419.field_15254, 0.08f, 1.6f + field_5974.method_43057() * 0.3f);
			}
			// At most one node is tapped per pass, even when that node yields nothing. Consumers,
			// empty nodes and cells in RESERVE mode are passed over without ending the loop.
			return;
		}
	}

	/** Pours stored charge into the owner's coilhook, held or in the inventory, when the owner is near and in sight. */
	private void feedOwnersHook(class_3218 world) {
		if (getSpark() <= 0) return;
		if (!(method_35057() instanceof class_3222 owner)) return;
		if (owner.method_7325() || method_5858(owner) > HOOK_RANGE * HOOK_RANGE) return;
		if (!method_6057(owner)) return;

		class_1268 chargeable = CoilhookItem.chargeableHand(owner);
		// A hook held in a hand takes priority. Otherwise it uses the first coilhook in the
		// inventory that still has room.
		class_1799 stack = chargeable != null ? owner.method_5998(chargeable) : hookInInventory(owner);
		if (stack.method_7960()) return;
		int got = CoilhookItem.addCharge(stack, Math.min(HOOK_PER_WORK, getSpark()));
		if (got <= 0) return;
		// Only what the hook actually accepted is taken out of the beetle.
		setSpark(getSpark() - got);
		// Arc to the hand holding the hook, or to the body for a hook in the inventory.
		showAction(chargeable == class_1268.field_5808 ? ACTION_ZAP_MAIN
				: chargeable == class_1268.field_5810 ? ACTION_ZAP_OFF : ACTION_ZAP_BODY, owner.method_5628(), null);
		method_5988().method_6226(owner, 30, 30);
		// The zap animation is limited to once per 40 ticks and never interrupts another one-shot.
		// The arcs and the sound still run every pass.
		if (zapCooldown == 0 && busyTicks == 0 && method_5942().method_6357() && !method_6172()) {
			playOneShot(STATUS_ZAP, ZAP_TICKS);
			zapCooldown = 40;
		}
		world.method_43128(null, owner.method_23317(), owner.method_23318() + 1.0, owner.method_23321(),
				ModSounds.ZAP, class_3419.field_15254, 0.12f, 1.5f + field_5974.method_43057() * 0.3f);

		// The advancement is granted on every pass that ends with a full hook. The message and
		// animation come only on the pass where it becomes full.
		boolean full = CoilhookItem.space(stack) == 0;
		if (full) ModAdvancements.grant(owner, ModAdvancements.BEETLE_HOOK);
		if (full && !hookWasFull) {
			owner.method_7353(class_2561.method_43469("message.selredex.beetle.hook_full",
					method_5476(), getSpark(), CAPACITY), true);
			if (!isBusy()) {
				if (method_6172()) playOneShot(STATUS_PERK, PERK_TICKS);
				else playOneShot(STATUS_HAPPY, HAPPY_TICKS);
			}
		}
		hookWasFull = full;
	}

	/**
	 * Slot order decides which hook is chosen. When no coilhook has room, the empty stack comes
	 * back instead of null, so callers test method_7960.
	 */
	private static class_1799 hookInInventory(class_1657 player) {
		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			class_1799 stack = player.method_31548().method_5438(i);
			if (stack.method_31574(ModItems.COILHOOK) && CoilhookItem.space(stack) > 0) return stack;
		}
		return class_1799.field_8037;
	}

	/** A lightning strike fills it up. */
	@Override
	public void method_5800(class_3218 world, class_1538 lightning) {
		// Already full: no particles and no animation.
		if (getSpark() >= CAPACITY) return;
		setSpark(CAPACITY);
		world.method_14199(class_2398.field_29644, method_23317(), method_23318() + 0.6, method_23321(),
				30, 0.4, 0.4, 0.4, 0.3);
		if (!isBusy()) playOneShot(STATUS_HAPPY, HAPPY_TICKS);
	}

	// --- movement

	@Override
	public void method_5773() {
		super.method_5773();
		if (method_37908().field_9236) {
			clientTick();
		} else {
			// Climbs while pushing against a wall, unless it's sitting.
			field_6011.method_12778(CLIMBING, field_5976 && !method_6172());
			dropStrayTarget();
			updateLantern((class_3218) method_37908());
		}
	}

	/** Drops a navigation target it has reached, or has chased too long without getting there. */
	private void dropStrayTarget() {
		if (!(method_5942() instanceof SpiderNavigationAccessor spider)) return;
		class_2338 target = spider.selredex$getTargetPos();
		if (target != null && method_5942().method_6357()) {
			double dx = target.method_10263() + 0.5 - method_23317();
			double dz = target.method_10260() + 0.5 - method_23321();
			double flat = dx * dx + dz * dz;
			boolean overhead = target.method_10264() - method_23318() >= 0.75;
			// A target at least 0.75 above the feet counts as reached only within 1 block
			// horizontally with field_5976 clear. A target at the same level counts within
			// STRAY_REACH.
			boolean arrived = overhead ? flat < 1.0 && !field_5976 : flat < STRAY_REACH * STRAY_REACH;
			// The stray count only runs while there is a target and method_6357 holds, and it
			// resets otherwise. After 100 such ticks the target is dropped.
			if (arrived || method_6172() || isBusy() || ++strayTicks > STRAY_TIMEOUT) {
				spider.selredex$setTargetPos(null);
				strayTicks = 0;
			}
			return;
		}
		strayTicks = 0;
	}

	/**
	 * Keeps a light block at its feet (or head, when the feet are taken) as bright as its charge,
	 * moving or clearing the old one as needed.
	 */
	private void updateLantern(class_3218 world) {
		int level = lanternLevel();
		class_2338 want = level > 0 ? lanternSpot(world) : null;
		// The light is left alone only when it sits at the wanted spot, is still
		// class_2246.field_31037, and already has the right level. In every other case it is
		// cleared and placed again.
		if (lanternPos != null) {
			class_2680 held = world.method_8320(lanternPos);
			if (lanternPos.equals(want) && held.method_27852(class_2246.field_31037)
					&& held.method_11654(class_6089.field_31187) == level) return;
			clearLantern(world);
		}
		// A new light is placed only into air and is recorded only if the set succeeds. When
		// neither spot is free, the beetle ends up with no light at all.
		if (want != null && world.method_8320(want).method_26215()
				&& world.method_8652(want, class_2246.field_31037.method_9564()
				.method_11657(class_6089.field_31187, level), 2)) {
			lanternPos = want;
		}
	}

	/** Where the light goes: feet first, head when the feet are taken, nowhere when both are. */
	@Nullable
	private class_2338 lanternSpot(class_3218 world) {
		class_2338 feet = method_24515();
		// A spot that already holds its own light still counts as free. Without this, the light
		// block would make the feet look occupied and the light would flip to the head every tick.
		if (feet.equals(lanternPos) || world.method_8320(feet).method_26215()) return feet;
		class_2338 head = feet.method_10084();
		if (head.equals(lanternPos) || world.method_8320(head).method_26215()) return head;
		return null;
	}

	/** Light level from charge; none when wild, dead or empty. */
	private int lanternLevel() {
		if (!method_6181() || !method_5805() || getSpark() <= 0) return 0;
		// Brightness runs from 5 to 12 with charge. For example, spark 1 gives 5, spark 750 gives
		// 5 + round(3.5) = 9, and a full 1500 gives 12.
		return 5 + Math.round(7f * getSpark() / CAPACITY);
	}

	private void clearLantern(class_1937 world) {
		if (lanternPos == null) return;
		// The old spot is emptied only if it still holds the light block, so a block that has
		// since replaced it stays put.
		if (world.method_8320(lanternPos).method_27852(class_2246.field_31037)) {
			world.method_8652(lanternPos, class_2246.field_10124.method_9564(), 2);
		}
		lanternPos = null;
	}

	@Override
	public void method_5650(class_1297.class_5529 reason) {
		// For the two listed removal reasons the light stays in the world. For every other reason
		// it is cleared before the entity goes.
		if (!method_37908().field_9236 && reason != class_1297.class_5529.field_27000
				&& reason != class_1297.class_5529.field_27001) {
			clearLantern(method_37908());
		}
		super.method_5650(reason);
	}

	/** Falls slowly, fluttering down. */
	@Override
	public void method_6007() {
		super.method_6007();
		class_243 velocity = method_18798();
		// While falling and neither climbing nor method_5799, vertical speed is scaled by 0.6
		// every tick.
		if (!method_24828() && velocity.field_1351 < 0 && !method_6101() && !method_5799()) {
			method_18799(velocity.method_18805(1, 0.6, 1));
		}
	}

	/** Takes no fall damage. */
	@Override
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
		return false;
	}

	@Override
	protected class_1408 method_5965(class_1937 world) {
		return new class_1410(this, world);
	}

	@Override
	public boolean method_6101() {
		return field_6011.method_12789(CLIMBING);
	}

	@Override
	public void method_29242(boolean flutter) {
		// Climbing is passed on as if flutter were set.
		super.method_29242(flutter || method_6101());
	}

	@Override
	public float method_6144(class_2338 pos, class_4538 world) {
		return 0F;
	}

	@Override
	public boolean method_5974(double distanceSquared) {
		// Never despawns once tamed.
		return !method_6181() && !method_16914();
	}

	@Override
	protected void method_56996() {
		class_1324 health = method_5996(class_5134.field_23716);
		if (health != null) {
			// Tamed beetles get 20 max health and are topped up at once. Wild ones keep 12.
			health.method_6192(method_6181() ? TAMED_HEALTH : WILD_HEALTH);
			if (method_6181()) method_6033(method_6063());
		}
	}

	// --- taming

	@Override
	public class_1269 method_5992(class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		class_1937 world = method_37908();

		if (stack.method_31574(class_1802.field_27022)) {
			if (!method_6181()) {
				if (world instanceof class_3218) {
					method_6475(player, hand, stack);
					// Each copper fed to a wild beetle has a 1-in-3 chance to tame it. Status byte
					// 7 is sent on success and 6 on failure.
					if (field_5974.method_43048(3) == 0) {
						method_6170(player);
						method_5942().method_6340();
						method_24346(true);
						world.method_8421(this, (byte) 7);
						playOneShot(STATUS_HAPPY, HAPPY_TICKS);
					} else {
						world.method_8421(this, (byte) 6);
						playOneShot(STATUS_EAT, EAT_TICKS);
					}
					method_5783(ModSounds.BEETLE_EAT, 0.8f, 1);
				}
				// Both sides return a result of the same kind, with the client side flag deciding
				// which.
				return class_1269.method_29236(world.field_9236);
			}
			// A tamed beetle takes copper only when hurt or short of charge. Otherwise the item is
			// not used.
			if (method_6032() < method_6063() || getSpark() < CAPACITY) {
				if (world instanceof class_3218) {
					method_6475(player, hand, stack);
					method_6025(COPPER_HEAL);
					addSpark(COPPER_SPARK);
					playOneShot(STATUS_EAT, EAT_TICKS);
					method_5783(ModSounds.BEETLE_EAT, 0.8f, 1);
				}
				return class_1269.method_29236(world.field_9236);
			}
			return class_1269.field_5811;
		}

		if (method_6181() && method_6171(player)) {
			// A tuning fork tunes the beetle, or with sneaking copies its frequency onto the fork.
			if (stack.method_7909() instanceof TuningForkItem) {
				if (world instanceof class_3218 server) {
					class_243 at = method_19538().method_1031(0, 0.8, 0);
					if (player.method_5715()) {
						stack.method_57379(ModComponents.FREQUENCY, getFrequency());
						TuningForkItem.ring(server, at, getFrequency());
						player.method_7353(class_2561.method_43469("message.selredex.fork.copied",
								Frequency.name(getFrequency())), true);
					} else {
						setFrequency(TuningForkItem.frequency(stack));
						TuningForkItem.ring(server, at, getFrequency());
						playOneShot(STATUS_PERK, PERK_TICKS);
						player.method_7353(class_2561.method_43469("message.selredex.beetle.tuned",
								method_5476(), Frequency.name(getFrequency())), true);
					}
				}
				return class_1269.method_29236(world.field_9236);
			}
			// Sneaking sets home here; otherwise it points toward home.
			if (stack.method_31574(class_1802.field_8251)) {
				if (world instanceof class_3218) {
					if (player.method_5715()) rememberHome(player);
					else pointHome(player);
				}
				return class_1269.method_29236(world.field_9236);
			}
			if (stack.method_7960()) {
				if (world instanceof class_3218) {
					// Sneaking climbs onto the shoulder or reports status; a plain click toggles sitting.
					if (player.method_5715()) {
						class_2561 name = method_5476();
						int spark = getSpark();
						// If the shoulder refuses, the click falls back to the status report.
						if (player instanceof class_3222 sp && mountOnShoulder(sp)) {
							player.method_7353(class_2561.method_43469("message.selredex.beetle.shoulder",
									name, spark, CAPACITY, Frequency.name(getFrequency())), true);
						} else {
							player.method_7353(class_2561.method_43469("message.selredex.beetle.status",
									name, spark, CAPACITY, Frequency.name(getFrequency()),
									class_2561.method_43471(method_24345() ? "message.selredex.beetle.sitting"
											: "message.selredex.beetle.following")), true);
							playOneShot(STATUS_PERK, PERK_TICKS);
						}
					} else {
						// Toggling the sit also stops navigation and clears the target, so it
						// doesn't walk off mid-sit.
						method_24346(!method_24345());
						field_6282 = false;
						method_5942().method_6340();
						method_5980(null);
					}
				}
				return class_1269.method_29236(world.field_9236);
			}
			return super.method_5992(player, hand);
		}

		return super.method_5992(player, hand);
	}

	/** Climbs onto a free shoulder of its owner, the way parrots do. */
	private boolean mountOnShoulder(class_3222 player) {
		if (method_5765() || method_5782() || field_6213 > 0) return false;
		class_2487 nbt = new class_2487();
		String id = method_5653();
		if (id == null) return false;
		nbt.method_10582("id", id);
		// Sitting is cleared only while the state is written, so the copy riding the shoulder is
		// not stored as sitting; the beetle itself keeps its sit order.
		boolean sitting = method_24345();
		method_24346(false);
		method_5647(nbt);
		method_24346(sitting);
		// The beetle is removed only after the player accepts the compound. When the player
		// refuses, it stays in the world as it was.
		if (!player.method_7298(nbt)) return false;
		method_37908().method_43128(null, player.method_23317(), player.method_23318() + 1.4, player.method_23321(),
				ModSounds.BEETLE_SHOULDER, class_3419.field_15254, 0.8f, 1);
		method_31472();
		return true;
	}

	public static boolean isShoulderBeetle(class_2487 nbt) {
		// Matching is by the saved id string, so SHOULDER_ID must equal the entity's registered
		// id.
		return !nbt.method_33133() && SHOULDER_ID.equals(nbt.method_10558("id"));
	}

	/** Every half second, each shoulder beetle trickles charge into its owner's coilhook. */
	public static void tickShoulders(class_3222 player) {
		// Runs every 10 ticks, the same rhythm as WORK_TICKS for a beetle on foot.
		if (player.method_7325() || player.field_6012 % WORK_TICKS != 0) return;
		var access = (PlayerEntityAccessor) player;
		class_2487 left = player.method_7356();
		if (isShoulderBeetle(left)) {
			class_2487 after = feedFromShoulder(player, left);
			if (after != null) access.selredex$setShoulderLeft(after);
		}
		class_2487 right = player.method_7308();
		if (isShoulderBeetle(right)) {
			class_2487 after = feedFromShoulder(player, right);
			if (after != null) access.selredex$setShoulderRight(after);
		}
	}

	/**
	 * Feeds a shoulder beetle's charge into the player's coilhook.
	 * Returns the updated shoulder nbt, or null when nothing changed.
	 */
	@Nullable
	private static class_2487 feedFromShoulder(class_3222 player, class_2487 beetle) {
		// Reads the "Spark" key written by method_5652. The two key names must stay the same.
		int spark = beetle.method_10550("Spark");
		if (spark <= 0) return null;
		class_1268 chargeable = CoilhookItem.chargeableHand(player);
		class_1799 stack = chargeable != null ? player.method_5998(chargeable) : hookInInventory(player);
		if (stack.method_7960()) return null;
		int got = CoilhookItem.addCharge(stack, Math.min(HOOK_PER_WORK, spark));
		if (got <= 0) return null;
		// The updated compound is returned, and the caller writes it back to the shoulder.
		class_2487 after = beetle.method_10553();
		after.method_10569("Spark", spark - got);
		player.method_37908().method_43128(null, player.method_23317(), player.method_23318() + 1.3,
				player.method_23321(), ModSounds.ZAP, class_3419.field_15254, 0.1f,
				1.5f + player.method_59922().method_43057() * 0.3f);
		if (CoilhookItem.space(stack) == 0) ModAdvancements.grant(player, ModAdvancements.BEETLE_HOOK);
		return after;
	}

	/**
	 * Drops every shoulder beetle at the given spot, owned by the player.
	 *
	 * @param onto where the beetles land.
	 * @return whether any beetle hopped off.
	 */
	public static boolean hopOffShoulders(class_3222 player, class_243 onto) {
		var access = (PlayerEntityAccessor) player;
		boolean any = false;
		for (boolean left : new boolean[] {true, false}) {
			class_2487 nbt = left ? player.method_7356() : player.method_7308();
			if (!isShoulderBeetle(nbt)) continue;
			class_1299.method_5892(nbt, player.method_37908()).ifPresent(entity -> {
				// A beetle set down is owned by this player, whatever its saved owner was.
				if (entity instanceof SparkBeetleEntity beetle) beetle.method_6174(player.method_5667());
				entity.method_5808(onto.field_1352, onto.field_1351, onto.field_1350, player.method_36454(), 0);
				player.method_51469().method_18768(entity);
			});
			if (left) access.selredex$setShoulderLeft(new class_2487());
			else access.selredex$setShoulderRight(new class_2487());
			any = true;
		}
		if (any) {
			player.method_37908().method_43128(null, onto.field_1352, onto.field_1351, onto.field_1350,
					ModSounds.BEETLE_SHOULDER, class_3419.field_15254, 0.7f, 0.8f);
		}
		return any;
	}

	/** Not breedable: new beetles come from lightning. */
	@Override
	public boolean method_6481(class_1799 stack) {
		return false;
	}

	@Nullable
	@Override
	public class_1296 method_5613(class_3218 world, class_1296 entity) {
		return null;
	}

	// --- sounds

	@Override
	protected class_3414 method_5994() {
		return ModSounds.BEETLE_AMBIENT;
	}

	@Override
	protected class_3414 method_6011(class_1282 source) {
		return ModSounds.BEETLE_HURT;
	}

	@Override
	protected class_3414 method_6002() {
		return ModSounds.BEETLE_DEATH;
	}

	@Override
	protected void method_5712(class_2338 pos, class_2680 state) {
		method_5783(ModSounds.BEETLE_STEP, 0.15f, 1);
	}

	@Override
	public int method_5970() {
		return 200;
	}

	// --- persistence

	@Override
	public void method_5652(class_2487 nbt) {
		super.method_5652(nbt);
		nbt.method_10569("Spark", getSpark());
		nbt.method_10569("Frequency", getFrequency());
		nbt.method_10569("Coat", getCoat().ordinal());
		if (homePos != null) {
			nbt.method_10544("Home", homePos.method_10063());
			nbt.method_10582("HomeWorld", homeWorld);
		}
		if (lanternPos != null) {
			nbt.method_10544("Lantern", lanternPos.method_10063());
			// A pos is only meaningful where it was taken: a light left in one dimension must not
			// come back on loading the other.
			nbt.method_10582("LanternWorld", method_37908().method_27983().method_29177().toString());
		}
	}

	@Override
	public void method_5749(class_2487 nbt) {
		super.method_5749(nbt);
		setSpark(nbt.method_10550("Spark"));
		setFrequency(nbt.method_10550("Frequency"));
		setCoat(BeetleCoat.byId(nbt.method_10550("Coat")));
		homePos = nbt.method_10545("Home") ? class_2338.method_10092(nbt.method_10537("Home")) : null;
		homeWorld = nbt.method_10558("HomeWorld");
		// A saved light position is restored only when it was saved in the dimension being loaded.
		// Otherwise it is forgotten, and that dimension's blocks are left untouched.
		lanternPos = nbt.method_10545("Lantern")
				&& nbt.method_10558("LanternWorld")
				.equals(method_37908().method_27983().method_29177().toString())
				? class_2338.method_10092(nbt.method_10537("Lantern")) : null;
	}

	// --- one-shot animations

	@Override
	public void method_5711(byte status) {
		class_7094 state = switch (status) {
			case STATUS_GROOM -> groomState;
			case STATUS_EAT -> eatState;
			case STATUS_KNOCK -> knockState;
			case STATUS_ZAP -> zapState;
			case STATUS_HAPPY -> happyState;
			case STATUS_STRETCH -> stretchState;
			case STATUS_PERK -> perkState;
			case STATUS_BORN -> bornState;
			case STATUS_SHAKE -> shakeState;
			case STATUS_SCRATCH -> scratchState;
			case STATUS_DANCE -> danceState;
			case STATUS_GREET -> greetState;
			case STATUS_POINT -> pointState;
			default -> null;
		};
		if (state == null) {
			super.method_5711(status);
			return;
		}
		// Only one one-shot plays at a time.
		stopOneShots();
		state.method_41322(field_6012);
		int length = switch (status) {
			case STATUS_GROOM -> GROOM_TICKS;
			case STATUS_EAT -> EAT_TICKS;
			case STATUS_KNOCK -> KNOCK_TICKS;
			case STATUS_ZAP -> ZAP_TICKS;
			case STATUS_HAPPY -> HAPPY_TICKS;
			case STATUS_STRETCH -> STRETCH_TICKS;
			case STATUS_PERK -> PERK_TICKS;
			case STATUS_SHAKE -> SHAKE_TICKS;
			case STATUS_SCRATCH -> SCRATCH_TICKS;
			case STATUS_DANCE -> DANCE_TICKS;
			case STATUS_GREET -> GREET_TICKS;
			case STATUS_POINT -> POINT_TICKS;
			// Statuses that are not one-shots returned early above, so only STATUS_BORN reaches this default.
			default -> BORN_TICKS;
		};
		// clientTick stops all one-shots once age passes this tick.
		oneShotEnd = field_6012 + length;
		sitTicks = 0;

		if (status == STATUS_BORN) {
			// The newborn keeps its flight pose for 20 ticks.
			landingTicks = 20;
			SparkFx.localRing.spawn(method_19538().method_1031(0, 0.05, 0), 0.3f, 3.2f, 18, SparkFx.STORM_COLOR, 0.9f);
			SparkFx.localRing.spawn(method_19538().method_1031(0, 0.05, 0), 0.1f, 1.6f, 26, SparkFx.SPARK_COLOR, 0.7f);
		}
	}

	private void stopOneShots() {
		groomState.method_41325();
		eatState.method_41325();
		knockState.method_41325();
		zapState.method_41325();
		happyState.method_41325();
		stretchState.method_41325();
		perkState.method_41325();
		bornState.method_41325();
		shakeState.method_41325();
		scratchState.method_41325();
		danceState.method_41325();
		greetState.method_41325();
		pointState.method_41325();
	}

	/** Drives a shoulder-riding copy by hand so it animates on its owner. */
	public void tickOnShoulder(class_1657 owner) {
		// The previous position is set before moving, so the next clientTick measures this tick's
		// move to the owner.
		field_6014 = method_23317();
		field_6036 = method_23318();
		field_5969 = method_23321();
		method_5814(owner.method_23317(), owner.method_23318() + 1.4, owner.method_23321());
		perched = true;
		field_6283 = 180;
		field_6220 = 180;
		field_6241 = 180;
		field_6259 = 180;
		method_24830(true);
		// Age is advanced here, so age-timed animations and oneShotEnd keep working on this copy.
		field_6012++;
		clientTick();
	}

	/** Plays a sound locally on the client, unless the beetle is silent. */
	private void clientSound(class_3414 sound, float volume) {
		if (!method_5701()) method_37908().method_8486(method_23317(), method_23318(), method_23321(), sound,
				method_5634(), volume, 0.9f + field_5974.method_43057() * 0.2f, false);
	}

	// --- animation (client only)

	private void clientTick() {
		if (field_6012 > oneShotEnd) stopOneShots();
		// A jump of more than three blocks is a teleport, not movement.
		double moved = new class_243(method_23317() - field_6014, method_23318() - field_6036,
				method_23321() - field_5969).method_1033();
		if (moved > 3) {
			// After a teleport, a short flight pose covers the jump and the trail restarts so it
			// doesn't streak across the gap.
			landingTicks = 12;
			wakeCount = 0;
		}
		// The landing pose fires as landingTicks runs out.
		if (landingTicks > 0 && --landingTicks == 0) land = 1;
		prevSit = sit;
		sit = approach(sit, method_6172() ? 1 : 0, 0.12f);

		sitTicks = method_6172() ? sitTicks + 1 : 0;
		// Drowsy after 600 ticks of sitting, or after 100 at night under open sky.
		boolean drowsy = sitTicks > 600
				|| (sitTicks > 100 && method_37908().method_23886() && method_37908().method_8311(method_24515()));
		prevSleep = sleep;
		// Falls asleep slowly, wakes quickly.
		sleep = approach(sleep, drowsy ? 1 : 0, drowsy ? 0.015f : 0.08f);

		// Counts as grounded with ground just below its feet.
		boolean grounded = method_24828() || !method_37908().method_8587(this,
				method_5829().method_989(0, -0.12, 0));
		boolean airborne = !grounded && !method_6101() && !method_5799() && !method_5765();
		// A beetle on a shoulder isn't on its own feet.
		footed = grounded && !perched;
		prevLand = land;
		land = Math.max(0F, land - 0.11f);
		// Only flights longer than 6 ticks count as a landing.
		if (!airborne && airTicks > 6) {
			land = 1;
			spawnLandingSparks();
		}
		airTicks = airborne ? airTicks + 1 : 0;
		// A little hop doesn't get the airborne pose: that takes a real flight.
		boolean flying = airTicks > 2 || landingTicks > 0 || bornState.method_41327();
		prevFly = fly;
		// Wings pop out fast and fold slow enough to watch them come back in.
		fly = approach(fly, flying ? 1 : 0, flying ? 0.3f : 0.14f);
		prevFlap = flap;
		flap += 1.15f * fly;

		prevTurn = turn;
		// Yaw change is wrapped, then scaled so a turn of 9° or more per tick reads as a full
		// turn.
		float dir = class_3532.method_15363(class_3532.method_15393(field_6283 - field_6220) / 9f, -1, 1);
		turn += (dir - turn) * 0.35f;

		prevShiver = shiver;
		if (shiverTicks > 0) shiverTicks--;
		else if (getSpark() >= CAPACITY && field_6213 == 0
				&& sleep < 0.5f && fly < 0.1f && field_5974.method_43048(400) == 0) {
			shiverTicks = 12;
			clientSound(ModSounds.BEETLE_CRACKLE, 0.5f);
		}
		shiver = approach(shiver, shiverTicks > 0 ? 1 : 0, 0.25f);

		prevBeg = beg;
		class_1657 nearby = method_37908().method_18460(this, 6);
		boolean tempting = nearby != null && field_6213 == 0
				&& sleep < 0.5f && fly < 0.1f
				&& (nearby.method_6047().method_31574(class_1802.field_27022)
				|| nearby.method_6079().method_31574(class_1802.field_27022));
		beg = approach(beg, tempting ? 1 : 0, 0.1f);

		// A damped spring toward noticing a player close by.
		prevAlert = alert;
		// Alert counts the nearest player only within a squared distance of 20, which is about 4.5
		// blocks.
		boolean playerNear = nearby != null && field_6213 == 0
				&& sleep < 0.5f && method_5858(nearby) < 20;
		// The damping is 0.72 per tick, so alert can overshoot before settling on 0 or 1.
		alertV = (alertV + ((playerNear ? 1F : 0F) - alert) * 0.22f) * 0.72f;
		alert += alertV;

		/*
		 * Sway follows changes in the body's movement, the way a hung weight carries speed.
		 * A teleport counts as no movement.
		 */
		class_243 step = moved > 3 ? class_243.field_1353
				: new class_243(method_23317() - field_6014, method_23318() - field_6036, method_23321() - field_5969);
		// dStep is the change in per-tick movement. Because a teleport stores a zero step, the
		// tick after it sees its whole step as one impulse.
		class_243 dStep = moved > 3 ? class_243.field_1353 : step.method_1020(lastStep);
		lastStep = step;
		double yawRad = Math.toRadians(field_6283);
		// The movement change is split into forward and sideways parts relative to the body's
		// facing.
		float fwd = (float) (-Math.sin(yawRad) * dStep.field_1352 + Math.cos(yawRad) * dStep.field_1350);
		float side = (float) (Math.cos(yawRad) * dStep.field_1352 + Math.sin(yawRad) * dStep.field_1350);
		float turnRate = class_3532.method_15393(field_6283 - field_6220) / 9f;
		prevSwayX = swayX;
		prevSwayY = swayY;
		prevSwayZ = swayZ;
		// Impulses kick the swing; the spring's own restoring force plus damping carry it back.
		swayXv = (swayXv - side * 7f + turnRate * 0.22f - swayX * 0.24f) * 0.78f;
		swayYv = (swayYv + (float) dStep.field_1351 * 3.2f - swayY * 0.24f) * 0.78f;
		swayZv = (swayZv + fwd * 7f - swayZ * 0.24f) * 0.78f;
		swayX = class_3532.method_15363(swayX + swayXv, -1.6f, 1.6f);
		swayY = class_3532.method_15363(swayY + swayYv, -1.6f, 1.6f);
		swayZ = class_3532.method_15363(swayZ + swayZv, -1.6f, 1.6f);
		// Settling into or rising from a sit bumps the sway.
		boolean sitting = method_6172();
		if (sitting != wasSitting && field_6012 > 5) swayYv += sitting ? 0.55f : -0.5f;
		wasSitting = sitting;
		prevTurnCycle = turnCycle;
		turnCycle += Math.abs(class_3532.method_15393(field_6283 - field_6220)) * 0.11f;

		prevBlink = blink;
		if (blinkTicks > 0) {
			// A double blink runs 3 ticks shut, a 3-tick pause, then 3 ticks shut again.
			if (--blinkTicks == 0 && blinkAgain) {
				blinkAgain = false;
				blinkPause = 3;
			}
		} else if (blinkPause > 0) {
			if (--blinkPause == 0) blinkTicks = 3;
		} else if (field_5974.method_43048(90) == 0) {
			blinkTicks = 3;
			// Sometimes a quick second blink follows.
			blinkAgain = field_5974.method_43048(4) == 0;
		}
		blink = approach(blink, blinkTicks > 0 ? 1 : 0, 0.5f);

		prevMicroBlend = microBlend;
		boolean calm = field_6213 == 0 && sleep < 0.3f && fly < 0.1f && field_6012 > oneShotEnd
				&& field_42108.method_48566() < 0.15f
				&& beg < 0.3f && rear < 0.1f && drink < 0.1f && climb < 0.1f;
		if (micro != MICRO_NONE) {
			microAge++;
			// Once calm breaks, the one-shot fades out and cannot fade back in.
			microEnding |= !calm;
			microBlend = approach(microBlend, microEnding ? 0 : 1, 0.2f);
			if (microAge >= microLength || (microEnding && microBlend <= 0)) {
				micro = MICRO_NONE;
				microEnding = false;
				microBlend = 0;
				prevMicroBlend = 0;
				// The next micro one-shot waits 30 to 99 calm ticks.
				microWait = 30 + field_5974.method_43048(70);
			}
		} else if (calm && --microWait <= 0) {
			// Picks 1 to 10. MICRO_LENGTH index 0 belongs to MICRO_NONE, so the table needs
			// exactly one entry per MICRO_* constant.
			micro = 1 + field_5974.method_43048(MICRO_LENGTH.length - 1);
			// No bouncing while sitting.
			if (sitting && micro == MICRO_BOUNCE) micro = MICRO_TILT;
			microSide = field_5974.method_43056() ? 1 : -1;
			microAge = 0;
			microLength = MICRO_LENGTH[micro];
			if (micro == MICRO_SNIFF) clientSound(ModSounds.BEETLE_SNIFF, 0.6f);
			else if (micro == MICRO_FLUTTER || micro == MICRO_WIGGLE)
				clientSound(ModSounds.BEETLE_RUSTLE, 0.6f);
		}

		prevClimb = climb;
		climb = approach(climb, method_6101() && !grounded ? 1 : 0, 0.2f);
		prevClimbCycle = climbCycle;
		climbCycle += (float) Math.abs(method_23318() - field_6036) * 6 * climb;

		byte action = getAction();
		// Every zap action must sit at or above ACTION_ZAP_MAIN for this check to hold.
		boolean zapping = action >= ACTION_ZAP_MAIN;
		prevRear = rear;
		rear = approach(rear, zapping && !method_6172() ? 1 : 0, 0.15f);

		prevDrink = drink;
		drink = approach(drink, action == ACTION_DRINK ? 1 : 0, 0.15f);

		prevGlow = glow;
		glow = approach(glow, (float) getSpark() / CAPACITY, 0.05f);

		// A ring buffer where wakeHead is the next slot to write and wakeCount caps at WAKE.
		wake[wakeHead] = method_19538().method_1031(0, 0.42, 0);
		wakeHead = (wakeHead + 1) % WAKE;
		wakeCount = Math.min(wakeCount + 1, WAKE);

		spawnClientEffects(action);
	}

	/** Charge arcs and ambience, drawn from the renderer's world-space anchors where fresh. */
	private void spawnClientEffects(byte action) {
		class_1937 world = method_37908();
		class_243 l = anchor(leftProngAnchor, 0.09, 0.78, 0.5);
		class_243 r = anchor(rightProngAnchor, -0.09, 0.78, 0.5);
		class_243 forks = l.method_35590(r, 0.5);
		float charge = (float) getSpark() / CAPACITY;

		// A hum between the prongs when the battery is worth looking at.
		if (charge > 0.3f && field_6213 == 0
				&& field_5974.method_43048(charge >= 1 ? 5 : charge > 0.6f ? 12 : 30) == 0) {
			SparkFx.localArc.spawn(l, r, SparkFx.SPARK_COLOR, 0.1f);
		}
		// Charge leaking out to the clubs.
		if (charge > 0.6f && field_6213 == 0 && field_5974.method_43048(60) == 0) {
			boolean onLeft = field_5974.method_43056();
			class_243 club = onLeft ? anchor(leftClubAnchor, 0.2, 0.35, 0.62)
					: anchor(rightClubAnchor, -0.2, 0.35, 0.62);
			SparkFx.localArc.spawn(onLeft ? l : r, club, SparkFx.SPARK_COLOR, 0.12f);
		}
		// A full beetle idly sparks at the tips.
		if (charge >= 1 && field_5974.method_43048(18) == 0) {
			class_243 tip = field_5974.method_43056() ? l : r;
			world.method_8406(class_2398.field_29644, tip.field_1352, tip.field_1351, tip.field_1350,
					(field_5974.method_43058() - 0.5) * 0.1, 0.05, (field_5974.method_43058() - 0.5) * 0.1);
		}
		// In flight, a charged beetle scatters sparks on the way down.
		if (fly > 0.5f && charge > 0.3f && field_5974.method_43048(3) == 0) {
			world.method_8406(class_2398.field_29644,
					method_23317() + (field_5974.method_43058() - 0.5) * 0.4, method_23318() + 0.3,
					method_23321() + (field_5974.method_43058() - 0.5) * 0.4, 0, -0.05, 0);
		}
		// Shivering crackles between the prongs and spills sparks.
		if (shiverTicks > 0 && field_6213 == 0) {
			if (shiverTicks % 3 == 0) SparkFx.localArc.spawn(l, r, SparkFx.SPARK_COLOR, 0.22f);
			if (field_5974.method_43048(2) == 0) {
				class_243 tip = field_5974.method_43056() ? l : r;
				world.method_8406(class_2398.field_29644, tip.field_1352, tip.field_1351, tip.field_1350,
						(field_5974.method_43058() - 0.5) * 0.25, 0.08 + field_5974.method_43058() * 0.1,
						(field_5974.method_43058() - 0.5) * 0.25);
			}
		}
		// A full beetle pulses a ring on the ground now and then; a charged one trails sparks when moving fast.
		if (charge >= 1 && field_6213 == 0 && footed && fly < 0.1f
				&& (field_6012 + method_5628() * 7) % 44 == 0) {
			SparkFx.localRing.spawn(method_19538().method_1031(0, 0.03, 0), 0.3f, 1.15f, 30, SparkFx.SPARK_COLOR, 0.4f);
		}
		if (charge > 0.5f && footed && fly < 0.1f && field_42108.method_48566() > 0.35f
				&& field_5974.method_43048(6) == 0) {
			world.method_8406(class_2398.field_29644,
					method_23317() + (field_5974.method_43058() - 0.5) * 0.7, method_23318() + 0.04,
					method_23321() + (field_5974.method_43058() - 0.5) * 0.7, 0, 0.02, 0);
		}
		// Drinking: arc from the node to the prongs.
		if (action == ACTION_DRINK && field_6012 % 3 == 0) {
			Optional<class_2338> node = getActionPos();
			if (node.isPresent()) {
				class_2338 pos = node.get();
				class_243 source = world.method_8321(pos) instanceof SparkNodeBlockEntity n
						? n.arcAnchor() : class_243.method_24953(pos);
				SparkFx.localArc.spawn(source, forks, SparkFx.SPARK_COLOR, 0.3f);
			} else if (field_6012 % 6 == 0) {
				// No node to arc from, so a tip sparks upward while it draws.
				class_243 tip = field_5974.method_43056() ? l : r;
				class_243 up = tip.method_1031((field_5974.method_43058() - 0.5) * 0.4,
						0.45 + field_5974.method_43058() * 0.35, (field_5974.method_43058() - 0.5) * 0.4);
				SparkFx.localArc.spawn(tip, up, SparkFx.STORM_COLOR, 0.15f);
			}
		} else if (action >= ACTION_ZAP_MAIN && field_6012 % 5 == 0) {
			// Delivering: arc from the prongs to the owner's hand or body.
			if (world.method_8469(getActionEntity()) instanceof class_1657 player) {
				class_243 hand = action == ACTION_ZAP_BODY
						? player.method_19538().method_1031(0, player.method_17682() * 0.55, 0)
						: SparkFx.handPos(player, action == ACTION_ZAP_MAIN ? class_1268.field_5808 : class_1268.field_5810);
				SparkFx.localArc.spawn(forks, hand, SparkFx.SPARK_COLOR, 0.35f);
			}
		}
	}

	/** A ring and a burst of sparks on landing, when charged enough. */
	private void spawnLandingSparks() {
		// Below 500 spark, a third of capacity, a landing makes no effects.
		if (getSpark() < 500 || field_6213 > 0) return;
		SparkFx.localRing.spawn(method_19538().method_1031(0, 0.04, 0), 0.2f,
				0.9f + 0.9f * getSpark() / CAPACITY, 12, SparkFx.SPARK_COLOR, 0.7f);
		for (int i = 0; i < 6; i++) {
			double angle = field_5974.method_43058() * Math.PI * 2;
			method_37908().method_8406(class_2398.field_29644, method_23317() + Math.cos(angle) * 0.35,
					method_23318() + 0.05, method_23321() + Math.sin(angle) * 0.35,
					Math.cos(angle) * 0.12, 0.03, Math.sin(angle) * 0.12);
		}
	}

	/** The renderer's anchor while it is fresh; otherwise an estimate from the body's position and facing. */
	private class_243 anchor(class_243 tracked, double lx, double ly, double lz) {
		// Anchors from the renderer count as fresh for 2 ticks.
		if ((long) field_6012 - anchorsAge <= 2) return tracked;
		double rad = Math.toRadians(field_6283);
		double sin = Math.sin(rad), cos = Math.cos(rad);
		// lx is sideways and lz is forward, both rotated by body yaw.
		return method_19538().method_1031(-sin * lz + cos * lx, ly, cos * lz + sin * lx);
	}

	private static float approach(float current, float target, float speed) {
		// Steps by at most speed and never overshoots the target.
		return current < target ? Math.min(target, current + speed) : Math.max(target, current - speed);
	}

	private static float lerp(float t, float a, float b) {
		return class_3532.method_16439(t, a, b);
	}

	public float sitAmount(float t) { return lerp(t, prevSit, sit); }
	public float sleepAmount(float t) { return lerp(t, prevSleep, sleep); }
	public float flyAmount(float t) { return lerp(t, prevFly, fly); }
	public float flapPhase(float t) { return lerp(t, prevFlap, flap); }
	public float climbAmount(float t) { return lerp(t, prevClimb, climb); }
	public float climbCycle(float t) { return lerp(t, prevClimbCycle, climbCycle); }
	public float rearAmount(float t) { return lerp(t, prevRear, rear); }
	public float drinkAmount(float t) { return lerp(t, prevDrink, drink); }
	public float glowAmount(float t) { return lerp(t, prevGlow, glow); }
	public float turnAmount(float t) { return lerp(t, prevTurn, turn); }
	public float landAmount(float t) { return lerp(t, prevLand, land); }
	public float shiverAmount(float t) { return lerp(t, prevShiver, shiver); }
	public float begAmount(float t) { return lerp(t, prevBeg, beg); }
	public float swayX(float t) { return lerp(t, prevSwayX, swayX); }
	public float swayY(float t) { return lerp(t, prevSwayY, swayY); }
	public float swayZ(float t) { return lerp(t, prevSwayZ, swayZ); }
	public float turnCycle(float t) { return lerp(t, prevTurnCycle, turnCycle); }
	public float blinkAmount(float t) { return lerp(t, prevBlink, blink); }
	public float alertAmount(float t) { return lerp(t, prevAlert, alert); }
	public int microKind() { return micro; }
	public float microProgress(float t) {
		// Clamped to 0..1. microLength starts at 1, so the division never uses 0.
		return class_3532.method_15363((microAge + t) / microLength, 0, 1);
	}
	public float microBlend(float t) { return lerp(t, prevMicroBlend, microBlend); }
	public int microSide() { return microSide; }

	@Override
	public class_1924 method_48926() {
		return super.method_37908();
	}
}
