// Stand-in for Minecraft's net.minecraft.recipe.RecipeType: a kind of recipe.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    // SMELTING
    class_3956<class_3861> field_17546 = of("smelting");
    // BLASTING
    class_3956<class_3859> field_17547 = of("blasting");
    // SMOKING
    class_3956<class_3862> field_17548 = of("smoking");

    static <T extends class_1860<?>> class_3956<T> of(String id) {
        return new class_3956<T>() {
            @Override
            public String toString() { return id; }
        };
    }
}
