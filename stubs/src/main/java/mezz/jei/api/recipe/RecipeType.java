// Stand-in for JEI's RecipeType.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

public record RecipeType<T>(class_2960 uid, Class<? extends T> recipeClass) {
}
