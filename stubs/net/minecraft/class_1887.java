// Stand-in for Minecraft's Enchantment (class_1887): identified by its id in Enchantments; levels live on stacks.
package net.minecraft;

public abstract class class_1887 {
    protected class_1887() { }

    public String toString() { return String.valueOf(class_1893.getId(this)); }
}
