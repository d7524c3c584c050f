package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Hands its items to the wearer when toggled on; they stay until the ability is toggled off, the
 * suit comes off or someone disarms the wearer. Every stack handed out carries the ability id in
 * its NBT under ThematicComponentTypePerm, which is how it is found again. Items are given as
 * "namespace:item;count"; ids no registry knows (another mod's) are skipped.
 */
public class GiveItemPermanentlyAbility extends ThematicAbility {
    public static final String TAG = "ThematicComponentTypePerm";

    private final List<String> itemSpecs;
    /**
     * The first item goes to an empty off hand when set.
     */
    protected boolean offHandEquip = true;

    public GiveItemPermanentlyAbility(String abilityId, String... itemSpecs) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
        this.itemSpecs = List.of(itemSpecs);
    }

    /**
     * Gives every item the wearer does not already hold from this ability. True when anything was
     * given.
     */
    public boolean giveItem(class_1309 livingEntity) {
        // On the client nothing is given, so items come only from the server.
        if (livingEntity.method_37908().field_9236) return false;
        boolean given = false;
        for (String spec : itemSpecs) {
            class_1799 stack = stackOf(spec);
            // Skips unknown ids and items already held from this ability, so toggling on again
            // gives no duplicates.
            if (stack.method_7960() || holds(livingEntity, stack)) continue;
            // The tag goes on before handing out, because holds and removeTagged find the stack
            // only through this key.
            stack.method_7948().method_10582(TAG, getId());
            // Once any item goes out this stays true; a later failed hand-out does not reset it.
            given |= handOut(livingEntity, stack, offHandEquip);
        }
        return given;
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
        giveItem(livingEntity);
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        super.toggleOffEvent(livingEntity);
        removeTagged(livingEntity, TAG, getId());
    }

    @Override
    public void unequipEvent(class_1309 livingEntity, class_1304 slot, class_1799 oldStack, class_1799 newStack) {
        super.unequipEvent(livingEntity, slot, oldStack, newStack);
        // Any unequip clears the items, server side only.
        if (!livingEntity.method_37908().field_9236) removeTagged(livingEntity, TAG, getId());
    }

    private boolean holds(class_1309 livingEntity, class_1799 stack) {
        for (class_1799 held : carried(livingEntity)) {
            class_2487 nbt = held.method_7969();
            // Needs the same item and this ability's id under TAG; an untagged stack of that item
            // does not count.
            if (held.method_31574(stack.method_7909()) && nbt != null && getId().equals(nbt.method_10558(TAG))) return true;
        }
        return false;
    }

    /**
     * "namespace:item;count" (count 1 when left out) as a new stack, or the empty stack when the
     * item is unknown.
     */
    static class_1799 stackOf(String spec) {
        // "minecraft:stick;4" splits into ["minecraft:stick", "4"]; with no ";" only the id part
        // exists.
        String[] parts = spec.split(";");
        class_2960 id = class_2960.method_12829(parts[0].trim());
        // A malformed id (null) and an unregistered one both give the empty stack, which callers
        // skip.
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            Thematic.LOGGER.debug("Ability item {} is not registered", spec);
            return class_1799.field_8037;
        }
        int count = 1;
        if (parts.length > 1) {
            try {
                // Counts below 1 become 1, so "minecraft:stick;0" gives one stick; an unparsable
                // count keeps 1.
                count = Math.max(1, Integer.parseInt(parts[1].trim()));
            } catch (NumberFormatException e) {
                Thematic.LOGGER.warn("Bad item count in {}", spec);
            }
        }
        return new class_1799(class_7923.field_41178.method_10223(id), count);
    }

    /**
     * Puts the stack in the off hand (when asked and empty), else the inventory of a player or the
     * free hand of a mob.
     */
    static boolean handOut(class_1309 livingEntity, class_1799 stack, boolean offHand) {
        // The off hand takes the stack only when empty, so a held item is never replaced.
        if (offHand && livingEntity.method_6118(class_1304.field_6171).method_7960()) {
            livingEntity.method_5673(class_1304.field_6171, stack);
            return true;
        }
        if (livingEntity instanceof class_1657 player) {
            return player.method_31548().method_7394(stack);
        }
        // Mobs try the main hand, then the off hand; with both full nothing is given and false is
        // returned.
        for (class_1304 hand : new class_1304[]{class_1304.field_6173, class_1304.field_6171}) {
            if (livingEntity.method_6118(hand).method_7960()) {
                livingEntity.method_5673(hand, stack);
                return true;
            }
        }
        return false;
    }

    /**
     * Every stack the entity carries: a player's inventory (which holds the armor and off hand
     * too) or a mob's equipment.
     */
    static Iterable<class_1799> carried(class_1309 livingEntity) {
        if (livingEntity instanceof class_1657 player) {
            List<class_1799> stacks = new ArrayList<>();
            // Copies the slot stacks into a list so players and mobs are iterated the same way.
            for (int i = 0; i < player.method_31548().method_5439(); i++) stacks.add(player.method_31548().method_5438(i));
            return stacks;
        }
        return livingEntity.method_5743();
    }

    /**
     * Removes every carried stack whose NBT key names the ability id.
     */
    static void removeTagged(class_1309 livingEntity, String key, String abilityId) {
        // Clears inventory slots first, then every equipment slot, so a mob's tagged armor or held
        // item goes too.
        if (livingEntity instanceof class_1657 player) {
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                if (tagged(player.method_31548().method_5438(i), key, abilityId)) player.method_31548().method_5441(i);
            }
        }
        for (class_1304 slot : class_1304.values()) {
            if (tagged(livingEntity.method_6118(slot), key, abilityId)) livingEntity.method_5673(slot, class_1799.field_8037);
        }
    }

    static boolean tagged(class_1799 stack, String key, String abilityId) {
        class_2487 nbt = stack.method_7969();
        // Stacks with no tag, or tagged by another ability, are left alone.
        return nbt != null && nbt.method_10545(key) && nbt.method_10558(key).equals(abilityId);
    }
}
