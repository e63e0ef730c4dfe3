// Stand-in for Minecraft's net.minecraft.network.listener.ClientPlayPacketListener: the client side that play packets go to.
package net.minecraft;

public interface class_2602 {
}
