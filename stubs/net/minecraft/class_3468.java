// Stand-in for Minecraft's Stats (class_3468).
package net.minecraft;

public class class_3468 {
    public static class_3448<class_1792> field_15372;
}
