// Stand-in for Minecraft's net.minecraft.world.BlockView: reads block states and block entities; traces rays through block shapes.
package net.minecraft;


/**
 * The raycast tests only block shapes, while Minecraft's raycast also tests each position's fluid
 * shape from the context and returns the nearer of the two hits.
 */
public interface class_1922 {
    // getBlockEntity
    class_2586 method_8321(class_2338 pos);

    // getBlockState
    class_2680 method_8320(class_2338 pos);

    // getFluidState: the stand-in has no fluids.
    default class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    // raycast: walks the blocks the segment passes, in order, and stops at the first shape it meets.
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        class_243 back = start.method_1020(end);
        class_3965 missed = class_3965.method_17778(end, class_265.dominant(back.field_1352, back.field_1351, back.field_1350),
                class_2338.method_49638(end));
        if (start.equals(end)) return missed;

        double dx = end.field_1352 - start.field_1352;
        double dy = end.field_1351 - start.field_1351;
        double dz = end.field_1350 - start.field_1350;
        int x = class_3532.method_15357(start.field_1352);
        int y = class_3532.method_15357(start.field_1351);
        int z = class_3532.method_15357(start.field_1350);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double deltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double deltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double nextX = stepX > 0 ? (x + 1 - start.field_1352) * deltaX : stepX < 0 ? (start.field_1352 - x) * deltaX : Double.MAX_VALUE;
        double nextY = stepY > 0 ? (y + 1 - start.field_1351) * deltaY : stepY < 0 ? (start.field_1351 - y) * deltaY : Double.MAX_VALUE;
        double nextZ = stepZ > 0 ? (z + 1 - start.field_1350) * deltaZ : stepZ < 0 ? (start.field_1350 - z) * deltaZ : Double.MAX_VALUE;

        while (true) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = method_8320(pos);
            class_3965 hit = context.method_17748(state, this, pos).method_1092(start, end, pos);
            if (hit != null) return hit;
            if (nextX > 1 && nextY > 1 && nextZ > 1) return missed;
            if (nextX <= nextY && nextX <= nextZ) {
                x += stepX;
                nextX += deltaX;
            } else if (nextY <= nextZ) {
                y += stepY;
                nextY += deltaY;
            } else {
                z += stepZ;
                nextZ += deltaZ;
            }
        }
    }
}
