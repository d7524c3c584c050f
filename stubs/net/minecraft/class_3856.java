// Stand-in for Minecraft's FlyingItemEntity (class_3856).
package net.minecraft;

public interface class_3856 {
    default class_1799 method_7495() { return null; }
}
