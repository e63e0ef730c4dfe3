// Stand-in for Minecraft's net.minecraft.text.Text: literal or translatable text with arguments and appended siblings.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    /** The translation key, or null for literal text. */
    String key();

    /** The translation arguments (empty for literal text). */
    Object[] args();

    List<class_2561> method_10855();

    /** The text as a player would read it, translated through the loaded language file. */
    String method_10851();

    default class_5250 method_27661() {
        class_5250 copy = key() == null ? class_5250.literal(literalText()) : class_5250.translatable(key(), args());
        for (class_2561 s : method_10855()) copy.method_10852(s);
        return copy;
    }

    String literalText();

    static class_5250 method_43469(String key, Object... args) { return class_5250.translatable(key, args); }

    static class_5250 method_43471(String key) { return class_5250.translatable(key); }

    static class_5250 method_43470(String text) { return class_5250.literal(text); }

    static class_5250 method_43473() { return class_5250.literal(""); }
}
