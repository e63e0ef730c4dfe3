// Stand-in for Minecraft's net.minecraft.block.BlockWithEntity: a block that carries a block entity.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected abstract MapCodec<? extends class_2237> method_53969();

    // getRenderType: block entities draw themselves unless the block says otherwise.
    @Override
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11455; }

    // onSyncedBlockEvent: handed to the block entity.
    @Override
    protected boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) {
        class_2586 blockEntity = world.method_8321(pos);
        return blockEntity != null && blockEntity.method_11004(type, data);
    }

    // validateTicker: the ticker only when the block entity type is the expected one.
    @SuppressWarnings("unchecked")
    protected static <E extends class_2586, A extends class_2586> class_5558<A> method_31618(
            class_2591<A> givenType, class_2591<E> expectedType, class_5558<? super E> ticker) {
        return expectedType == givenType ? (class_5558<A>) ticker : null;
    }
}
