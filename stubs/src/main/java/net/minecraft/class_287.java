// Stand-in for Minecraft's net.minecraft.client.render.BufferBuilder: counts the vertices built.
package net.minecraft;

public class class_287 extends class_4597.Counter {
}
