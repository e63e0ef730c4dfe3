// Stand-in for Minecraft's net.minecraft.client.resource.language.I18n: reads the mod's lang file.
package net.minecraft;

public class class_1074 {
    // hasTranslation
    public static boolean method_4663(String key) { return class_5250.lang().containsKey(key); }
}
