// Stand-in for Fabric API's ModelLoadingPlugin: the extra model ids asked for are kept.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    List<class_2960> EXTRA_MODELS = new ArrayList<>();

    void onInitializeModelLoader(Context context);

    static void register(ModelLoadingPlugin plugin) {
        plugin.onInitializeModelLoader(ids -> EXTRA_MODELS.addAll(List.of(ids)));
    }

    interface Context { void addModels(class_2960... ids); }
}
