/*
 * The item for one gadget. Using it from the hand checks the side, the cooldown and that a suit is
 * worn, then runs use. The belt path calls use directly, and use re-checks only the side and
 * whether the gadget is disabled. createThrowable builds the thrown entity for a THROW gadget from
 * the held stack.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Item of one gadget. Using it, from the hand or from the gadget belt, runs the gadget: a THROW
 * gadget is thrown as a ThrowableEntity, a USE gadget acts on its user. Only suit wearers can use
 * gadgets.
 */
public class ThematicGadgetItem extends class_1792 implements InventoryUseItem {
    protected final String gadgetId;
    protected final class_1299<ThrowableEntity> entity;
    protected final ThematicGadget gadget;

    public ThematicGadgetItem(String throwableID, FabricItemSettings settings, class_1299<ThrowableEntity> entity, ThematicGadget gadget) {
        super(settings);
        this.gadgetId = throwableID;
        this.entity = entity;
        this.gadget = gadget;
    }

    public ThrowableEntity createThrowable(class_1937 world, class_1799 stack, class_1657 player) {
        ThrowableEntity throwable = new ThrowableEntity(entity, world, player, gadget);
        class_1799 thrown = stack.method_7972();
        // Copying keeps the stack's data, and the count of 1 makes the thrown entity carry and
        // show one item.
        thrown.method_7939(1);
        throwable.method_16940(thrown);
        return throwable;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The client and any failed check return fail. Only a server call that passes every check
        // reaches use and returns success.
        if (world.field_9236 || player.method_7357().method_7904(this) || ThematicHelper.getArmor(player) == null) {
            return class_1271.method_22430(stack);
        }
        use(world, player, stack);
        return class_1271.method_22427(stack);
    }

    @Override
    public void use(class_1937 world, class_1657 player, class_1799 stack) {
        // This check is repeated here because belt use reaches this method without going through
        // method_7836.
        if (world.field_9236 || gadget.isDisabled()) return;
        ThematicArmor armor = ThematicHelper.getArmor(player);
        gadget.useGadget(armor, ThematicHelper.getArmorStack(player), player, stack);
    }
}
