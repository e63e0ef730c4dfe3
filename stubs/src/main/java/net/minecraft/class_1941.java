// Stand-in for Minecraft's net.minecraft.world.CollisionView: whether boxes are free of block collision shapes.
package net.minecraft;

/**
 * Only block collision shapes are checked here, while Minecraft's isSpaceEmpty also counts entity
 * collisions and the world border.
 */
public interface class_1941 extends class_1922 {
    // isSpaceEmpty
    default boolean method_8587(class_1297 entity, class_238 box) {
        int minX = class_3532.method_15357(box.field_1323), maxX = class_3532.method_15357(box.field_1320 - 1.0E-7);
        int minY = class_3532.method_15357(box.field_1322), maxY = class_3532.method_15357(box.field_1325 - 1.0E-7);
        int minZ = class_3532.method_15357(box.field_1321), maxZ = class_3532.method_15357(box.field_1324 - 1.0E-7);
        class_3726 context = class_3726.method_16195(entity);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    for (class_238 part : method_8320(pos).method_26194(this, pos, context).method_1090()) {
                        if (part.method_989(x, y, z).method_994(box)) return false;
                    }
                }
            }
        }
        return true;
    }
}
