// Stand-in for Minecraft's DyeColor (class_1767): the dye colours the code names.
package net.minecraft;

public enum class_1767 implements class_3542 {
    /**
     * Minecraft has sixteen colours.
     */
    field_7951("light_blue");

    private final String name;

    class_1767(String name) { this.name = name; }

    public String method_15434() { return name; }
}
