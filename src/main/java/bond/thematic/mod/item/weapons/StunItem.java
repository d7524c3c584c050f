package bond.thematic.mod.item.weapons;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Head item that abilities force onto a target (lassos, bolas, wraps, constructs). Its durability
 * is how long it holds: worn by a player it loses one point per tick, and mobs wear it down
 * through the ability handlers (ConstructClawAbility, ArmWrapAbility). Once broken it is gone and
 * the target is free.
 */
public class StunItem extends class_1738 {

    public StunItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings, int durability) {
        // Set before the armor constructor, which only fills in the material's durability when
        // none is given.
        super(material, type, settings.method_7898(durability));
    }

    /**
     * Runs for the stack wherever it sits in a player's inventory, but only the worn head stack is
     * worn down.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        // Client copies and non-player wearers are skipped here; the ability handlers wear mobs
        // down.
        if (world.field_9236 || !(entity instanceof class_1657 player)) return;
        // Only the worn stack wears off; a copy carried in the inventory keeps its durability.
        if (player.method_6118(class_1304.field_6169) != stack) return;
        // One point a tick, so durability equals ticks held; at zero the stack breaks, with the
        // break reported for the head slot.
        stack.method_7956(1, player, wearer -> wearer.method_20235(class_1304.field_6169));
    }
}
