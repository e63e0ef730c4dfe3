// Stand-in for Minecraft's net.minecraft.entity.ai.goal.Goal: something a mob does, with the controls (move, look, jump) it holds.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    // canStart
    public abstract boolean method_6264();

    // shouldContinue
    public boolean method_6266() { return method_6264(); }

    // canStop
    public boolean method_6267() { return true; }

    // start
    public void method_6269() { }

    // stop
    public void method_6270() { }

    // shouldRunEveryTick
    public boolean method_38846() { return false; }

    // tick
    public void method_6268() { }

    // setControls
    public void method_6265(EnumSet<class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    // getControls
    public EnumSet<class_4134> method_6271() { return controls; }

    // getTickCount: goals that run every other tick count half the ticks
    protected int method_38847(int ticks) { return method_38846() ? ticks : (ticks + 1) / 2; }

    // toGoalTicks
    protected static int method_38848(int serverTicks) { return (serverTicks + 1) / 2; }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    /** Stand-in for Goal.Control. */
    public enum class_4134 {
        field_18405, // MOVE
        field_18406, // LOOK
        field_18407; // JUMP
    }
}
