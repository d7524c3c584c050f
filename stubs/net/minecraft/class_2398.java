// Stand-in for Minecraft's ParticleTypes (class_2398).
package net.minecraft;

public class class_2398 {
    public static class_2400 field_11201;
    public static class_2400 field_11202;
    public static class_2400 field_11203;
    public static class_2400 field_11204;
    public static class_2400 field_11205;
    public static class_2400 field_11209;
    public static class_2400 field_11211;
    public static class_2400 field_11212;
    public static class_2400 field_11214;
    public static class_2400 field_11216;
    public static class_2396<class_2388> field_11217;
    public static class_2400 field_11221;
    public static class_2400 field_11227;
    public static class_2400 field_11228;
    public static class_2400 field_11230;
    public static class_2400 field_11236;
    public static class_2400 field_11237;
    public static class_2400 field_11240;
    public static class_2400 field_11247;
    public static class_2400 field_11248;
    public static class_2400 field_11251;
    public static class_2400 field_17431;
    public static class_2400 field_17741;
    public static class_2400 field_18306;
    public static class_2400 field_22246;
    public static class_2400 field_22247;
    public static class_2400 field_22248;
    public static class_2400 field_23114;
    public static class_2400 field_27783;
    public static class_2400 field_28013;
    public static class_2400 field_28479;
    public static class_2400 field_29644;
    public static class_2400 field_38908;
}
