// Stand-in for Fabric API's ParticleFactoryRegistry: particle factories per type, handed a sprite provider.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    public final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        // Built immediately with an empty sprite provider; Fabric defers until sprites load.
        factories.put(type, factory.create(new class_4002() {}));
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> { class_707<T> create(class_4002 sprites); }
}
