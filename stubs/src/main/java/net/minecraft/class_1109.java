// Stand-in for Minecraft's net.minecraft.client.sound.PositionedSoundInstance.
package net.minecraft;

/**
 * Keeps only sound, pitch and volume; the game's instance also carries a category, a position and
 * an attenuation.
 */
public record class_1109(class_3414 sound, float pitch, float volume) implements class_1113 {
    // master
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) { return new class_1109(sound, pitch, volume); }

    @Override
    public class_2960 method_4775() { return sound.method_14833(); }
}
