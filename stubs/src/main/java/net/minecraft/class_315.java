// Stand-in for Minecraft's net.minecraft.client.option.GameOptions: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_315 {
    public boolean field_1842; // hudHidden
}
