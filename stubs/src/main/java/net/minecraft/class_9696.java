// Stand-in for Minecraft's net.minecraft.recipe.input.SingleStackRecipeInput: one stack to match a recipe against.
package net.minecraft;

public record class_9696(class_1799 item) implements class_9695 { }
