// Stand-in for Minecraft's net.minecraft.network.packet.s2c.play.BlockEntityUpdateS2CPacket: a block entity's client data.
package net.minecraft;

import java.util.function.Function;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> blockEntityType;
    private final Function<class_7225.class_7874, class_2487> nbt;

    private class_2622(class_2338 pos, class_2591<?> blockEntityType, Function<class_7225.class_7874, class_2487> nbt) {
        this.pos = pos;
        this.blockEntityType = blockEntityType;
        this.nbt = nbt;
    }

    // create: the client NBT is the block entity's toInitialChunkDataNbt, built when read.
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity::method_16887);
    }

    // getNbt
    public class_2487 getNbt(class_7225.class_7874 registries) { return nbt.apply(registries); }
}
