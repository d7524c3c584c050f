// Stand-in for Minecraft's Stat (class_3445).
package net.minecraft;

public class class_3445<T> {
}
