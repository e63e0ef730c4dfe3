/*
 * Registers the Spark Kiln item with JEI as a catalyst for smelting, blasting and smoking recipes.
 * It also sets the kiln's screen handler as the recipe transfer target for each of those types.
 * For a fixed set of mod items, it adds an info page built from whichever translation keys exist
 * under the suffixes.
 */
package dev.selredex.client.compat;

import dev.selredex.Selredex;
import dev.selredex.registry.ModItems;
import dev.selredex.registry.ModScreenHandlers;
import dev.selredex.screen.SparkKilnScreenHandler;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * JEI integration.
 *
 * <p>The Spark Kiln is hooked as a catalyst and recipe transfer target for the
 * smelting family, and info pages are added for the mod's items from whichever
 * of their {@code .desc} and {@code .guide} translation keys exist.
 */
@Environment(EnvType.CLIENT)
public class SelredexJeiPlugin implements IModPlugin {
    /**
     * Suffixes are tried in this order, which fixes line order on the info page. Absent keys are
     * skipped, so an item with only .desc and .guide2 gets a two-line page.
     */
    private static final String[] DESCRIPTION_SUFFIXES = {
            ".desc", ".desc2", ".desc3",
            ".guide1", ".guide2", ".guide3", ".guide4", ".guide5", ".guide6",
            ".guide7", ".guide8", ".guide9", ".guide10"
    };

    /**
     * Shared by the catalyst and transfer registrations so both cover the same recipe types; a new
     * array is built on each call.
     */
    private static RecipeType<?>[] kilnRecipes() {
        return new RecipeType<?>[]{ RecipeTypes.SMELTING, RecipeTypes.BLASTING, RecipeTypes.SMOKING };
    }

    @Override
    public class_2960 getPluginUid() {
        return Selredex.id("jei");
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(new class_1799(ModItems.SPARK_KILN), kilnRecipes());
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        for (RecipeType<?> type : kilnRecipes()) {
            // In JEI's argument order: recipe slots start at 0 with a count of 1, and player
            // inventory slots start at 2 with a count of 36.
            registration.addRecipeTransferHandler(SparkKilnScreenHandler.class, ModScreenHandlers.SPARK_KILN,
                    type, 0, 1, 2, 36);
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        for (class_1792 item : new class_1792[]{
                ModItems.COPPER_COIL, ModItems.TUNING_FORK, ModItems.COILHOOK,
                ModItems.CRANK_COIL, ModItems.STORM_COLLECTOR, ModItems.SPARK_CELL,
                ModItems.ARC_LAMP, ModItems.SPARK_KILN, ModItems.SPARK_BEETLE_SPAWN_EGG
        }) {
            List<class_2561> lines = new ArrayList<>();
            for (String suffix : DESCRIPTION_SUFFIXES) {
                // Keys derive from the item's method_7876 value plus a suffix, and only those for
                // which class_1074.method_4663 returns true become lines.
                String key = item.method_7876() + suffix;
                if (class_1074.method_4663(key)) {
                    lines.add(class_2561.method_43471(key));
                }
            }
            // Items with no matching keys get no info page at all.
            if (!lines.isEmpty()) {
                registration.addItemStackInfo(new class_1799(item), lines.toArray(class_2561[]::new));
            }
        }
    }
}
