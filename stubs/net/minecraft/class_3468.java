// Stand-in for Minecraft's Stats (class_3468): the stat types the code counts.
package net.minecraft;

public class class_3468 {
    public static final class_3448<class_1792> field_15372 = new class_3448<>(new class_2960("used"));
}
