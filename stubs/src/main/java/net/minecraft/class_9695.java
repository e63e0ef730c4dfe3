// Stand-in for Minecraft's net.minecraft.recipe.input.RecipeInput: the stacks a recipe is matched against.
package net.minecraft;

public interface class_9695 {
    // getStackInSlot
    class_1799 method_59984(int slot);

    // getSize
    int method_59983();
}
