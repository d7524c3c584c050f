// Stand-in for Minecraft's AbstractBlock (class_4970).
package net.minecraft;

import java.util.function.Predicate;

public abstract class class_4970 {
    public boolean method_9498(class_2680 state) { return false; }
    public boolean method_9506(class_2680 state) { return false; }
    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 navigationType) { return false; }
    public boolean method_9522(class_2680 state1, class_2680 state2, class_2350 direction) { return false; }
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return null; }
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return null; }
    public long method_9535(class_2680 state, class_2338 pos) { return 0; }
    public void method_9536(class_2680 state1, class_1937 world, class_2338 pos, class_2680 state2, boolean b) { }
    public class_3610 method_9545(class_2680 state) { return null; }
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) { }
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return null; }
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return false; }
    public class_2680 method_9559(class_2680 state1, class_2350 direction, class_2680 state2, class_1936 world, class_2338 pos1, class_2338 pos2) { return null; }
    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) { return 0; }
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) { return 0; }
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) { return 0; }
    public class_2464 method_9604(class_2680 state) { return null; }
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos1, class_2248 block, class_2338 pos2, boolean b) { }
    public boolean method_9616(class_2680 state, class_1750 ctx) { return false; }
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) { return null; }
    public float method_36555() { return 0; }

    public static class class_2251 {
    }

    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        public boolean method_26164(class_6862<class_2248> tag) { return false; }
        public boolean method_26166(class_1750 ctx) { return false; }
        public class_1269 method_26174(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) { return null; }
        public boolean method_26184(class_4538 world, class_2338 pos) { return false; }
        public class_3908 method_26196(class_1937 world, class_2338 pos) { return null; }
        public class_2248 method_26204() { return null; }
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) { return false; }
        public boolean method_26212(class_1922 world, class_2338 pos) { return false; }
        public float method_26214(class_1922 world, class_2338 pos) { return 0; }
        public boolean method_26215() { return false; }
        public boolean method_26216(class_1922 world, class_2338 pos) { return false; }
        public class_2464 method_26217() { return null; }
        public class_265 method_26220(class_1922 world, class_2338 pos) { return null; }
        public boolean method_26225() { return false; }
        public class_3610 method_26227() { return null; }
        public boolean method_27851(class_6862<class_2248> tag, Predicate<class_4970.class_4971> predicate) { return false; }
        public boolean method_27852(class_2248 block) { return false; }
        public boolean method_45474() { return false; }
        public boolean method_51367() { return false; }
    }
}
