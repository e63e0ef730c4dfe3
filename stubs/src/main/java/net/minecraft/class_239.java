// Stand-in for Minecraft's net.minecraft.util.hit.HitResult: where a ray stopped and what it hit.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 field_1329; // pos

    protected class_239(class_243 pos) {
        this.field_1329 = pos;
    }

    // getType
    public abstract class_240 method_17783();

    // getPos
    public class_243 method_17784() { return field_1329; }

    public enum class_240 {
        field_1333, // MISS
        field_1332  // BLOCK
    }
}
