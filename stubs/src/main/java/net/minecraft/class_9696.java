// Stand-in for Minecraft's net.minecraft.recipe.input.SingleStackRecipeInput: one stack to match a recipe against.
package net.minecraft;

public record class_9696(class_1799 item) implements class_9695 {
    @Override
    public class_1799 method_59984(int slot) {
        if (slot != 0) throw new IllegalArgumentException("No item for index " + slot);
        return item;
    }

    @Override
    public int method_59983() { return 1; }
}
