// Stand-in for Minecraft's VillagerData (class_3850): the villager's type.
package net.minecraft;

public class class_3850 {
    private final class_3854 type;

    public class_3850(class_3854 type) { this.type = type; }

    public class_3854 method_16919() { return type; }
}
