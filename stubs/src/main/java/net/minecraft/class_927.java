// Stand-in for Minecraft's net.minecraft.client.render.entity.MobEntityRenderer: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_927<T extends class_1308, M> extends class_922<T, M> {

}
