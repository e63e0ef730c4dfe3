// Stand-in for Minecraft's net.minecraft.client.sound.SoundInstanceListener.
package net.minecraft;

@FunctionalInterface
public interface class_1145 {
    // onSoundPlayed
    void method_4884(class_1113 sound, Object soundSet, float range);
}
