// Stand-in for Minecraft's net.minecraft.client.render.entity.PlayerEntityRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_1007 extends class_922<class_742, class_591<class_742>> {

}
