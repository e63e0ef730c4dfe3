// Stand-in for Minecraft's net.minecraft.block.AbstractBlock: block behaviour with overridable hooks, its Settings and its states.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.*;
import java.util.function.*;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_2251 settings() { return settings; }

    // getCodec
    protected MapCodec<? extends class_2248> method_53969() { return null; }

    // createCodec: a codec that only remembers how to build the block from settings.
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>(factory);
    }

    // hasComparatorOutput
    protected boolean method_9498(class_2680 state) { return false; }

    // getComparatorOutput
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) { return 0; }

    // getOutlineShape: a full cube unless a block says otherwise (air has none).
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.air ? class_259.method_1073() : class_259.method_1077();
    }

    // getCollisionShape: the outline when the block collides, else empty.
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    // onStateReplaced: removes the block entity when a different block takes the place.
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    // onBlockAdded
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) { }

    // getRenderType
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    // mirror
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    // rotate
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    // onUseWithItem: by default hands over to onUse.
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    // onUse
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    // emitsRedstonePower
    protected boolean method_9506(class_2680 state) { return false; }

    // getWeakRedstonePower: power given to the block on the side `direction` points away from.
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }

    // getStrongRedstonePower
    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }

    // scheduledTick
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }

    // neighborUpdate
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) { }

    // onSyncedBlockEvent
    protected boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) { return false; }

    /** Stand-in for AbstractBlock.Settings: the few properties the stand-in reads. */
    public static class class_2251 {
        public float hardness;
        public ToIntFunction<class_2680> luminance = state -> 0;
        public boolean opaque = true;
        public boolean collidable = true;
        public boolean air;
        public boolean replaceable;

        // create
        public static class_2251 method_9637() { return new class_2251(); }

        // sounds
        public class_2251 method_9626(class_2498 group) { return this; }

        // strength
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; return this; }

        // strength (one value for both)
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }

        // luminance
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }

        // nonOpaque
        public class_2251 method_22488() { this.opaque = false; return this; }

        // noCollision
        public class_2251 method_9634() { this.collidable = false; this.opaque = false; return this; }

        // requiresTool
        public class_2251 method_29292() { return this; }

        // mapColor
        public class_2251 method_31710(class_3620 color) { return this; }

        // air
        public class_2251 method_26250() { this.air = true; this.replaceable = true; this.opaque = false; this.collidable = false; return this; }

        // replaceable
        public class_2251 method_51371() { this.replaceable = true; return this; }
    }

    /** Stand-in for AbstractBlock.AbstractBlockState: a block's state, asking its block for behaviour. */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            super(block, values);
        }

        private class_2680 self() { return (class_2680) this; }

        // getBlock
        public class_2248 method_26204() { return field_24739; }

        // isOf
        public boolean method_27852(class_2248 block) { return field_24739 == block; }

        // isIn
        public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(field_24739); }

        // isAir
        public boolean method_26215() { return field_24739.settings.air; }

        /** Whether placing a block may replace this state (air, light). */
        public boolean isReplaceable() { return field_24739.settings.replaceable; }

        // hasBlockEntity
        public boolean method_31709() { return field_24739 instanceof class_2343; }

        // getLuminance
        public int method_26213() { return field_24739.settings.luminance.applyAsInt(self()); }

        // getHardness
        public float method_26214(class_1922 world, class_2338 pos) { return field_24739.settings.hardness; }

        // getOutlineShape
        public class_265 method_26218(class_1922 world, class_2338 pos) { return method_26172(world, pos, class_3726.method_16194()); }

        // getOutlineShape with a context
        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9530(self(), world, pos, context);
        }

        // getCollisionShape
        public class_265 method_26220(class_1922 world, class_2338 pos) { return method_26194(world, pos, class_3726.method_16194()); }

        // getCollisionShape with a context
        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9549(self(), world, pos, context);
        }

        // isOpaqueFullCube: opaque by its settings and a full cube in outline.
        public boolean method_26216(class_1922 world, class_2338 pos) {
            return field_24739.settings.opaque && method_26218(world, pos).isFullCube();
        }

        // isSolidBlock: a full cube to collide with.
        public boolean method_26212(class_1922 world, class_2338 pos) {
            return method_26220(world, pos).isFullCube();
        }

        // isSideSolidFullSquare: the collision shape covers the whole face.
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
            return method_26220(world, pos).coversFace(side);
        }

        // rotate
        public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(self(), rotation); }

        // getWeakRedstonePower
        public int method_26195(class_1922 world, class_2338 pos, class_2350 direction) {
            return field_24739.method_9524(self(), world, pos, direction);
        }

        // getStrongRedstonePower
        public int method_26203(class_1922 world, class_2338 pos, class_2350 direction) {
            return field_24739.method_9603(self(), world, pos, direction);
        }

        // getComparatorOutput
        public int method_26176(class_1937 world, class_2338 pos) { return field_24739.method_9572(self(), world, pos); }

        // onUseWithItem
        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_55765(stack, self(), world, hit.method_17777(), player, hand, hit);
        }

        // onUse
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766(self(), world, hit.method_17777(), player, hit);
        }

        // onBlockAdded
        public void method_26182(class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
            field_24739.method_9615(self(), world, pos, oldState, notify);
        }

        // onStateReplaced
        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            field_24739.method_9536(self(), world, pos, newState, moved);
        }

        // scheduledTick
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
            field_24739.method_9588(self(), world, pos, random);
        }

        // neighborUpdate
        public void method_26181(class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
            field_24739.method_9612(self(), world, pos, sourceBlock, sourcePos, notify);
        }

        // onSyncedBlockEvent
        public boolean method_26177(class_1937 world, class_2338 pos, int type, int data) {
            return field_24739.method_9592(self(), world, pos, type, data);
        }

        // getFluidState: the stand-in has no fluids.
        public class_3610 method_26227() { return class_3610.field_15906; }
    }
}
