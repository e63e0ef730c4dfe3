// Stand-in for Fabric Loader's Mixin logger adapter: prints Mixin's log to stderr (no log4j, no slf4j).
package net.fabricmc.loader.standin;

import java.io.PrintStream;
import java.util.Locale;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

/**
 * Mixin's own default logger ({@code LoggerAdapterDefault}) drops everything, including the errors
 * that explain a failed mixin. This one prints to {@link System#err} every message at or above a
 * threshold: WARN by default, set with the system property {@code standin.mixin.log}
 * (TRACE, DEBUG, INFO, WARN, ERROR, FATAL).
 */
public final class StandinMixinLogger extends LoggerAdapterAbstract {
    /** System property naming the lowest level printed. */
    public static final String LEVEL_PROPERTY = "standin.mixin.log";

    private final Level threshold;

    public StandinMixinLogger(String id) {
        super(id);
        this.threshold = thresholdFromProperty();
    }

    private static Level thresholdFromProperty() {
        String value = System.getProperty(LEVEL_PROPERTY);
        if (value == null || value.isBlank()) {
            return Level.WARN;
        }
        try {
            return Level.valueOf(value.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            System.err.println("[mixin-standin] unknown " + LEVEL_PROPERTY + " value '" + value + "', using WARN");
            return Level.WARN;
        }
    }

    /** Level's constants run from FATAL (ordinal 0) to TRACE, so lower ordinal means more severe. */
    private boolean enabled(Level level) {
        return level.ordinal() <= this.threshold.ordinal();
    }

    @Override
    public String getType() {
        return "Stand-in stderr logger";
    }

    @Override
    public void catching(Level level, Throwable t) {
        this.log(level, "Catching " + t.getClass().getName() + ": " + t.getMessage(), t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        if (!this.enabled(level)) {
            return;
        }
        FormattedMessage formatted = new FormattedMessage(message, params);
        PrintStream err = System.err;
        synchronized (err) {
            err.println(this.prefix(level) + formatted.getMessage());
            if (formatted.hasThrowable()) {
                formatted.getThrowable().printStackTrace(err);
            }
        }
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (!this.enabled(level)) {
            return;
        }
        PrintStream err = System.err;
        synchronized (err) {
            err.println(this.prefix(level) + message);
            if (t != null) {
                t.printStackTrace(err);
            }
        }
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        this.log(Level.WARN, "Throwing " + t.getClass().getName() + ": " + t.getMessage(), t);
        return t;
    }

    private String prefix(Level level) {
        return "[" + this.getId() + "/" + level + "] ";
    }
}
