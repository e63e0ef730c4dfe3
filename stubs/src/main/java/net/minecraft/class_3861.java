// Stand-in for Minecraft's net.minecraft.recipe.SmeltingRecipe: a furnace recipe.
package net.minecraft;

public class class_3861 extends class_1874 {
    public class_3861(String group, class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
        super(class_3956.field_17546, group, ingredient, result, experience, cookingTime);
    }
}
