// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    default class_5250 method_27661() { return null; }
    static class_2561 method_30163(String s) { return null; }
    static class_5250 method_43469(String s, Object... o) { return null; }
    static class_5250 method_43470(String s) { return null; }
    static class_5250 method_43471(String s) { return null; }
    default boolean method_44745(class_2561 text) { return false; }
    default String getString() { return null; }

    public static class class_2562 {
        public static class_5250 method_10877(String s) { return null; }
    }
}
