// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactory.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    class class_5615 {
        /**
         * Each context builds its own new item renderer, unlike the game's, which hands out the
         * client's shared one.
         */
        private final class_918 itemRenderer = new class_918();

        // getItemRenderer
        public class_918 method_43335() { return itemRenderer; }
    }
}
