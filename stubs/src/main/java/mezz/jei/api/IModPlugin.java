// Stand-in for JEI's IModPlugin: the registration hooks the mod's plugin overrides.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.class_2960;

/**
 * Only three of JEI's registration hooks appear here; JEI's IModPlugin declares many more, each
 * with an empty default.
 */
public interface IModPlugin {
    class_2960 getPluginUid();

    default void registerRecipes(IRecipeRegistration registration) { }

    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) { }

    default void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) { }
}
