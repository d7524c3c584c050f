package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Lends its items for the ability's duration: pressing hands them out, and when the active time
 * runs out every matching stack (same item and NBT) is taken back. The stacks carry no id tag, so
 * they are told apart by comparing with itemStacks(). Items are given as "namespace:item;count".
 */
public class GiveItemAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    private final List<String> itemSpecs;

    public GiveItemAbility(String abilityId, String... itemSpecs) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.itemSpecs = List.of(itemSpecs);
    }

    /**
     * New copies of the items this ability lends; unknown ids are left out.
     */
    public List<class_1799> itemStacks() {
        List<class_1799> stacks = new ArrayList<>();
        for (String spec : itemSpecs) {
            // Uses the permanent variant's parsing, so the same "namespace:item;count" rules and
            // skipping of unknown ids apply.
            class_1799 stack = GiveItemPermanentlyAbility.stackOf(spec);
            if (!stack.method_7960()) stacks.add(stack);
        }
        return stacks;
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        for (class_1799 stack : itemStacks()) {
            // Passes false, so lent items never go to the off hand; a player gets them in the
            // inventory.
            GiveItemPermanentlyAbility.handOut(playerEntity, stack, false);
        }
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        List<class_1799> lent = itemStacks();
        for (int i = 0; i < playerEntity.method_31548().method_5439(); i++) {
            class_1799 stack = playerEntity.method_31548().method_5438(i);
            for (class_1799 item : lent) {
                // Matches on item and NBT, not count, so a matching stack the player got elsewhere
                // is taken back too.
                if (!stack.method_7960() && class_1799.method_31577(stack, item)) {
                    playerEntity.method_31548().method_5441(i);
                    // One match clears the slot, so the remaining lent items are not checked
                    // against it.
                    break;
                }
            }
        }
    }
}
