// Stand-in for Minecraft's net.minecraft.world.RaycastContext: a segment to trace and which block shapes stop it.
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;
    private final class_242 fluidHandling;
    private final class_3726 shapeContext;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.shapeContext = class_3726.method_16195(entity);
    }

    // getStart
    public class_243 method_17750() { return start; }

    // getEnd
    public class_243 method_17747() { return end; }

    // getBlockShape: the shape of the state this context traces against.
    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        return shapeType == class_3960.field_17558
                ? state.method_26194(world, pos, shapeContext)
                : state.method_26172(world, pos, shapeContext);
    }

    public class_3960 shapeType() { return shapeType; }

    public class_242 fluidHandling() { return fluidHandling; }

    public enum class_242 {
        field_1348, // NONE
        field_1347  // ANY
    }

    public enum class_3960 {
        field_17558  // COLLIDER
    }
}
