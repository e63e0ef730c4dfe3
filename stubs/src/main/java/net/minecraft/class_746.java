// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayerEntity: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_746 extends class_742 {

    public class_746(class_1937 world, com.mojang.authlib.GameProfile profile) {
        super(world, profile);
    }
}
