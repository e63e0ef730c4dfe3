// Stand-in for Minecraft's net.minecraft.recipe.AbstractCookingRecipe: one ingredient cooked into a result, with experience and time.
package net.minecraft;

public abstract class class_1874 implements class_1860<class_9696> {
    protected final class_3956<?> field_9061; // type
    protected final class_1856 field_9061_ingredient;
    protected final class_1799 field_9059; // result
    protected final float field_9057; // experience

    /**
     * Group and cooking time are dropped here, while Minecraft's cooking recipe keeps and returns
     * both.
     */
    protected class_1874(class_3956<?> type, String group, class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
        this.field_9061 = type;
        this.field_9061_ingredient = ingredient;
        this.field_9059 = result;
        this.field_9057 = experience;
    }

    @Override
    public boolean method_8115(class_9696 input, class_1937 world) { return field_9061_ingredient.test(input.item()); }

    @Override
    public class_1799 method_59982(class_9696 input, class_7225.class_7874 lookup) { return field_9059.method_7972(); }

    @Override
    public class_3956<?> method_17716() { return field_9061; }

    // getExperience
    public float method_8171() { return field_9057; }

    public class_1856 ingredient() { return field_9061_ingredient; }
}
