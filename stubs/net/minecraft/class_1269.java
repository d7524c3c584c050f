// Stand-in for Minecraft's ActionResult (class_1269).
package net.minecraft;

public enum class_1269 {
    field_5811,
    field_5812,
    field_5814,
    field_21466;

    public boolean method_23665() { return false; }
    public static class_1269 method_29236(boolean b) { return null; }
}
