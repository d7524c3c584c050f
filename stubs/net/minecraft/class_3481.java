// Stand-in for Minecraft's BlockTags (class_3481).
package net.minecraft;

public final class class_3481 {
    public static class_6862<class_2248> field_15471;
    public static class_6862<class_2248> field_15475;
    public static class_6862<class_2248> field_15494;
    public static class_6862<class_2248> field_15503;
    public static class_6862<class_2248> field_17619;
    public static class_6862<class_2248> field_21952;
    public static class_6862<class_2248> field_23062;
    public static class_6862<class_2248> field_25806;
    public static class_6862<class_2248> field_26984;
    public static class_6862<class_2248> field_28988;
    public static class_6862<class_2248> field_28989;
    public static class_6862<class_2248> field_28990;
    public static class_6862<class_2248> field_28991;
    public static class_6862<class_2248> field_28992;
    public static class_6862<class_2248> field_28993;
    public static class_6862<class_2248> field_29193;
    public static class_6862<class_2248> field_29194;
    public static class_6862<class_2248> field_29195;
}
