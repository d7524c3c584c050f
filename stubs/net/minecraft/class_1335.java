// Stand-in for Minecraft's MoveControl (class_1335): remembers the mob it steers.
package net.minecraft;

public class class_1335 {
    protected final class_1308 entity;

    /**
     * Has no moveTo or tick, unlike Minecraft, so it never steers.
     */
    public class_1335(class_1308 mobEntity) { this.entity = mobEntity; }
}
