// Stand-in for Minecraft's net.minecraft.entity.LivingEntity: health, attributes, hands, damage and death, walking physics and sight.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> field_6247 = class_2945.method_12791(class_1309.class, class_2943.field_13320); // HEALTH

    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final class_1799[] handItems = {class_1799.field_8037, class_1799.field_8037};
    public int field_6213; // deathTime
    public float field_6220; // prevBodyYaw
    public int field_6235; // hurtTime
    public int field_6254; // maxHurtTime
    public float field_6241; // headYaw
    public float field_6259; // prevHeadYaw
    public boolean field_6282; // jumping
    public float field_6283; // bodyYaw
    public final class_8080 field_42108 = new class_8080(); // limbAnimator
    protected boolean field_6272; // dead
    public int field_6008; // timeUntilRegen
    protected float field_6253; // lastDamageTaken
    private int jumpingCooldown;
    @Nullable private class_1309 attacker;
    private int lastAttackedTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5135.method_26873(type);
        for (Map.Entry<class_6880<class_1320>, Double> e : defaults.values().entrySet()) {
            class_1324 instance = new class_1324(e.getKey(), this::method_45325);
            attributes.put(e.getKey(), instance);
            instance.method_6192(e.getValue());
        }
        method_6033(method_6063());
        field_6241 = method_36454();
        field_6283 = method_36454();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(field_6247, 1.0F);
    }

    // createLivingAttributes
    public static class_5132.class_5133 method_26827() {
        // Five attributes are registered here; the game's living-entity builder adds many more,
        // such as gravity, scale and jump strength.
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_23725);
    }

    // --- attributes

    // getAttributeInstance
    @Nullable
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    // getAttributeValue
    public double method_26825(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349());
        return instance.method_6194();
    }

    // onAttributeUpdated: a lower max health takes the excess health away
    protected void method_45325(class_1324 instance) {
        if (instance.method_6198() == class_5134.field_23716 && method_6032() > method_6063()) {
            method_6033(method_6063());
        }
    }

    // getArmor
    public int method_6096() {
        return attributes.containsKey(class_5134.field_23724) ? (int) Math.floor(method_26825(class_5134.field_23724)) : 0;
    }

    // getMovementSpeed: the attribute's value
    public float method_6029() {
        return attributes.containsKey(class_5134.field_23719) ? (float) method_26825(class_5134.field_23719) : 0.0F;
    }

    // --- health

    public float method_6032() { return field_6011.method_12789(field_6247); }

    public void method_6033(float health) {
        field_6011.method_12778(field_6247, Math.max(0.0F, Math.min(health, method_6063())));
    }

    public float method_6063() { return (float) method_26825(class_5134.field_23716); }

    public void method_6025(float amount) {
        float health = method_6032();
        if (health > 0.0F) method_6033(health + amount);
    }

    // isDead
    public boolean method_29504() { return method_6032() <= 0.0F; }

    @Override
    public boolean method_5805() { return !method_31481() && method_6032() > 0.0F; }

    /**
     * damage: armor reduces it, a hit within the invulnerability window only counts for what it
     * exceeds, the attacker is remembered, and zero health is death.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908() == null || method_37908().field_9236 || method_29504() || amount <= 0.0F) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        boolean fullHit;
        if (field_6008 > 10) {
            if (amount <= field_6253) return false;
            method_6074(source, amount - field_6253);
            field_6253 = amount;
            fullHit = false;
        } else {
            field_6253 = amount;
            field_6008 = 20;
            method_6074(source, amount);
            field_6254 = 10;
            field_6235 = field_6254;
            fullHit = true;
        }
        // There is no knockback or shield blocking here, unlike the game.
        if (source.method_5529() instanceof class_1309 living) method_6015(living);
        if (fullHit) method_37908().method_8421(this, (byte) 2);
        if (method_29504()) method_6078(source);
        return true;
    }

    // applyDamage: armor first, then health
    protected void method_6074(class_1282 source, float amount) {
        // Only armor and toughness lower the hit here; the game also applies protection
        // enchantments, the resistance effect and absorption hearts.
        float armor = method_6096();
        float toughness = attributes.containsKey(class_5134.field_23725) ? (float) method_26825(class_5134.field_23725) : 0.0F;
        float f = 2.0F + toughness / 4.0F;
        float g = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
        float left = amount * (1.0F - g / 25.0F);
        if (left > 0) method_6033(method_6032() - left);
    }

    // onDeath
    public void method_6078(class_1282 source) {
        if (field_6272) return;
        field_6272 = true;
        // Nothing drops here; the game's onDeath also drops the entity's loot and equipment.
        method_37908().method_8421(this, (byte) 3);
    }

    // updatePostDeath: gone twenty ticks after dying
    protected void method_6108() {
        field_6213++;
        if (field_6213 >= 20 && !method_31481()) {
            // No experience orbs drop here, though the game drops them at this point.
            method_37908().method_8421(this, (byte) 60);
            method_5650(class_5529.field_26998);
        }
    }

    // getAttacker
    @Nullable
    public class_1309 method_6065() { return attacker; }

    // setAttacker
    public void method_6015(@Nullable class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }

    // handleFallDamage: three blocks free, then one damage a block
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        // Jump boost and the fall-damage attributes play no part here, unlike the game.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }

    // --- hands

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    // setStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) {
        handItems[hand == class_1268.field_5808 ? 0 : 1] = stack;
    }

    public class_1799 method_6047() { return handItems[0]; }

    public class_1799 method_6079() { return handItems[1]; }

    /**
     * This is always the right arm here; in the game a left-handed mob's main arm is the left.
     */
    public class_1306 method_6068() { return class_1306.field_6183; }

    // --- rotation

    @Override
    public float method_43078() { return field_6283; }

    @Override
    public void method_5636(float bodyYaw) { field_6283 = bodyYaw; }

    @Override
    public void method_5847(float headYaw) { field_6241 = headYaw; }

    // --- sight

    /** canSee: a clear line through block collision shapes from eye to eye, at most 128 blocks long. */
    public boolean method_6057(class_1297 entity) {
        if (entity.method_37908() != method_37908()) return false;
        class_243 from = new class_243(method_23317(), method_23320(), method_23321());
        class_243 to = new class_243(entity.method_23317(), entity.method_23320(), entity.method_23321());
        if (to.method_1022(from) > 128.0) return false;
        class_239 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this));
        return hit.method_17783() == class_239.class_240.field_1333;
    }

    // isClimbing: no climbable blocks are known to the stand-in
    public boolean method_6101() { return false; }

    // --- ticking

    @Override
    public void method_5773() {
        field_6220 = field_6283;
        field_6259 = field_6241;
        method_5670();
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
        if (method_29504()) method_6108();
        method_6007();
        turnBody();
    }

    /** The body follows a move, and never lets the head turn more than 75 degrees from it. */
    private void turnBody() {
        double dx = method_23317() - field_6014, dz = method_23321() - field_5969;
        if (dx * dx + dz * dz > 2.5E-7) {
            field_6283 = method_36454();
        }
        float diff = class_3532.method_15393(field_6241 - field_6283);
        if (diff > 75.0F) field_6283 = field_6241 - 75.0F;
        if (diff < -75.0F) field_6283 = field_6241 + 75.0F;
    }

    // tickNewAi: mobs think here
    protected void method_6023() { }

    // setJumping
    public void method_6100(boolean jumping) { field_6282 = jumping; }

    // jump
    public void method_6043() {
        class_243 v = method_18798();
        // The jump is a fixed 0.42 here; the game scales it by the block's jump factor and jump
        // boost, and gives a sprinting entity a forward push.
        method_18800(v.field_1352, 0.42, v.field_1350);
        field_6007 = true;
    }

    /** tickMovement: thinking (mobs), jumping, then travelling with the velocity. */
    public void method_6007() {
        if (jumpingCooldown > 0) jumpingCooldown--;
        if (method_29504()) {
            field_6282 = false;
        } else if (method_37908() != null && !method_37908().field_9236) {
            method_6023();
        }
        if (field_6282) {
            if (method_5799()) {
                method_18799(method_18798().method_1031(0, 0.04, 0));
            } else if (method_24828() && jumpingCooldown == 0) {
                method_6043();
                jumpingCooldown = 10;
            }
        } else {
            jumpingCooldown = 0;
        }
        method_6091();
    }

    /** Host side: the step a mob's navigation asks for this tick (the game's movement input). */
    public class_243 movementInput = class_243.field_1353;

    /**
     * travel: the movement input is added to the velocity, (1 - drag) of it so that a steady walk
     * moves one step a tick; then moves by the velocity against block shapes; a climber is held to
     * 0.15 a tick and goes up 0.2 a tick against a wall; then gravity and drag (ground friction
     * 0.546, water 0.8).
     */
    protected void method_6091() {
        if (followServer()) {
            method_29242(false);
            return;
        }
        double drag = method_5799() ? 0.8 : method_24828() ? 0.546 : 0.91;
        method_18799(method_18798().method_1019(movementInput.method_1021(1 - drag)));
        movementInput = class_243.field_1353;
        class_243 v = method_18798();
        boolean climbing = method_6101();
        if (climbing) {
            field_6017 = 0;
            v = new class_243(Math.max(-0.15, Math.min(0.15, v.field_1352)), Math.max(v.field_1351, -0.15),
                    Math.max(-0.15, Math.min(0.15, v.field_1350)));
        }
        move(v);
        class_243 after = method_18798();
        if ((field_5976 || field_6282) && climbing) after = new class_243(after.field_1352, 0.2, after.field_1350);
        double y = after.field_1351;
        if (method_5799()) {
            if (!method_5740()) y -= 0.02;
            method_18800(after.field_1352 * 0.8, y * 0.8, after.field_1350 * 0.8);
        } else {
            if (!method_5740()) y -= 0.08;
            // Friction is fixed at 0.546 (0.6 × 0.91) here; the game multiplies the slipperiness
            // of the block underfoot by 0.91, so ice, at 0.98, slides further.
            double friction = method_24828() ? 0.546 : 0.91;
            method_18800(after.field_1352 * friction, y * 0.98, after.field_1350 * friction);
        }
        method_29242(false);
    }

    // updateLimbs
    public void method_29242(boolean flutter) {
        double dx = method_23317() - field_6014, dy = flutter ? method_23318() - field_6036 : 0, dz = method_23321() - field_5969;
        float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        field_42108.method_48568(Math.min(dist * 4.0F, 1.0F), 0.4F);
    }

    // --- sounds

    protected class_3414 method_6011(class_1282 source) { return null; }

    /**
     * This is null here, like the hurt sound above; the game's living entity falls back to the
     * generic hurt and death sounds.
     */
    protected class_3414 method_6002() { return null; }

    // --- NBT

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", method_6032());
        nbt.method_10569("HurtTime", field_6235);
        nbt.method_10569("DeathTime", field_6213);
        class_2499 list = new class_2499();
        for (class_1324 instance : attributes.values()) {
            class_2487 entry = new class_2487();
            entry.method_10582("id", class_5134.idOf(instance.method_6198()));
            // Only the base value is saved; the game also saves each attribute's modifiers.
            entry.method_10549("base", instance.method_6201());
            list.add(entry);
        }
        nbt.method_10566("attributes", list);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        class_2499 list = nbt.method_10554("attributes", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_6880<class_1320> attribute = class_5134.byId(entry.method_10558("id"));
            if (attribute != null && attributes.containsKey(attribute)) {
                attributes.get(attribute).method_6192(entry.method_10574("base"));
            }
        }
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
        field_6235 = nbt.method_10550("HurtTime");
        field_6213 = nbt.method_10550("DeathTime");
    }
}
