// Stand-in for Minecraft's Oxidizable (class_5955).
package net.minecraft;

public interface class_5955 {
    public enum class_5811 implements class_3542 {
        field_28704,
        field_28705,
        field_28706,
        field_28707;
    }
}
