// Stand-in for JEI's runtime (the host of IModPlugin): calls each plugin's registrations and records what they register.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3917;

public final class StandinJei {
    public record Catalyst(class_1799 stack, RecipeType<?> type) { }
    public record Transfer(Class<?> container, class_3917<?> menu, RecipeType<?> type, int recipeStart, int recipeCount, int inventoryStart, int inventoryCount) { }
    public record Info(class_1799 stack, List<class_2561> lines) { }

    public static final List<Catalyst> CATALYSTS = new ArrayList<>();
    public static final List<Transfer> TRANSFERS = new ArrayList<>();
    public static final List<Info> INFO = new ArrayList<>();

    private StandinJei() {}

    /**
     * Calls only these three hooks, unlike JEI, which calls many more; entries pile up in static
     * lists across loads.
     */
    public static void load(IModPlugin plugin) {
        plugin.registerRecipes((stack, lines) -> INFO.add(new Info(stack, List.of(lines))));
        plugin.registerRecipeTransferHandlers(new IRecipeTransferRegistration() {
            @Override
            public <C extends class_1703, R> void addRecipeTransferHandler(Class<? extends C> container, class_3917<C> menu, RecipeType<R> type,
                    int recipeStart, int recipeCount, int inventoryStart, int inventoryCount) {
                TRANSFERS.add(new Transfer(container, menu, type, recipeStart, recipeCount, inventoryStart, inventoryCount));
            }
        });
        plugin.registerRecipeCatalysts((stack, types) -> { for (RecipeType<?> t : types) CATALYSTS.add(new Catalyst(stack, t)); });
    }
}
