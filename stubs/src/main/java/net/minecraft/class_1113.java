// Stand-in for Minecraft's net.minecraft.client.sound.SoundInstance.
package net.minecraft;

public interface class_1113 {
    // getId
    class_2960 method_4775();
}
