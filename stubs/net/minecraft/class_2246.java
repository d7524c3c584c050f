// Stand-in for Minecraft's Blocks (class_2246).
package net.minecraft;

public class class_2246 {
    public static class_2248 field_9987;
    public static class_2248 field_10036;
    public static class_2248 field_10085;
    public static class_2248 field_10124;
    public static class_2248 field_10340;
    public static class_2248 field_10343;
    public static class_2248 field_10382;
    public static class_2248 field_10499;
    public static class_2248 field_10529;
    public static class_2248 field_10540;
    public static class_2248 field_10589;
    public static class_2248 field_23985;
    public static class_2248 field_27099;
    public static class_2248 field_27100;
    public static class_2248 field_27101;
    public static class_2248 field_27102;
    public static class_2248 field_27103;
    public static class_2248 field_27104;
    public static class_2248 field_27105;
    public static class_2248 field_27106;
    public static class_2248 field_27107;
    public static class_2248 field_27108;
    public static class_2248 field_27109;
    public static class_2248 field_27110;
    public static class_2248 field_27111;
    public static class_2248 field_27112;
    public static class_2248 field_27113;
    public static class_2248 field_27116;
    public static class_2248 field_27117;
    public static class_2248 field_27118;
    public static class_2248 field_27119;
    public static class_2248 field_27140;
    public static class_2248 field_27141;
    public static class_2248 field_31037;
}
