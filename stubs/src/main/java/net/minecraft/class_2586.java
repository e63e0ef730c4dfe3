// Stand-in for Minecraft's net.minecraft.block.entity.BlockEntity: data and behaviour kept at one block position.
package net.minecraft;

public abstract class class_2586 {
    protected final class_2591<?> field_11864; // type
    public class_1937 field_11863; // world
    public final class_2338 field_11867; // pos
    protected boolean field_11865; // removed
    private class_2680 field_11866; // cachedState
    private class_9323 components = class_9323.field_49584;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    // getType
    public class_2591<?> method_11017() { return field_11864; }

    // getWorld
    public class_1937 method_10997() { return field_11863; }

    // setWorld
    public void method_31662(class_1937 world) { this.field_11863 = world; }

    // getPos
    public class_2338 method_11016() { return field_11867; }

    // getCachedState
    public class_2680 method_11010() { return field_11866; }

    // setCachedState
    public void method_31664(class_2680 state) { this.field_11866 = state; }

    // markDirty: the stand-in saves nothing by itself, so there is nothing to flag.
    public void method_5431() { }

    // isRemoved
    public boolean method_11015() { return field_11865; }

    // markRemoved
    public void method_11012() { this.field_11865 = true; }

    // cancelRemoval
    public void method_10996() { this.field_11865 = false; }

    // onSyncedBlockEvent
    public boolean method_11004(int type, int data) { return false; }

    // readNbt
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) { }

    // writeNbt
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) { }

    // read: loads saved data (the host's and tests' entry point).
    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        method_11014(nbt, registries);
    }

    // createNbt: the data writeNbt gives.
    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    // toInitialChunkDataNbt: what a client gets when it first sees the block entity.
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }

    // toUpdatePacket
    public class_2596<class_2602> method_38235() { return null; }

    // readComponents (from an item's components)
    protected void method_57568(class_9473 components) { }

    // addComponents (to an item's components)
    protected void method_57567(class_9323.class_9324 builder) { }

    // removeFromCopiedStackNbt
    public void method_57569(class_2487 nbt) { }

    // readComponents(ItemStack): keeps the stack's components and lets the block entity read them.
    public final void method_58683(class_1799 stack) {
        method_58684(stack.method_57353());
    }

    // readComponents(ComponentMap)
    public final void method_58684(class_9323 map) {
        this.components = map;
        method_57568(new class_9473() {
            @Override
            public <T> T method_58694(class_9331<T> type) { return map.method_57829(type); }
        });
    }

    // createComponentMap: the components addComponents gives, for drops and pick-block.
    public final class_9323 method_57590() {
        class_9323.class_9324 builder = class_9323.method_57827();
        method_57567(builder);
        return builder.method_57838();
    }

    /** Stand-in for BlockEntity.ComponentsAccess: reads components handed to a block entity. */
    public interface class_9473 {
        // get
        <T> T method_58694(class_9331<T> type);

        // getOrDefault
        default <T> T method_58695(class_9331<? extends T> type, T fallback) {
            @SuppressWarnings("unchecked")
            T value = (T) method_58694((class_9331<Object>) (class_9331<?>) type);
            return value != null ? value : fallback;
        }
    }
}
