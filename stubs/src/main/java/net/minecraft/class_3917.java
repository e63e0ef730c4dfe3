// Stand-in for Minecraft's net.minecraft.screen.ScreenHandlerType: a registered kind of menu and how a client makes it.
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> factory;
    private final class_7699 requiredFeatures;

    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
        this.requiredFeatures = requiredFeatures;
    }

    // create: the client-side handler
    public T method_17390(int syncId, class_1661 playerInventory) { return factory.create(syncId, playerInventory); }

    /** Stand-in for ScreenHandlerType.Factory. */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
