// Stand-in for Minecraft's Random (class_5819): backed by java.util.Random; create(seed) is deterministic.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);
    boolean method_43056();
    float method_43057();
    double method_43058();

    static class_5819 method_43047() { return new Java(new java.util.Random()); }
    static class_5819 method_43049(long seed) { return new Java(new java.util.Random(seed)); }

    final class Java implements class_5819 {
        private final java.util.Random random;

        Java(java.util.Random random) { this.random = random; }

        public int method_43048(int bound) { return random.nextInt(bound); }
        public boolean method_43056() { return random.nextBoolean(); }
        public float method_43057() { return random.nextFloat(); }
        public double method_43058() { return random.nextDouble(); }
    }
}
