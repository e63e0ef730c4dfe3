// Stand-in for Minecraft's net.minecraft.block.ShapeContext: who asks for a shape (an entity or nobody).
package net.minecraft;

public class class_3726 {
    private static final class_3726 ABSENT = new class_3726(null);
    private final class_1297 entity;

    protected class_3726(class_1297 entity) {
        this.entity = entity;
    }

    // absent
    public static class_3726 method_16194() { return ABSENT; }

    // of
    public static class_3726 method_16195(class_1297 entity) { return entity == null ? ABSENT : new class_3726(entity); }

    public class_1297 entity() { return entity; }
}
