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
}
