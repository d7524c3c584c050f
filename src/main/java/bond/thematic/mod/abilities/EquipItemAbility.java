package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.ConstructItems;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Equips items while toggled on and takes them away when toggled off (or when the suit comes off
 * or someone disarms the wearer). Every stack carries the ability id in its NBT under
 * ThematicComponentType. The items are the code's "namespace:item;count" list, then the suit
 * entry's "constructs" option less "excludedConstructs"; a wearer left with nothing gets the
 * favourite constructs (a power ring: equip_<corps>_ring). Constructs are tinted in the wearer's
 * corps colour and cost that corps' charge to form.
 */
public class EquipItemAbility extends ThematicAbility {
    public static final String TAG = "ThematicComponentType";

    private final List<String> itemSpecs;

    public EquipItemAbility(String abilityId, String... itemSpecs) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
        this.itemSpecs = List.of(itemSpecs);
    }

    /**
     * The corps power ring: equips the wearer's constructs under "equip_<prefix>_ring", the id
     * BrightestDay tags its constructs with.
     */
    public static EquipItemAbility createRingForCorps(CorpsType corpsType) {
        // No item specs: this ring equips only the suit's constructs or, failing those, the
        // favourites.
        return new EquipItemAbility("equip_" + corpsType.getPrefix() + "_ring");
    }

    public List<class_1799> equipStacks(class_1309 livingEntity) {
        // Insertion order is kept and duplicates drop out, so the first spec is the one offered to
        // the main hand.
        Set<String> ids = new LinkedHashSet<>(itemSpecs);
        Set<String> constructs = new LinkedHashSet<>(options.availableConstructs());
        // Exclusions apply only to the suit's constructs, never to the code's own specs.
        constructs.removeAll(options.excludedConstructs());
        ids.addAll(constructs);
        // Favourites fill in only when nothing else is listed, and only for players.
        if (ids.isEmpty() && livingEntity instanceof class_1657 player) {
            EntityComponents.CONSTRUCT_FAVORITES.get(player).getFavorites().forEach(ids::add);
        }
        List<class_1799> stacks = new ArrayList<>();
        for (String id : ids) {
            // A construct is looked up by the part before ";" and always gives one item; any other
            // spec goes to stackOf whole.
            ConstructItems.Construct construct = ConstructItems.getConstructByID(id.split(";")[0]);
            class_1799 stack = construct != null ? new class_1799(construct.itemConvertible()) : GiveItemPermanentlyAbility.stackOf(id);
            if (!stack.method_7960()) stacks.add(stack);
        }
        return stacks;
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
        // The toggle state changes on both sides; items are handed out only on the server.
        if (livingEntity.method_37908().field_9236) return;
        CorpsType corpsType = livingEntity instanceof class_1657 player ? ThematicHelper.getCorpsType(player) : null;
        PowerChargeAbility charge = ThematicHelper.getInstanceOf(livingEntity, PowerChargeAbility.class);
        boolean mainHand = true;
        for (class_1799 stack : equipStacks(livingEntity)) {
            // An item of the same type already carrying this tag is not given again, so toggling
            // on twice does not duplicate it.
            if (holds(livingEntity, stack)) continue;
            // Only players with PowerChargeAbility pay; anyone else forms constructs for free.
            if (stack.method_7909() instanceof ConstructItem construct && charge != null && livingEntity instanceof class_1657 player) {
                // A construct the ring cannot pay for is not formed.
                if (!charge.consume(player, construct.getPowerCost())) continue;
            }
            class_2487 nbt = stack.method_7948();
            nbt.method_10582(TAG, getId());
            if (corpsType != null && stack.method_7909() instanceof ConstructItem) {
                nbt.method_10569("color", corpsType.getColor().getColor());
                nbt.method_10582("prefix", corpsType.getPrefix());
            }
            // The first item goes into an empty main hand, the rest into the inventory.
            if (mainHand && livingEntity.method_6118(class_1304.field_6173).method_7960()) {
                livingEntity.method_5673(class_1304.field_6173, stack);
            } else {
                GiveItemPermanentlyAbility.handOut(livingEntity, stack, false);
            }
            // Skipped stacks leave the flag set, so the first stack actually handed out is the one
            // tried in the main hand.
            mainHand = false;
        }
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        super.toggleOffEvent(livingEntity);
        if (!livingEntity.method_37908().field_9236) GiveItemPermanentlyAbility.removeTagged(livingEntity, TAG, getId());
    }

    @Override
    public void unequipEvent(class_1309 livingEntity, class_1304 slot, class_1799 oldStack, class_1799 newStack) {
        super.unequipEvent(livingEntity, slot, oldStack, newStack);
        // Any unequip, whatever the slot, removes every tagged item.
        if (!livingEntity.method_37908().field_9236) GiveItemPermanentlyAbility.removeTagged(livingEntity, TAG, getId());
    }

    private boolean holds(class_1309 livingEntity, class_1799 stack) {
        for (class_1799 held : GiveItemPermanentlyAbility.carried(livingEntity)) {
            // Matches on item type and tag only; count and other NBT are ignored.
            if (held.method_31574(stack.method_7909()) && GiveItemPermanentlyAbility.tagged(held, TAG, getId())) return true;
        }
        return false;
    }
}
