// Stand-in for Minecraft's ItemTags (class_3489).
package net.minecraft;

public final class class_3489 {
    public static class_6862<class_1792> field_15541;
    public static class_6862<class_1792> field_26989;
}
