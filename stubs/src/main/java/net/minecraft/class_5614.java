// Stand-in for Minecraft's net.minecraft.client.render.block.entity.BlockEntityRendererFactory: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_5614<T extends class_2586> {
    public static class class_5615 {
        // getItemRenderer
        public class_918 method_43335() { return null; }
    }

}
