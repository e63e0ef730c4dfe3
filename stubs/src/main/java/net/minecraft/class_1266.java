// Stand-in for Minecraft's net.minecraft.world.LocalDifficulty: the difficulty at a spot, plain (normal, no regional factor).
package net.minecraft;

public class class_1266 {
    private final float localDifficulty;

    public class_1266(float localDifficulty) {
        this.localDifficulty = localDifficulty;
    }

    public class_1266() {
        this(2.0F);
    }

    // getLocalDifficulty
    public float method_5457() { return localDifficulty; }

    // getClampedLocalDifficulty
    public float method_5458() {
        if (localDifficulty < 2.0F) return 0.0F;
        return localDifficulty > 4.0F ? 1.0F : (localDifficulty - 2.0F) / 2.0F;
    }
}
