// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(class_2382 vec3i) { super(0, 0, 0); }
    public class_2338(int i1, int i2, int i3) { super(i1, i2, i3); }

    public long method_10063() { return 0; }
    public class_2338 method_10067() { return null; }
    public class_2338 method_10072() { return null; }
    public class_2338 method_10078() { return null; }
    public class_2338 method_10084() { return null; }
    public class_2338 method_10086(int i) { return null; }
    public class_2338 method_10095() { return null; }
    public static Iterable<class_2338> method_10097(class_2338 pos1, class_2338 pos2) { return null; }
    public class_2338.class_2339 method_25503() { return null; }
    public class_243 method_46558() { return null; }
    public static class_2338 method_49638(class_2374 position) { return null; }
    public class_2338 method_10059(class_2382 vec3i) { return null; }
    public class_2338 method_10069(int i1, int i2, int i3) { return null; }
    public class_2338 method_10074() { return null; }
    public class_2338 method_10079(class_2350 direction, int i) { return null; }
    public class_2338 method_10087(int i) { return null; }
    public class_2338 method_10093(class_2350 direction) { return null; }

    public static class class_2339 extends class_2338 {
        public class_2339(class_2382 vec3i) { super(vec3i); }
        public class_2339(int i1, int i2, int i3) { super(i1, i2, i3); }

        public class_2338.class_2339 method_10098(class_2350 direction) { return null; }
        public class_2338.class_2339 method_10100(int i1, int i2, int i3) { return null; }
    }
}
