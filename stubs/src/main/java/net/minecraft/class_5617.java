// Stand-in for Minecraft's net.minecraft.client.render.entity.EntityRendererFactory: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public interface class_5617 {
    public static class class_5618 {
        // getPart
        public class_630 method_32167(class_5601 a0) { return null; }
    }

}
