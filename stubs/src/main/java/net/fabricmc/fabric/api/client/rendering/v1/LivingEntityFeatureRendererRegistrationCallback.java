// Stand-in for Fabric API's LivingEntityFeatureRendererRegistrationCallback, fired when a living entity renderer is made.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1299;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_922;

@FunctionalInterface
public interface LivingEntityFeatureRendererRegistrationCallback {
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = EventFactory.createArrayBacked(
            LivingEntityFeatureRendererRegistrationCallback.class,
            ls -> (type, renderer, helper, context) -> { for (var l : ls) l.registerRenderers(type, renderer, helper, context); });

    void registerRenderers(class_1299<?> entityType, class_922<?, ?> entityRenderer, RegistrationHelper helper, class_5617.class_5618 context);

    interface RegistrationHelper { void register(class_3887<?, ?> featureRenderer); }
}
