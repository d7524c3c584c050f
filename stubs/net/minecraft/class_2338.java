// Stand-in for Minecraft's BlockPos (class_2338): an integer block position with offsets and iteration.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(class_2382 vec) { super(vec.method_10263(), vec.method_10264(), vec.method_10260()); }
    public class_2338(int x, int y, int z) { super(x, y, z); }

    // Packs 26 bits of x, 26 of z and 12 of y, as the game does.
    public long method_10063() {
        return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | (long) method_10264() & 0xFFFL;
    }

    public class_2338 method_10067() { return method_10093(class_2350.field_11039); }
    public class_2338 method_10072() { return method_10093(class_2350.field_11035); }
    public class_2338 method_10078() { return method_10093(class_2350.field_11034); }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10095() { return method_10093(class_2350.field_11043); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }
    public class_2338 method_10093(class_2350 direction) { return method_10079(direction, 1); }

    public class_2338 method_10079(class_2350 direction, int n) {
        class_2382 v = direction.method_10163();
        return method_10069(v.method_10263() * n, v.method_10264() * n, v.method_10260() * n);
    }

    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    public class_2338 method_10059(class_2382 vec) { return method_10069(-vec.method_10263(), -vec.method_10264(), -vec.method_10260()); }

    // Every position of the box spanned by the two corners, x fastest, then y, then z.
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        // Unlike the game, which reuses one mutable position for every step, each element here is
        // a separate immutable position, so code that stores them without method_10062 works here
        // but would keep a changing position in the game.
        List<class_2338> positions = new ArrayList<>();
        int minX = Math.min(a.method_10263(), b.method_10263()), maxX = Math.max(a.method_10263(), b.method_10263());
        int minY = Math.min(a.method_10264(), b.method_10264()), maxY = Math.max(a.method_10264(), b.method_10264());
        int minZ = Math.min(a.method_10260(), b.method_10260()), maxZ = Math.max(a.method_10260(), b.method_10260());
        for (int z = minZ; z <= maxZ; z++) {
            for (int y = minY; y <= maxY; y++) {
                for (int x = minX; x <= maxX; x++) positions.add(new class_2338(x, y, z));
            }
        }
        return positions;
    }

    public class_2338.class_2339 method_25503() { return new class_2339(this); }
    public class_2338 method_10062() { return this; }
    public class_243 method_46558() { return class_243.method_24953(this); }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.method_10216()), (int) Math.floor(pos.method_10214()), (int) Math.floor(pos.method_10215()));
    }

    public static class class_2339 extends class_2338 {
        public class_2339(class_2382 vec) { super(vec); }
        public class_2339(int x, int y, int z) { super(x, y, z); }

        public class_2338.class_2339 method_10098(class_2350 direction) {
            class_2382 v = direction.method_10163();
            return method_10100(v.method_10263(), v.method_10264(), v.method_10260());
        }

        public class_2338.class_2339 method_10100(int x, int y, int z) {
            set(method_10263() + x, method_10264() + y, method_10260() + z);
            return this;
        }

        @Override
        public class_2338 method_10062() { return new class_2338(this); }
    }
}
