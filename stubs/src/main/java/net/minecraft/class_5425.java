// Stand-in for Minecraft's net.minecraft.world.ServerWorldAccess: a world access that is on the server.
package net.minecraft;

public interface class_5425 extends class_1936 { }
