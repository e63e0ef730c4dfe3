// Stand-in for Minecraft's net.minecraft.util.math.random.Random: a seeded java.util.Random behind the game's interface.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);
    boolean method_43056();
    float method_43057();
    double method_43058();
    long method_43055();

    default int method_39332(int min, int max) { return min + method_43048(max - min + 1); }

    static class_5819 method_43047() { return method_43049(System.nanoTime()); }

    static class_5819 method_43049(long seed) { return new Seeded(new java.util.Random(seed)); }

    /** The host's random: a test may replace {@code random} to fix the rolls. */
    final class Seeded implements class_5819 {
        public java.util.Random random;

        public Seeded(java.util.Random random) { this.random = random; }

        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
        @Override public long method_43055() { return random.nextLong(); }
    }
}
