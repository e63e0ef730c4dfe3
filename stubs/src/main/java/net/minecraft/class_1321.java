// Stand-in for Minecraft's net.minecraft.entity.passive.TameableEntity: tamed and sitting flags, owner UUID, following and teleporting to the owner.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1321 extends class_1429 implements class_6025 {
    /** Bit 1: in sitting pose, bit 4: tamed. */
    protected static final class_2940<Byte> field_6322 = class_2945.method_12791(class_1321.class, class_2943.field_13319); // TAMEABLE_FLAGS
    protected static final class_2940<Optional<UUID>> field_6265 = class_2945.method_12791(class_1321.class, class_2943.field_13313); // OWNER_UUID
    private boolean sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(field_6322, (byte) 0);
        builder.method_56912(field_6265, Optional.empty());
    }

    // isTamed
    public boolean method_6181() { return (field_6011.method_12789(field_6322) & 4) != 0; }

    // setTamed
    public void method_6173(boolean tamed, boolean updateAttributes) {
        byte b = field_6011.method_12789(field_6322);
        field_6011.method_12778(field_6322, (byte) (tamed ? b | 4 : b & ~4));
        if (updateAttributes) method_56996();
    }

    // updateAttributesForTamed
    protected void method_56996() { }

    // isInSittingPose
    public boolean method_6172() { return (field_6011.method_12789(field_6322) & 1) != 0; }

    // setInSittingPose
    public void method_6179(boolean inSittingPose) {
        byte b = field_6011.method_12789(field_6322);
        field_6011.method_12778(field_6322, (byte) (inSittingPose ? b | 1 : b & ~1));
    }

    // isSitting: the owner's order, which SitGoal turns into the pose
    public boolean method_24345() { return sitting; }

    // setSitting
    public void method_24346(boolean sitting) { this.sitting = sitting; }

    @Override
    @Nullable
    public UUID method_6139() { return field_6011.method_12789(field_6265).orElse(null); }

    // setOwnerUuid
    public void method_6174(@Nullable UUID uuid) { field_6011.method_12778(field_6265, Optional.ofNullable(uuid)); }

    // setOwner: tames it for the player
    public void method_6170(class_1657 player) {
        // A server player gets no tame-animal advancement trigger here, though the game fires one.
        method_6173(true, true);
        method_6174(player.method_5667());
    }

    // isOwner
    public boolean method_6171(class_1309 entity) { return entity == method_35057(); }

    @Override
    public class_1924 method_48926() { return method_37908(); }

    // cannotFollowOwner
    public boolean method_60952() {
        if (method_24345() || method_5765() || method_60953()) return true;
        class_1309 owner = method_35057();
        return owner != null && owner.method_7325();
    }

    // shouldTryTeleportToOwner: twelve blocks or more away
    public boolean method_60951() {
        class_1309 owner = method_35057();
        return owner != null && method_5858(owner) >= 144.0;
    }

    // tryTeleportToOwner: a free spot with a floor within a few blocks of the owner
    public void method_60950() {
        class_1309 owner = method_35057();
        if (owner == null) return;
        class_2338 at = owner.method_24515();
        for (int i = 0; i < 10; i++) {
            int dx = field_5974.method_39332(-3, 3), dy = field_5974.method_39332(-1, 1), dz = field_5974.method_39332(-3, 3);
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) continue;
            class_2338 spot = new class_2338(at.method_10263() + dx, at.method_10264() + dy, at.method_10260() + dz);
            if (canTeleportTo(spot)) {
                method_5808(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5, method_36454(), method_36455());
                method_5942().method_6340();
                return;
            }
        }
    }

    private boolean canTeleportTo(class_2338 spot) {
        class_1937 world = method_37908();
        class_2338 below = spot.method_10074();
        class_2680 floor = world.method_8320(below);
        // Only the floor block's shape and the spot block's shape are checked here; the game asks
        // for a walkable path node, refuses leaves underfoot and tests the entity's whole bounding
        // box for room.
        if (floor == null || floor.method_26220(world, below).method_1110()) return false;
        class_2680 at = world.method_8320(spot);
        return at != null && at.method_26220(world, spot).method_1110();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (method_6139() != null) nbt.method_25927("Owner", method_6139());
        nbt.method_10556("Sitting", sitting);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) {
            method_6174(nbt.method_25926("Owner"));
            method_6173(true, false);
        }
        sitting = nbt.method_10577("Sitting");
        method_6179(sitting);
    }

    /** handleStatus: 7 and 6 are the taming hearts and smoke (particles only on the client). */
    @Override
    public void method_5711(byte status) {
        // Both statuses are dropped without any particles here; the game shows hearts for 7 and
        // smoke for 6 on the client.
        if (status == 7 || status == 6) return;
        super.method_5711(status);
    }
}
