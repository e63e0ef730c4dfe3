// Stand-in for Minecraft's net.minecraft.client.particle.ParticleManager: particles made by the registered factories, ticked and drawn per texture sheet.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_702 {
    /**
     * Lists one sheet, while the game's list has several, so particles of any other sheet are
     * never drawn here.
     */
    private static final List<class_3999> field_17820 = List.of(class_3999.field_17829); // PARTICLE_TEXTURE_SHEETS

    private final class_638 world;
    public final List<class_703> particles = new ArrayList<>();
    /** Host side: every particle added, and the quads drawn per sheet. */
    public final List<class_703> added = new ArrayList<>();
    public final Map<class_3999, Integer> quadsDrawn = new HashMap<>();

    public class_702(class_638 world) { this.world = world; }

    // addParticle
    @SuppressWarnings("unchecked")
    public class_703 method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_707<class_2394> factory = (class_707<class_2394>) ParticleFactoryRegistry.getInstance().factories.get(effect.method_10295());
        class_703 p = factory == null ? null : factory.method_3090(effect, world, x, y, z, vx, vy, vz);
        if (p != null) {
            // Added at once, while the game queues new particles until its next tick and caps how
            // many each sheet holds.
            particles.add(p);
            added.add(p);
        }
        return p;
    }

    // tick
    public void method_3057() {
        for (class_703 p : new ArrayList<>(particles)) p.method_3070();
        particles.removeIf(p -> !p.method_3086());
    }

    // renderParticles
    public void method_3049(class_765 lightmap, class_4184 camera, float tickDelta) {
        for (class_3999 sheet : field_17820) {
            class_287 buffer = null;
            for (class_703 p : particles) {
                if (p.method_18122() != sheet) continue;
                if (buffer == null) buffer = sheet.method_18130(class_289.INSTANCE, new class_1060());
                p.method_3074(buffer, camera, tickDelta);
            }
            if (buffer != null) quadsDrawn.merge(sheet, buffer.pending / 4, Integer::sum);
        }
    }

    /** Host side: the sheets drawn, in order. */
    public static List<class_3999> sheets() { return field_17820; }
}
