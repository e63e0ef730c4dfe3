// Stand-in for Minecraft's net.minecraft.particle.ParticleTypes: the vanilla particles the mod names.
package net.minecraft;

public final class class_2398 {
    /**
     * Only four particles are registered here, unlike Minecraft's full vanilla set.
     */
    public static final class_2400 field_29644 = register("electric_spark");
    public static final class_2400 field_11251 = register("smoke");
    public static final class_2400 field_11237 = register("large_smoke");
    public static final class_2400 field_11224 = register("note");

    private class_2398() {}

    private static class_2400 register(String name) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(name), new class_2400(false));
    }
}
