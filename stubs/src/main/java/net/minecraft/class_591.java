// Stand-in for Minecraft's net.minecraft.client.render.entity.model.PlayerEntityModel: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_591<T extends class_1309> extends class_583<T> {

}
