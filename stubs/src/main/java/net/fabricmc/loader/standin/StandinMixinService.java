// Stand-in for Fabric Loader's mixin service (MixinServiceKnot): tells the real sponge-mixin runtime where classes and resources come from.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * The Mixin service of the stand-in loader. There is no custom class loader: every class lives on
 * the ordinary application class path, and {@link MixinAgent} runs the Mixin transformer from a
 * {@code java.lang.instrument.ClassFileTransformer}. So this service reads class bytes and
 * resources from the class loader that loaded it (the system class loader), falling back to the
 * thread's context class loader.
 *
 * <p>Listed in {@code META-INF/services/org.spongepowered.asm.service.IMixinService}; the agent
 * also sets the system property {@code mixin.service} to this class, which makes Mixin take it
 * without looking at the ServiceLoader order at all.
 */
public final class StandinMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static volatile IMixinTransformerFactory transformerFactory;

    private final IContainerHandle primaryContainer = new ContainerHandleVirtual(this.getName());

    public StandinMixinService() {
    }

    /** The factory Mixin offered at bootstrap ({@code MixinBootstrap.init()}), or null before that. */
    public static IMixinTransformerFactory getTransformerFactory() {
        return transformerFactory;
    }

    // ---- IMixinService ----------------------------------------------------------------------

    @Override
    public String getName() {
        return "Stand-in/Fabric";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformerFactory = factory;
        }
        super.offer(internal);
    }

    @Override
    public CompatibilityLevel getMinCompatibilityLevel() {
        return CompatibilityLevel.JAVA_21;
    }

    @Override
    public CompatibilityLevel getMaxCompatibilityLevel() {
        // The newest level this sponge-mixin knows (JAVA_25 for 0.17.0+mixin.0.8.7).
        CompatibilityLevel[] levels = CompatibilityLevel.values();
        return levels[levels.length - 1];
    }

    @Override
    protected ILogger createLogger(String name) {
        return new StandinMixinLogger(name);
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return this.primaryContainer;
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        String path = name.startsWith("/") ? name.substring(1) : name;
        ClassLoader own = loader();
        InputStream in = own.getResourceAsStream(path);
        if (in == null) {
            ClassLoader context = Thread.currentThread().getContextClassLoader();
            if (context != null && context != own) {
                in = context.getResourceAsStream(path);
            }
        }
        return in;
    }

    // ---- IClassProvider ---------------------------------------------------------------------

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return this.findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        String dotted = name.replace('/', '.');
        try {
            return Class.forName(dotted, initialize, loader());
        } catch (ClassNotFoundException e) {
            ClassLoader context = Thread.currentThread().getContextClassLoader();
            if (context != null && context != loader()) {
                return Class.forName(dotted, initialize, context);
            }
            throw e;
        }
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return this.findClass(name, initialize);
    }

    // ---- IClassBytecodeProvider -------------------------------------------------------------

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return this.getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return this.getClassNode(name, runTransformers, 0);
    }

    /**
     * Reads the class file of {@code name} (dotted or slashed) from the class path as it is on
     * disk. {@code runTransformers} is ignored: there are no other transformers to run.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        String internalName = name.replace('.', '/');
        byte[] bytes;
        try (InputStream in = this.getResourceAsStream(internalName + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name.replace('/', '.'));
            }
            bytes = in.readAllBytes();
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, readerFlags);
        return node;
    }

    private static ClassLoader loader() {
        ClassLoader own = StandinMixinService.class.getClassLoader();
        return own != null ? own : ClassLoader.getSystemClassLoader();
    }
}
