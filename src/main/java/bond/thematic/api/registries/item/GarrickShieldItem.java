package bond.thematic.api.registries.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Jay Garrick's winged helmet, held as a shield for the moment before it is thrown. It exists only
 * in the hand: a copy left anywhere else in an inventory crumbles away.
 */
public class GarrickShieldItem extends ThematicShield {
    public GarrickShieldItem(String weaponId, FabricItemSettings settings) {
        super(weaponId, settings);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        // Acts only on the server. The selected hotbar slot is spared.
        if (world.field_9236 || selected || !(entity instanceof class_1309 living)) return;
        // The offhand check compares identity, so only that exact stack survives there. A count of
        // 0 empties the stack.
        if (living.method_6118(class_1304.field_6171) != stack) stack.method_7939(0);
    }
}
