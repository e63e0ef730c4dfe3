// Stand-in for Minecraft's net.minecraft.network.packet.Packet: a message for a listener (delivered in-process by the host).
package net.minecraft;

public interface class_2596<T> {
}
