// Stand-in for Minecraft's World (class_1937).
package net.minecraft;

public abstract class class_1937 implements class_1936, AutoCloseable {
    public class_5819 field_9229;
    public boolean field_9236;

    public void method_8413(class_2338 pos, class_2680 state1, class_2680 state2, int i) { }
    public boolean method_8419() { return false; }
    public class_1927 method_8437(class_1297 entity, double d1, double d2, double d3, float f, class_1937.class_7867 explosionSourceType) { return null; }
    public class_1928 method_8450() { return null; }
    public void method_8452(class_2338 pos, class_2248 block) { }
    public void method_8455(class_2338 pos, class_2248 block) { }
    public void method_8465(class_1657 player, double d1, double d2, double d3, class_6880<class_3414> registryEntry, class_3419 category, float f1, float f2, long l) { }
    public class_1297 method_8469(int i) { return null; }
    public void method_8494(class_2394 particle, double d1, double d2, double d3, double d4, double d5, double d6) { }
    public boolean method_8501(class_2338 pos, class_2680 state) { return false; }
    public long method_8510() { return 0; }
    public boolean method_8530() { return false; }
    public long method_8532() { return 0; }
    public class_1927 method_8537(class_1297 entity, double d1, double d2, double d3, float f, boolean b, class_1937.class_7867 explosionSourceType) { return null; }
    public boolean method_8546() { return false; }
    public class_5321<class_1937> method_27983() { return null; }
    public void method_43128(class_1657 player, double d1, double d2, double d3, class_3414 sound, class_3419 category, float f1, float f2) { }
    public class_5321<class_2874> method_44013() { return null; }
    public class_8109 method_48963() { return null; }
    public void close() { }

    public enum class_7867 {
        field_40888,
        field_40890;
    }
}
