// Stand-in for Minecraft's net.minecraft.client.option.GameOptions.
package net.minecraft;

public class class_315 {
    public boolean field_1842; // hudHidden
}
