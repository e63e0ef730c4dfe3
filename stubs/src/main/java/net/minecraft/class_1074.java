// Stand-in for Minecraft's net.minecraft.client.resource.language.I18n: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_1074 {
    // hasTranslation
    public static boolean method_4663(String a0) { return false; }
}
