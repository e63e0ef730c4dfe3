// Stand-in for Minecraft's net.minecraft.entity.damage.DamageType: a kind of damage, named by its id.
package net.minecraft;

public record class_8110(class_2960 id) { }
