// Stand-in for Minecraft's DamageTracker (class_1283): remembers when and how its entity was last hurt.
package net.minecraft;

public class class_1283 {
    private final class_1309 entity;
    private int ageOnLastDamage = Integer.MIN_VALUE;

    public class_1283(class_1309 entity) { this.entity = entity; }

    /**
     * Unlike Minecraft, no record of the hit is kept here, only its time.
     */
    public void method_5547(class_1282 source, float amount) {
        ageOnLastDamage = entity.field_6012;
    }

    public int method_5546() { return ageOnLastDamage == Integer.MIN_VALUE ? Integer.MAX_VALUE : entity.field_6012 - ageOnLastDamage; }
}
