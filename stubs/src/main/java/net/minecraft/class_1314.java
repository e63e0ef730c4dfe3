// Stand-in for Minecraft's net.minecraft.entity.mob.PathAwareEntity: a mob that weighs the spots it walks to.
package net.minecraft;

public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }

    // getPathfindingFavor: a plain mob likes every spot the same
    public float method_6144(class_2338 pos, class_4538 world) { return 0.0F; }
}
