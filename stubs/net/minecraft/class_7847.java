// Stand-in for Minecraft's Positioner (class_7847): margins and alignment of a layout's cells.
package net.minecraft;

public interface class_7847 {
    default class_7847 method_46464(int i) { return this; }
    default class_7847 method_46467() { return this; }
}
