// Stand-in for Fabric Loader's mixin global property service (the Knot "blackboard"): a plain map of Mixin's global properties.
package net.fabricmc.loader.standin;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Map-backed {@link IGlobalPropertyService}. Listed in
 * {@code META-INF/services/org.spongepowered.asm.service.IGlobalPropertyService}. Sponge-mixin's
 * own two property services (LaunchWrapper's and ModLauncher's blackboards) fail to construct
 * without their launchers, so Mixin's ServiceLoader skips them and takes this one; the stubs jar
 * also goes before sponge-mixin on the classpath so this one is found first anyway.
 */
public final class StandinGlobalPropertyService implements IGlobalPropertyService {
    /** Key by name: the same name always resolves to an equal key. */
    static final class Key implements IPropertyKey {
        private final String name;

        Key(String name) {
            this.name = Objects.requireNonNull(name, "name");
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.name.equals(this.name);
        }

        @Override
        public int hashCode() {
            return this.name.hashCode();
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    private final Map<String, Object> properties = new ConcurrentHashMap<>();

    public StandinGlobalPropertyService() {
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) this.properties.get(key.toString());
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        if (value == null) {
            this.properties.remove(key.toString());
        } else {
            this.properties.put(key.toString(), value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        Object value = this.properties.get(key.toString());
        return value != null ? (T) value : defaultValue;
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = this.properties.get(key.toString());
        return value != null ? value.toString() : defaultValue;
    }
}
