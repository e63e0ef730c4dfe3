// Stand-in for Minecraft's net.minecraft.entity.player.PlayerEntity: inventory, abilities, item cooldowns, shoulder entities, messages and stats.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

public class class_1657 extends class_1309 {
    protected static final class_2940<class_2487> field_7487 = class_2945.method_12791(class_1657.class, class_2943.field_13318); // LEFT_SHOULDER_ENTITY
    protected static final class_2940<class_2487> field_7486 = class_2945.method_12791(class_1657.class, class_2943.field_13318); // RIGHT_SHOULDER_ENTITY

    private final GameProfile gameProfile;
    private final class_1661 field_7514 = new class_1661(this); // inventory
    private final class_1656 field_7503 = new class_1656(); // abilities
    private final class_1796 field_7484 = method_7265(); // itemCooldownManager
    private long shoulderEntityAddedTime;
    public int field_7520; // experienceLevel
    public int field_7495; // totalExperience
    public float field_7510; // experienceProgress
    @Nullable public class_1703 field_7512; // currentScreenHandler
    /** Exhaustion added by addExhaustion (no hunger model). */
    public float exhaustion;
    /** Messages shown in the action bar (sendMessage with overlay), in order. */
    public final List<class_2561> actionBarMessages = new ArrayList<>();
    /** Messages sent to chat (sendMessage without overlay), in order. */
    public final List<class_2561> chatMessages = new ArrayList<>();
    /** Stats counted by incrementStat. */
    public final Map<class_3445<?>, Integer> stats = new HashMap<>();

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.gameProfile = profile;
        this.field_6021 = profile.getId();
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
        field_6241 = yaw;
        field_6283 = yaw;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(field_7487, new class_2487());
        builder.method_56912(field_7486, new class_2487());
    }

    // createPlayerAttributes
    public static class_5132.class_5133 method_7318() {
        // Only two attributes are added here, while Minecraft's createPlayerAttributes adds more,
        // such as attack speed and luck.
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1F);
    }

    // createCooldownManager
    protected class_1796 method_7265() { return new class_1796(); }

    // getGameProfile
    public GameProfile method_7334() { return gameProfile; }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(gameProfile.getName()); }

    @Override
    public class_3419 method_5634() { return class_3419.field_15248; }

    public class_1661 method_31548() { return field_7514; }

    public class_1656 method_31549() { return field_7503; }

    public class_1796 method_7357() { return field_7484; }

    // isCreative
    public boolean method_7337() { return field_7503.field_7477; }

    // canModifyBlocks
    public boolean method_7294() { return field_7503.field_7476; }

    // isBlockBreakingRestricted
    public boolean method_21701(class_1937 world, class_2338 pos, class_1934 gameMode) {
        if (!gameMode.method_8388()) return false;
        if (gameMode == class_1934.field_9219) return true;
        // Without block rights nothing may be broken here, while Minecraft still allows blocks
        // that the main-hand item's can-break rule lists.
        return !method_7294();
    }

    // --- hands

    @Override
    public class_1799 method_6047() { return field_7514.method_7391(); }

    @Override
    public class_1799 method_6079() { return field_7514.field_7544.get(0); }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) field_7514.field_7547.set(field_7514.field_7545, stack);
        else field_7514.field_7544.set(0, stack);
    }

    /**
     * interact: the entity's answer to the use (a mob's interactMob), else the held item's
     * useOnEntity on a living entity. A creative player keeps the stack's count.
     */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        if (method_7325()) return class_1269.field_5811;
        class_1799 stack = method_5998(hand);
        class_1799 copy = stack.method_7972();
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665()) {
            if (method_7337() && stack == method_5998(hand) && stack.method_7947() < copy.method_7947()) stack.method_7939(copy.method_7947());
            return result;
        }
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            if (method_7337()) stack = copy;
            class_1269 used = stack.method_7909().method_7847(stack, this, living, hand);
            if (used.method_23665()) {
                if (stack.method_7960() && !method_7337()) method_6122(hand, class_1799.field_8037);
                return used;
            }
        }
        return class_1269.field_5811;
    }

    // dropItem: thrown from the eyes, as the game does
    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        // retainOwnership is ignored and the throw gets no random spread here, while Minecraft
        // records the player as thrower when it is true.
        item.method_6982(40);
        class_243 look = method_5828(1.0F);
        item.method_18800(look.field_1352 * 0.3, look.field_1351 * 0.3 + 0.1, look.field_1350 * 0.3);
        method_37908().method_8649(item);
        return item;
    }

    // --- messages, stats, experience

    /** sendMessage: recorded on the player, in the action bar list (overlay) or the chat list. */
    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBarMessages : chatMessages).add(message);
    }

    // incrementStat
    public void method_7259(class_3445<?> stat) { method_7339(stat, 1); }

    // increaseStat
    public void method_7339(class_3445<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }

    // addExhaustion
    public void method_7322(float amount) {
        if (!field_7503.field_7480 && !method_37908().field_9236) exhaustion += amount;
    }

    // addExperience
    public void method_7255(int experience) {
        field_7510 += (float) experience / method_7349();
        field_7495 = Math.max(0, field_7495 + experience);
        while (field_7510 < 0.0F) {
            float f = field_7510 * method_7349();
            if (field_7520 > 0) {
                field_7520--;
                field_7510 = 1.0F + f / method_7349();
            } else {
                field_7520 = 0;
                field_7510 = 0.0F;
            }
        }
        while (field_7510 >= 1.0F) {
            field_7510 = (field_7510 - 1.0F) * method_7349();
            field_7520++;
            field_7510 /= method_7349();
        }
    }

    // getNextLevelExperience
    public int method_7349() {
        if (field_7520 >= 30) return 112 + (field_7520 - 30) * 9;
        return field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    // --- screens

    // openHandledScreen: only a server player opens menus
    public OptionalInt method_17355(@Nullable class_3908 factory) { return OptionalInt.empty(); }

    // closeHandledScreen
    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        // No menu is open afterwards here, whereas Minecraft falls back to the player's own
        // inventory screen handler.
        field_7512 = null;
    }

    // --- shoulders

    public class_2487 method_7356() { return field_6011.method_12789(field_7487); }

    public class_2487 method_7308() { return field_6011.method_12789(field_7486); }

    protected void method_7273(class_2487 nbt) { field_6011.method_12778(field_7487, nbt); }

    protected void method_7345(class_2487 nbt) { field_6011.method_12778(field_7486, nbt); }

    /** addShoulderEntity: left first, then right; refused while riding, in the air, in water, or with both taken. */
    public boolean method_7298(class_2487 entityNbt) {
        // Powder snow does not refuse it here, unlike Minecraft.
        if (method_5765() || !method_24828() || method_5799()) return false;
        if (method_7356().method_33133()) {
            method_7273(entityNbt);
            shoulderEntityAddedTime = method_37908().method_8510();
            return true;
        }
        if (method_7308().method_33133()) {
            method_7345(entityNbt);
            shoulderEntityAddedTime = method_37908().method_8510();
            return true;
        }
        return false;
    }

    /** dropShoulderEntities: once a shoulder entity sat for more than 20 ticks, both are set back into the world. */
    public void method_7262() {
        if (shoulderEntityAddedTime + 20L < method_37908().method_8510()) {
            method_7296(method_7356());
            method_7273(new class_2487());
            method_7296(method_7308());
            method_7345(new class_2487());
        }
    }

    // dropShoulderEntity: loaded from its NBT, owned by this player, just above the player
    private void method_7296(class_2487 entityNbt) {
        if (method_37908().field_9236 || entityNbt.method_33133()) return;
        class_1299.method_5892(entityNbt, method_37908()).ifPresent(entity -> {
            if (entity instanceof class_1321 tameable) tameable.method_6174(field_6021);
            entity.method_5814(method_23317(), method_23318() + 0.7, method_23321());
            ((class_3218) method_37908()).method_18768(entity);
        });
    }

    // --- damage and death

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Invulnerability blocks every source here, while Minecraft's player still takes damage
        // that bypasses invulnerability, such as falling out of the world.
        if (field_7503.field_7480) return false;
        if (!method_37908().field_9236) method_7262();
        return super.method_5643(source, amount);
    }

    /** updatePostDeath: a dead player stays until it respawns. */
    @Override
    protected void method_6108() {
        field_6213++;
    }

    // --- ticking

    /** tick: the living tick (movement, shoulders, pickups), then the item cooldowns count down. */
    @Override
    public void method_5773() {
        super.method_5773();
        field_7484.method_7903();
    }

    /** tickMovement: movement, picking up items and orbs around it, then the game's shoulder-drop rule. */
    @Override
    public void method_6007() {
        super.method_6007();
        if (method_6032() > 0.0F && !method_7325() && method_37908() != null) {
            class_238 reach = method_5829().method_1009(1.0, 0.5, 1.0);
            // Only items and orbs are touched here, every orb each tick, whereas Minecraft's
            // player touches every entity in reach, arrows included, but one random orb per tick.
            for (class_1297 e : method_37908().method_8333(this, reach, e -> !e.method_31481())) {
                if (e instanceof class_1542 item) item.method_5694(this);
                else if (e instanceof class_1303 orb) orb.method_5694(this);
            }
        }
        // Sleeping and powder snow do not drop them here, unlike Minecraft.
        if (!method_37908().field_9236 && (field_6017 > 0.5F || method_5799()) || field_7503.field_7479) {
            method_7262();
        }
    }

    /** travel: a flying player has no gravity. */
    @Override
    protected void method_6091() {
        // Riding does not switch off flight here, unlike Minecraft.
        if (!field_7503.field_7479) {
            super.method_6091();
            return;
        }
        move(method_18798());
        class_243 v = method_18798();
        method_18800(v.field_1352 * 0.91, v.field_1351 * 0.6, v.field_1350 * 0.91);
        field_6017 = 0;
    }

    // --- NBT

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Inventory, score, food and ender chest contents are neither written nor read here,
        // unlike Minecraft's player NBT.
        nbt.method_10569("SelectedItemSlot", field_7514.field_7545);
        nbt.method_10569("XpLevel", field_7520);
        nbt.method_10548("XpP", field_7510);
        nbt.method_10569("XpTotal", field_7495);
        field_7503.method_7248(nbt);
        if (!method_7356().method_33133()) nbt.method_10566("ShoulderEntityLeft", method_7356());
        if (!method_7308().method_33133()) nbt.method_10566("ShoulderEntityRight", method_7308());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        field_7514.field_7545 = nbt.method_10550("SelectedItemSlot");
        field_7520 = nbt.method_10550("XpLevel");
        field_7510 = nbt.method_10583("XpP");
        field_7495 = nbt.method_10550("XpTotal");
        field_7503.method_7249(nbt);
        if (nbt.method_10545("ShoulderEntityLeft")) method_7273(nbt.method_10562("ShoulderEntityLeft"));
        if (nbt.method_10545("ShoulderEntityRight")) method_7345(nbt.method_10562("ShoulderEntityRight"));
    }
}
