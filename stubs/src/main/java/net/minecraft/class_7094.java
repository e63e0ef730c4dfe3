// Stand-in for Minecraft's net.minecraft.entity.AnimationState: whether a one-shot animation runs, and since which age.
package net.minecraft;

public class class_7094 {
    private static final int STOPPED = Integer.MIN_VALUE;
    private int startTick = STOPPED;

    // start
    public void method_41322(int age) { startTick = age; }

    // stop
    public void method_41325() { startTick = STOPPED; }

    // isRunning
    public boolean method_41327() { return startTick != STOPPED; }

    /** The age it was started at (Integer.MIN_VALUE when stopped). */
    public int startTick() { return startTick; }
}
