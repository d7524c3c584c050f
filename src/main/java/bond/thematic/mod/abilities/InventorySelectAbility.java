/*
 * Press ability that cycles the selected slot of a named entity inventory and keeps that inventory
 * created at a set size. A press where field_9236 is false calls switchSlot on the INVENTORIES
 * component, using the level of the InventorySelectAbility found on the worn armor, and then sets
 * a cooldown of 5. Ticking runs the inherited cooldown countdown and replaces an uninitialized
 * NBTInventory with a new one of size slots. shouldTick and getTickInterval keep ticking often
 * only while that work is pending.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class InventorySelectAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * Name passed to the INVENTORIES component; onTick and shouldTick do no inventory work when it
     * is null.
     */
    public final String inventoryName;
    /**
     * Slot count for the NBTInventory that onTick creates.
     */
    private final int size;
    /**
     * Only read back through isDisplay.
     */
    private final boolean display;

    public InventorySelectAbility(String abilityId, String inventoryName, int size, boolean display) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.inventoryName = inventoryName;
        this.size = size;
        this.display = display;
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        this.onPress(playerEntity, armorStack);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {

        if(player.method_37908().field_9236) return;
        ThematicArmor armor = ThematicHelper.getArmor(player);

        if(armor == null) return;
        // The instance found on the armor may not be this one: its options.level() supplies the
        // level, while the inventory name comes from this instance.
        InventorySelectAbility abilityInventorySelect = ThematicHelper.getInstanceOf(armor, InventorySelectAbility.class);

        if(abilityInventorySelect == null) return;
        // Passes the player's method_5715 result as the second argument; the last argument is
        // false here but true in InventoryUseAbility.swap.
        EntityComponents.INVENTORIES.get(player).switchSlot(inventoryName, player.method_5715(), abilityInventorySelect.options.level(), false);
        setCooldown(player, 5);
    }
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Refuses a press while the cooldown set in onPress is above zero or while the ability is
        // blocked.
        return this.getCooldown(player) <= 0 && !this.isBlocked(player);
    }
    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    public boolean isDisplay() {
        return display;
    }

    public class_1263 getInventory(class_1309 livingEntity) {
        return AbilityUtils.getInventory(livingEntity, inventoryName);
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        this.onTick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Calls the inherited tick directly, because this class's tick forwards to onTick and
        // calling it here would recurse.
        if(tickCooldown)
            super.tick(player, armorStack, true);
        // Only an NBTInventory that reports isInitialized as false is replaced; a missing or
        // non-NBT inventory is left as it is.
        if(inventoryName != null && AbilityUtils.getInventory(player, inventoryName) instanceof NBTInventory nbtInventory && !nbtInventory.isInitialized()) {
            EntityComponents.INVENTORIES.get(player).setInventory(inventoryName, new NBTInventory(size));
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // True when the inventory is anything but an NBTInventory (null included), when it is
        // uninitialized, or while the cooldown runs. An initialized NBTInventory with no cooldown
        // stops ticking.
        return inventoryName != null && (!(AbilityUtils.getInventory(player, inventoryName) instanceof NBTInventory nbtInventory) || (!nbtInventory.isInitialized() || this.getCooldown(player) > 0));
    }
    @Override
    public int getTickInterval(@NotNull class_1657 playerEntity) {
        // Interval of 1 while the cooldown is above zero, and 20 otherwise.
        return this.getCooldown(playerEntity) > 0 ? 1 : 20;
    }
}
