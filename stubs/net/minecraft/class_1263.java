// Stand-in for Minecraft's Inventory (class_1263).
package net.minecraft;

import java.util.function.Predicate;

public interface class_1263 extends class_3829 {
    default void method_5431() { }
    default void method_5432(class_1657 player) { }
    default class_1799 method_5434(int i1, int i2) { return null; }
    default void method_5435(class_1657 player) { }
    default boolean method_5437(int i, class_1799 stack) { return false; }
    default class_1799 method_5438(int i) { return null; }
    default int method_5439() { return 0; }
    default class_1799 method_5441(int i) { return null; }
    default boolean method_5442() { return false; }
    default boolean method_5443(class_1657 player) { return false; }
    default int method_5444() { return 0; }
    default void method_5447(int i, class_1799 stack) { }
    default boolean method_43256(Predicate<class_1799> predicate) { return false; }
}
