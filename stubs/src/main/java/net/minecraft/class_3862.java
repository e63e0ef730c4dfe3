// Stand-in for Minecraft's net.minecraft.recipe.SmokingRecipe: a smoker recipe.
package net.minecraft;

public class class_3862 extends class_1874 {
    public class_3862(String group, class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
        super(class_3956.field_17548, group, ingredient, result, experience, cookingTime);
    }
}
