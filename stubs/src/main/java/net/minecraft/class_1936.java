// Stand-in for Minecraft's net.minecraft.world.WorldAccess: a world's blocks, entities, sounds, particles and random.
package net.minecraft;

public interface class_1936 extends class_4538, class_1945, class_1924 {
    // playSound at a block
    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    // addParticle
    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    // getRandom
    class_5819 method_8409();

    // getLocalDifficulty
    default class_1266 method_8404(class_2338 pos) { return new class_1266(); }

    // getTime / getLevelProperties time
    long method_8510();
}
