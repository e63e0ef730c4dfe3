// Stand-in for Minecraft's net.minecraft.client.render.RenderTickCounter: the frame's partial tick.
package net.minecraft;

public class class_9779 {
    public float tickDelta;

    // getTickDelta
    public float method_60637(boolean ignoreFreeze) { return tickDelta; }
}
