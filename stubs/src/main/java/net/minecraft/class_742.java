// Stand-in for Minecraft's net.minecraft.client.network.AbstractClientPlayerEntity: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_742 extends class_1657 {

    public class_742(class_1937 world, com.mojang.authlib.GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0.0F, profile);
    }
}
