// Stand-in for Minecraft's net.minecraft.stat.Stats: the stat types the mod counts.
package net.minecraft;

public class class_3468 {
    public static final class_3448<class_2248> field_15427 = new class_3448<>("mined"); // MINED

    private class_3468() {}
}
