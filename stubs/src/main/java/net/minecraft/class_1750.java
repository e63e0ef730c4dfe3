// Stand-in for Minecraft's net.minecraft.item.ItemPlacementContext: where a used block item would place its block.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    protected boolean field_7904 = true; // canReplaceExisting

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.placementPos = hit.method_17777().method_10093(hit.method_17780());
        this.field_7904 = world.method_8320(hit.method_17777()).isReplaceable();
    }

    // getBlockPos: the clicked block when it can be replaced, else the block in front of the face.
    @Override
    public class_2338 method_8037() { return field_7904 ? super.method_8037() : placementPos; }

    // canPlace
    public boolean method_7716() {
        return field_7904 || method_8045().method_8320(method_8037()).isReplaceable();
    }
}
