// Stand-in for Minecraft's net.minecraft.entity.Entity: position, rotation, velocity, box, tracked data, NBT and removal.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.Nullable;

/**
 * Holds an entity's position, box, rotation, velocity, tracked flags, riding links and removal
 * state, and moves it with its own simplified block collision. On the client, a mirrored entity
 * with serverPos set jumps to that spot instead of simulating.
 */
public abstract class class_1297 implements class_5568, class_1275 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    /** Flag bits as in the game: 1 sneaking, 3 sprinting, 5 invisible. */
    protected static final class_2940<Byte> field_5990 = class_2945.method_12791(class_1297.class, class_2943.field_13319);
    private static final class_2940<Boolean> SILENT = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Boolean> NO_GRAVITY = class_2945.method_12791(class_1297.class, class_2943.field_13323);

    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID field_6021;
    private class_243 pos = class_243.field_1353;
    private class_2338 blockPos = new class_2338(0, 0, 0);
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    public float field_5982; // prevYaw
    public float field_6004; // prevPitch
    private class_238 boundingBox;
    public double field_6014; // prevX
    public double field_6036; // prevY
    public double field_5969; // prevZ
    private boolean onGround;
    public boolean field_5976; // horizontalCollision
    public boolean field_5992; // verticalCollision
    public boolean field_6007; // velocityDirty
    public boolean field_6037; // velocityModified
    public int field_6012; // age
    public float field_6017; // fallDistance
    protected boolean field_5957; // touchingWater
    public final class_5819 field_5974; // random
    public final class_2945 field_6011; // dataTracker
    @Nullable private class_5529 removalReason;
    @Nullable private class_2561 customName;
    @Nullable private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    /** Host side, client: where the server last had this mirrored entity; its client tick moves it there. */
    @Nullable class_243 serverPos;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = class_5819.method_43047();
        // Both halves are raw random longs, so this UUID lacks the version-4 and variant bits that
        // the game sets on its random entity UUIDs.
        this.field_6021 = new UUID(field_5974.method_43055(), field_5974.method_43055());
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        builder.method_56912(field_5990, (byte) 0);
        builder.method_56912(SILENT, false);
        builder.method_56912(NO_GRAVITY, false);
        method_5693(builder);
        this.field_6011 = builder.method_56896();
        method_5814(0, 0, 0);
    }

    // initDataTracker: subclasses add their tracked values with their defaults
    protected void method_5693(class_2945.class_9222 builder) { }

    // onTrackedDataSet: called when a tracked value arrives from the other side
    public void method_5674(class_2940<?> data) { }

    // --- identity

    @Override
    public int method_5628() { return id; }

    // setId
    public void method_5838(int id) { this.id = id; }

    @Override
    public UUID method_5667() { return field_6021; }

    // getType
    public class_1299<?> method_5864() { return type; }

    // getWorld
    public class_1937 method_37908() { return world; }

    // setWorld
    public void method_51502(class_1937 world) { this.world = world; }

    // getRandom
    public class_5819 method_59922() { return field_5974; }

    // getSavedEntityId: the registered id of the type, or null for types that are not saved (players)
    @Nullable
    public String method_5653() {
        if (!type.method_5893()) return null;
        class_2960 id = class_7923.field_41177.method_10221(type);
        return id == null ? null : id.toString();
    }

    // --- names

    @Override
    public class_2561 method_5477() {
        return customName != null ? customName : method_23315();
    }

    // getDefaultName
    protected class_2561 method_23315() { return type.method_5897(); }

    /**
     * This stub returns the bare name, while the game's Entity decorates it with the scoreboard
     * team and adds a hover event and the UUID as insertion text.
     */
    @Override
    public class_2561 method_5476() { return method_5477(); }

    @Override
    public boolean method_16914() { return customName != null; }

    @Override
    @Nullable
    public class_2561 method_5797() { return customName; }

    // setCustomName
    public void method_5665(@Nullable class_2561 name) { this.customName = name; }

    // --- position and rotation

    // getPos
    public final class_243 method_19538() { return pos; }

    public final double method_23317() { return pos.field_1352; }

    public final double method_23318() { return pos.field_1351; }

    public final double method_23321() { return pos.field_1350; }

    @Override
    public class_2338 method_24515() { return blockPos; }

    // getEyeY
    public final double method_23320() { return pos.field_1351 + method_5751(); }

    // getEyePos
    public final class_243 method_33571() { return new class_243(method_23317(), method_23320(), method_23321()); }

    // getStandingEyeHeight
    public float method_5751() { return type.method_55686(); }

    // getWidth
    public float method_17681() { return type.method_17685(); }

    // getHeight
    public float method_17682() { return type.method_17686(); }

    // setPosition
    public void method_5814(double x, double y, double z) {
        method_33574(new class_243(x, y, z));
    }

    // setPos: moves the entity and its box
    public void method_33574(class_243 to) {
        this.pos = to;
        this.blockPos = class_2338.method_49638(to);
        this.boundingBox = method_33332();
    }

    // calculateBoundingBox: the type's dimensions around the feet
    protected class_238 method_33332() {
        double half = method_17681() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half,
                pos.field_1352 + half, pos.field_1351 + method_17682(), pos.field_1350 + half);
    }

    @Override
    public class_238 method_5829() { return boundingBox; }

    // refreshPositionAndAngles: a spawn or teleport, with no lerp from the old spot
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        resetPrevPosition();
    }

    // refreshPositionAfterTeleport
    public void method_29495(class_243 to) {
        method_5808(to.field_1352, to.field_1351, to.field_1350, yaw, pitch);
    }

    private void resetPrevPosition() {
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    // getLerpedPos
    public final class_243 method_30950(float delta) {
        return new class_243(field_6014 + (pos.field_1352 - field_6014) * delta,
                field_6036 + (pos.field_1351 - field_6036) * delta,
                field_5969 + (pos.field_1350 - field_5969) * delta);
    }

    // getCameraPosVec
    public final class_243 method_5836(float delta) {
        return method_30950(delta).method_1031(0, method_5751(), 0);
    }

    // getYaw
    public float method_36454() { return yaw; }

    // setYaw
    public void method_36456(float yaw) { this.yaw = yaw; }

    // getPitch
    public float method_36455() { return pitch; }

    // setPitch
    public void method_36457(float pitch) { this.pitch = Math.max(-90, Math.min(90, pitch)); }

    // getYaw(tickDelta)
    public float method_5705(float delta) {
        return delta == 1.0F ? yaw : field_5982 + (yaw - field_5982) * delta;
    }

    // getBodyYaw
    public float method_43078() { return yaw; }

    // setBodyYaw
    public void method_5636(float bodyYaw) { }

    // setHeadYaw
    public void method_5847(float headYaw) { }

    // getRotationVec
    public final class_243 method_5828(float delta) {
        return method_5631(delta == 1.0F ? pitch : field_6004 + (pitch - field_6004) * delta, method_5705(delta));
    }

    // getRotationVector(pitch, yaw)
    protected final class_243 method_5631(float pitch, float yaw) {
        float p = pitch * 0.017453292F;
        float y = -yaw * 0.017453292F;
        float cy = (float) Math.cos(y), sy = (float) Math.sin(y);
        float cp = (float) Math.cos(p), sp = (float) Math.sin(p);
        return new class_243(sy * cp, -sp, cy * cp);
    }

    // squaredDistanceTo
    public double method_5649(double x, double y, double z) {
        double dx = method_23317() - x, dy = method_23318() - y, dz = method_23321() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 to) { return method_5649(to.field_1352, to.field_1351, to.field_1350); }

    public double method_5858(class_1297 other) { return method_5707(other.method_19538()); }

    // distanceTo
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    // getTargetingMargin
    public float method_5871() { return 0; }

    // --- velocity and movement

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

    public boolean method_24828() { return onGround; }

    public void method_24830(boolean onGround) { this.onGround = onGround; }

    // hasNoGravity
    public boolean method_5740() { return field_6011.method_12789(NO_GRAVITY); }

    // setNoGravity
    public void method_5875(boolean noGravity) { field_6011.method_12778(NO_GRAVITY, noGravity); }

    /**
     * Moves by the given offset, stopped by the collision boxes of the blocks in the way, one axis
     * at a time (Y first, then X and Z). Sets onGround, the collision flags and the fall distance.
     */
    public void move(class_243 movement) {
        // This stub is much simpler than the game's Entity.move. Only block collision shapes stop
        // it: there are no entity collision boxes, no step-up, no slowdown from blocks such as
        // cobwebs, and no landing callback to the block below.
        double dx = movement.field_1352, dy = movement.field_1351, dz = movement.field_1350;
        class_238 box = method_5829();
        List<class_238> boxes = world == null ? List.of()
                : class_1297.collisionBoxes(world, this, box.method_18804(movement).method_1014(1.0E-7));
        double my = dy;
        for (class_238 b : boxes) my = clip(b, box, my, 1);
        box = box.method_989(0, my, 0);
        double mx = dx;
        for (class_238 b : boxes) mx = clip(b, box, mx, 0);
        box = box.method_989(mx, 0, 0);
        double mz = dz;
        for (class_238 b : boxes) mz = clip(b, box, mz, 2);
        box = box.method_989(0, 0, mz);

        method_5814(method_23317() + mx, method_23318() + my, method_23321() + mz);
        field_5976 = mx != dx || mz != dz;
        field_5992 = my != dy;
        onGround = field_5992 && dy < 0;
        if (onGround) {
            if (field_6017 > 0) method_5747(field_6017, 1.0F, new class_1282("fall"));
            field_6017 = 0;
        } else if (my < 0) {
            field_6017 -= (float) my;
        }
        double vx = mx != dx ? 0 : velocity.field_1352;
        double vy = my != dy ? 0 : velocity.field_1351;
        double vz = mz != dz ? 0 : velocity.field_1350;
        velocity = new class_243(vx, vy, vz);
    }

    /** The collision boxes of the blocks touching the given box. */
    static List<class_238> collisionBoxes(class_1937 world, @Nullable class_1297 entity, class_238 area) {
        List<class_238> out = new ArrayList<>();
        int x0 = (int) Math.floor(area.field_1323), x1 = (int) Math.floor(area.field_1320);
        int y0 = (int) Math.floor(area.field_1322) - 1, y1 = (int) Math.floor(area.field_1325);
        int z0 = (int) Math.floor(area.field_1321), z1 = (int) Math.floor(area.field_1324);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 state = world.method_8320(p);
                    if (state == null) continue;
                    class_265 shape = state.method_26220(world, p);
                    if (shape == null || shape.method_1110()) continue;
                    for (class_238 b : shape.method_1090()) {
                        class_238 moved = b.method_989(x, y, z);
                        if (moved.method_994(area)) out.add(moved);
                    }
                }
            }
        }
        return out;
    }

    private static boolean overlaps(double aMin, double aMax, double bMin, double bMax) {
        return aMin < bMax - 1.0E-7 && aMax > bMin + 1.0E-7;
    }

    /** Clips a move d along one axis (0 x, 1 y, 2 z) against block box b when the two overlap on the other axes. */
    private static double clip(class_238 b, class_238 box, double d, int axis) {
        double[] bl = {b.field_1323, b.field_1322, b.field_1321}, bh = {b.field_1320, b.field_1325, b.field_1324};
        double[] l = {box.field_1323, box.field_1322, box.field_1321}, h = {box.field_1320, box.field_1325, box.field_1324};
        for (int i = 0; i < 3; i++) if (i != axis && !overlaps(l[i], h[i], bl[i], bh[i])) return d;
        if (d > 0 && h[axis] <= bl[axis] + 1.0E-7) return Math.min(d, bl[axis] - h[axis]);
        if (d < 0 && l[axis] >= bh[axis] - 1.0E-7) return Math.max(d, bh[axis] - l[axis]);
        return d;
    }

    // --- ticking

    /** One tick of a plain entity: the base tick, then its velocity moves it, with gravity and drag. */
    public void method_5773() {
        // The game's plain Entity.tick only runs the base tick. The gravity of 0.04, the drag of
        // 0.98 and the bounce on landing belong to this stub alone, so a bare subclass falls and
        // slides here where it would stay still in the game.
        method_5670();
        if (followServer()) return;
        if (!method_5740()) velocity = velocity.method_1031(0, -0.04, 0);
        move(velocity);
        velocity = velocity.method_18805(0.98, 0.98, 0.98);
        if (onGround) velocity = velocity.method_18805(0.7, -0.5, 0.7);
    }

    /** Host side: a mirrored entity on the client takes the server's position instead of moving itself. */
    boolean followServer() {
        if (world == null || !world.field_9236 || serverPos == null) return false;
        method_33574(serverPos);
        return true;
    }

    // baseTick: remembers the last position, updates water contact and counts the age
    public void method_5670() {
        resetPrevPosition();
        // Here any fluid in the feet block counts, lava included, and the box's height is ignored;
        // the game's check looks only for water-tagged fluids across the entity's box.
        field_5957 = touchesWater();
        if (field_5957) field_6017 = 0;
        field_6012++;
    }

    private boolean touchesWater() {
        if (world == null) return false;
        class_3610 fluid = world.method_8316(blockPos);
        return fluid != null && !fluid.method_15769();
    }

    // isTouchingWater
    public boolean method_5799() { return field_5957; }

    // isTouchingWaterOrRain
    public boolean method_5721() {
        return field_5957 || (world != null && (world.method_8520(blockPos) || world.method_8520(blockPos.method_10084())));
    }

    // handleFallDamage: a plain entity takes none
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) { return false; }

    // --- flags

    protected boolean method_5795(int index) { return (field_6011.method_12789(field_5990) & (1 << index)) != 0; }

    protected void method_5729(int index, boolean value) {
        byte b = field_6011.method_12789(field_5990);
        field_6011.method_12778(field_5990, (byte) (value ? b | (1 << index) : b & ~(1 << index)));
    }

    public boolean method_5715() { return method_5795(1); }

    // setSneaking
    public void method_5660(boolean sneaking) { method_5729(1, sneaking); }

    public boolean method_18276() { return method_5715(); }

    public boolean method_5767() { return method_5795(5); }

    public boolean method_5701() { return field_6011.method_12789(SILENT); }

    // setSilent
    public void method_5803(boolean silent) { field_6011.method_12778(SILENT, silent); }

    public boolean method_7325() { return false; }

    // --- riding

    public boolean method_5765() { return vehicle != null; }

    public boolean method_5782() { return !passengers.isEmpty(); }

    // stopRiding
    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    // getRootVehicle
    public class_1297 method_5668() {
        class_1297 e = this;
        while (e.vehicle != null) e = e.vehicle;
        return e;
    }

    public boolean method_5794(class_1297 other) { return method_5668() == other.method_5668(); }

    // --- life and removal

    public boolean method_5805() { return !method_31481(); }

    public boolean method_31481() { return removalReason != null; }

    public void method_5650(class_5529 reason) { method_31745(reason); }

    // setRemoved
    public final void method_31745(class_5529 reason) {
        // In this stub the entity always dismounts, whatever the reason. The game's setRemoved
        // dismounts it only for killed or discarded removals, and it also reports the removal to
        // the entity's change listener, which this stub has none of.
        if (removalReason == null) removalReason = reason;
        method_5848();
        for (class_1297 p : List.copyOf(passengers)) p.method_5848();
    }

    public void method_31472() { method_5650(class_5529.field_26999); }

    // damage: a plain entity ignores it
    public boolean method_5643(class_1282 source, float amount) { return false; }

    // onStruckByLightning: five damage from the bolt
    public void method_5800(class_3218 world, class_1538 lightning) {
        // This stub sets no fire, while the game's Entity also adds fire ticks and sets the entity
        // burning when a bolt strikes it.
        method_5643(new class_1282("lightning_bolt", lightning), 5.0F);
    }

    // handleStatus: the game's entity statuses the plain entity knows nothing about
    public void method_5711(byte status) { }

    // interact: a plain entity does nothing with a player's use
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    // --- sounds

    public class_3419 method_5634() { return class_3419.field_15254; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!method_5701() && world != null) {
            world.method_43128(null, method_23317(), method_23318(), method_23321(), sound, method_5634(), volume, pitch);
        }
    }

    protected void method_5712(class_2338 pos, class_2680 state) { }

    // --- raycast

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 from = method_5836(tickDelta);
        class_243 to = from.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        return world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                includeFluids ? class_3959.class_242.field_1347 : class_3959.class_242.field_1348, this));
    }

    // --- NBT

    // writeNbt: the vanilla keys, then the entity's own data
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", doubles(method_23317(), method_23318(), method_23321()));
        nbt.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.method_23244(yaw));
        rotation.add(class_2494.method_23244(pitch));
        nbt.method_10566("Rotation", rotation);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10556("OnGround", onGround);
        nbt.method_25927("UUID", field_6021);
        // Stored as the text's plain string, so its formatting is lost; the game stores a custom
        // name as serialized JSON text.
        if (customName != null) nbt.method_10582("CustomName", customName.method_10851());
        if (method_5701()) nbt.method_10556("Silent", true);
        if (method_5740()) nbt.method_10556("NoGravity", true);
        method_5652(nbt);
        return nbt;
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(class_2489.method_23241(v));
        return list;
    }

    // readNbt
    public void method_5651(class_2487 nbt) {
        double[] p = numbers(nbt, "Pos", 3);
        double[] m = numbers(nbt, "Motion", 3);
        double[] r = numbers(nbt, "Rotation", 2);
        if (m != null) method_18800(m[0], m[1], m[2]);
        if (p != null) method_5814(p[0], p[1], p[2]);
        if (r != null) {
            method_36456((float) r[0]);
            method_36457((float) r[1]);
        }
        resetPrevPosition();
        field_6017 = nbt.method_10583("FallDistance");
        onGround = nbt.method_10577("OnGround");
        if (nbt.method_25928("UUID")) field_6021 = nbt.method_25926("UUID");
        // Read back as literal text of the stored string, where the game parses JSON, so a name
        // saved by the game would show its raw JSON here.
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        method_5803(nbt.method_10577("Silent"));
        method_5875(nbt.method_10577("NoGravity"));
        method_5749(nbt);
    }

    /** The numbers of a saved list of double or float tags, or null when it is missing or of another length. */
    private static double[] numbers(class_2487 nbt, String key, int length) {
        if (!(nbt.method_10580(key) instanceof class_2499 list) || list.size() != length) return null;
        double[] out = new double[length];
        for (int i = 0; i < length; i++) {
            class_2520 e = list.get(i);
            if (e instanceof class_2489 d) out[i] = d.method_10697();
            else if (e instanceof class_2494 f) out[i] = f.method_10700();
            else return null;
        }
        return out;
    }

    // writeCustomDataToNbt
    public void method_5652(class_2487 nbt) { }

    // readCustomDataFromNbt
    public void method_5749(class_2487 nbt) { }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + method_5477().method_10851() + " id=" + id + " at "
                + String.format("%.2f, %.2f, %.2f", method_23317(), method_23318(), method_23321()) + "]";
    }

    // Stand-in for Entity.RemovalReason
    public enum class_5529 {
        field_26998, // KILLED
        field_26999, // DISCARDED
        field_27000, // UNLOADED_TO_CHUNK
        field_27001 // UNLOADED_WITH_PLAYER
    }
}
