// Stand-in for Fabric API's ColorProviderRegistry: tint providers kept per block or item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class ColorProviderRegistry<T, P> {
    /**
     * Both registries take any Object as key, unlike Fabric API, which keys BLOCK by block and
     * ITEM by item.
     */
    public static final ColorProviderRegistry<Object, BlockColor> BLOCK = new ColorProviderRegistry<>();
    public static final ColorProviderRegistry<Object, ItemColor> ITEM = new ColorProviderRegistry<>();

    public final Map<T, P> providers = new HashMap<>();

    @SafeVarargs
    public final void register(P provider, T... objects) {
        for (T o : objects) providers.put(o, provider);
    }

    public interface BlockColor { int getColor(class_2680 state, class_1920 world, class_2338 pos, int tintIndex); }

    public interface ItemColor { int getColor(class_1799 stack, int tintIndex); }
}
