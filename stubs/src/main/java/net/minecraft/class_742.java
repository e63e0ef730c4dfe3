// Stand-in for Minecraft's net.minecraft.client.network.AbstractClientPlayerEntity.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(class_1937 world, com.mojang.authlib.GameProfile profile) {
        // Origin and yaw 0, not the world's spawn point and angle as in the game.
        super(world, new class_2338(0, 0, 0), 0.0F, profile);
    }
}
