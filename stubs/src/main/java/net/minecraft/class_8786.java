// Stand-in for Minecraft's net.minecraft.recipe.RecipeEntry: a recipe with its id.
package net.minecraft;

public record class_8786<T extends class_1860<?>>(class_2960 comp_1932, T comp_1933) {
    @Override
    public String toString() { return comp_1932.toString(); }
}
