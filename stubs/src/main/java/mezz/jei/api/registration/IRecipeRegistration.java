// Stand-in for JEI's IRecipeRegistration.
package mezz.jei.api.registration;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public interface IRecipeRegistration {
    void addItemStackInfo(class_1799 stack, class_2561... lines);
}
