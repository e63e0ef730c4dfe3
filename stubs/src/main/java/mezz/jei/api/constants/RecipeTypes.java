// Stand-in for JEI's RecipeTypes: the vanilla cooking types the mod names.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_2960;

public final class RecipeTypes {
    /**
     * Object-typed here, unlike JEI's vanilla recipe holder types.
     */
    public static final RecipeType<Object> SMELTING = new RecipeType<>(class_2960.method_60655("minecraft", "smelting"), Object.class);
    public static final RecipeType<Object> BLASTING = new RecipeType<>(class_2960.method_60655("minecraft", "blasting"), Object.class);
    public static final RecipeType<Object> SMOKING = new RecipeType<>(class_2960.method_60655("minecraft", "smoking"), Object.class);

    private RecipeTypes() {}
}
