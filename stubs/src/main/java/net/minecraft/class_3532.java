// Stand-in for Minecraft's net.minecraft.util.math.MathHelper.
package net.minecraft;

public final class class_3532 {
    public static final float field_15724 = (float) Math.sqrt(2);

    private class_3532() {}

    /**
     * Exact Math.sin, Math.cos and, below, Math.atan2 here; the game's MathHelper uses a sine
     * table and its own atan2 approximation, so values differ slightly.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15362(float v) { return (float) Math.cos(v); }
    public static float method_15355(float v) { return (float) Math.sqrt(v); }
    public static int method_15375(float v) { return (int) Math.floor(v); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
    public static int method_15384(double v) { return (int) Math.ceil(v); }
    public static int method_15386(float v) { return (int) Math.ceil(v); }
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static double method_16436(double delta, double a, double b) { return a + delta * (b - a); }
    public static float method_16439(float delta, float a, float b) { return a + delta * (b - a); }
    public static int method_48781(float delta, int a, int b) { return a + method_15375(delta * (b - a)); }

    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
