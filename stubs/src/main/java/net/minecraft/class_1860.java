// Stand-in for Minecraft's net.minecraft.recipe.Recipe: matches an input and crafts a result.
package net.minecraft;

public interface class_1860<T extends class_9695> {
    // matches
    boolean method_8115(T input, class_1937 world);

    // craft
    class_1799 method_59982(T input, class_7225.class_7874 lookup);

    // getType
    class_3956<?> method_17716();
}
