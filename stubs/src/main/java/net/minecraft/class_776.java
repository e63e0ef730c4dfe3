// Stand-in for Minecraft's net.minecraft.client.render.block.BlockRenderManager: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_776 {
    // getModelRenderer
    public class_778 method_3350() { return null; }
}
