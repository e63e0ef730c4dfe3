// Stand-in for Minecraft's net.minecraft.client.MinecraftClient: a plain replacement with the members the mod calls.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.Stream;

public class class_310 {
    // getSoundManager
    public class_1144 method_1483() { return null; }
    // isPaused
    public boolean method_1493() { return false; }
    // setScreen
    public void method_1507(class_437 a0) { }
    // getBlockRenderManager
    public class_776 method_1541() { return null; }
    // getInstance
    public static class_310 method_1551() { return null; }
    // getBakedModelManager
    public Object method_1554() { return null; }
    // getEntityRenderDispatcher
    public class_898 method_1561() { return null; }
    // getWindow
    public class_1041 method_22683() { return null; }
    // getRenderTickCounter
    public class_9779 method_60646() { return null; }
    public class_638 field_1687; // world
    public class_315 field_1690; // options
    public class_702 field_1713; // particleManager
    public class_746 field_1724; // player
    public class_437 field_1755; // currentScreen
    public class_239 field_1765; // crosshairTarget
    public class_327 field_1772; // textRenderer
    public class_757 field_1773; // gameRenderer
}
