// Stand-in for Minecraft's net.minecraft.client.render.RenderTickCounter: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_9779 {
    // getTickDelta
    default float method_60637(boolean a0) { return 0; }
}
