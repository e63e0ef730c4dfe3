// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRenderer.
package net.minecraft;

public interface class_827<T extends class_2586> {
    // rendersOutsideBoundingBox
    default boolean method_3563(T blockEntity) { return false; }
    // render
    void method_3569(T blockEntity, float tickDelta, class_4587 matrices, class_4597 consumers, int light, int overlay);
}
