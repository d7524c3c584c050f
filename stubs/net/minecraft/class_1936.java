// Stand-in for Minecraft's WorldAccess (class_1936): sounds, particles, ticks and the server; effects are no-ops; the world implements it.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_1924, class_4538, class_1945 {
    default void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float f1, float f2) { }
    default void method_8406(class_2394 particle, double d1, double d2, double d3, double d4, double d5, double d6) { }
    /**
     * Null here, though the game's worlds always supply a random source; the world stub returns
     * one.
     */
    default class_5819 method_8409() { return null; }
    default void method_8444(class_1657 player, int i1, class_2338 pos, int i2) { }
    default MinecraftServer method_8503() { return null; }
    default void method_33596(class_1297 entity, class_5712 gameEvent, class_2338 pos) { }
    default long method_39224() { return 0; }
    default void method_39279(class_2338 pos, class_2248 block, int i) { }
    default void method_39281(class_2338 pos, class_3611 fluid, int i) { }
    default void method_45447(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category) { }
}
