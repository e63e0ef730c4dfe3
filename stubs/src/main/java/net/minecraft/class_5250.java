// Stand-in for Minecraft's net.minecraft.text.MutableText: text whose siblings and style can be changed.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private static Map<String, String> language;

    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;
    private Integer color;

    private class_5250(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    static class_5250 translatable(String key, Object... args) { return new class_5250(key, null, args); }

    static class_5250 literal(String text) { return new class_5250(null, text, new Object[0]); }

    @Override public String key() { return key; }
    @Override public Object[] args() { return args; }
    @Override public String literalText() { return literal; }
    @Override public List<class_2561> method_10855() { return siblings; }

    public class_124 formatting() { return formatting; }

    /** The colour set by withColor or a colour formatting, or null. */
    public Integer color() { return color != null ? color : formatting == null ? null : formatting.method_532(); }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String text) { return method_10852(literal(text)); }

    /**
     * Replaces the single stored formatting, unlike the game, which merges it into the style so
     * that bold and a colour can both apply.
     */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_5250 method_54663(int rgb) {
        this.color = rgb;
        return this;
    }

    @Override
    public String method_10851() {
        StringBuilder sb = new StringBuilder(key == null ? literal : format(lang().getOrDefault(key, key), args));
        for (class_2561 s : siblings) sb.append(s.method_10851());
        return sb.toString();
    }

    private static String format(String pattern, Object[] args) {
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement;
            if (m.group(2).equals("%")) {
                replacement = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // A missing argument becomes an empty string here, unlike the game, which shows
                // the whole untranslated pattern when an index is out of range.
                Object arg = index < args.length ? args[index] : "";
                replacement = arg instanceof class_2561 t ? t.method_10851() : String.valueOf(arg);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Every assets/<ns>/lang/en_us.json on the classpath, merged. */
    public static synchronized Map<String, String> lang() {
        // Loads once from every en_us.json of two namespaces on the classpath, unlike the game,
        // which uses the selected language from its resource packs.
        if (language == null) {
            Map<String, String> map = new HashMap<>();
            try {
                for (String ns : new String[]{"minecraft", "selredex"}) {
                    Enumeration<URL> urls = class_5250.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json");
                    while (urls.hasMoreElements()) {
                        try (InputStream in = urls.nextElement().openStream()) {
                            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                            for (Map.Entry<String, JsonElement> e : json.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read language files", e);
            }
            language = map;
        }
        return language;
    }

    @Override
    public String toString() {
        return key == null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + java.util.Arrays.toString(args) + "}";
    }
}
