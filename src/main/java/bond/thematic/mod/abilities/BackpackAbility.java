/*
 * Opens a per-player container inventory stored under inventoryName. onTick keeps that stored
 * inventory usable by swapping an uninitialised NBTInventory for a fresh one with size slots. When
 * the cooldown is zero, onPress wraps the inventory in a generic container screen whose row count
 * is derived from its slot count. The press itself never sets a cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_747;

import org.jetbrains.annotations.NotNull;

public class BackpackAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    /**
     * The shared screen title is built once, in the static block at the end of the class.
     */
    private static final class_2561 TITLE;
    private final String inventoryName;
    private final int size;

    public BackpackAbility(String abilityId, String inventoryName, int size, boolean display) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.inventoryName = inventoryName;
        this.size = size;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The parent press runs whatever the field_9236 flag says; only opening the screen is
        // limited to the side where that flag is clear.
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Only proceed when the ability is off cooldown
        if (getCooldown(playerEntity) <= 0) {
            // Return if on client side
            if (playerEntity.method_37908().field_9236) {
                return;
            }

            // Check if on server side
            if (!playerEntity.method_37908().method_8608()) {
                // Create screen handler factory for Backpack
                class_3908 namedScreenHandlerFactory = createScreenHandlerFactory(getInventory(playerEntity));
                playerEntity.method_17355(namedScreenHandlerFactory);
            }
        }
    }

    @Override
    public boolean stunImmunity(class_1309 entity) {
        return true;
    }

    public class_1263 getInventory(class_1309 livingEntity) {
        return AbilityUtils.getInventory(livingEntity, inventoryName);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // If the stored inventory is not initialized yet, replace it with a new one
        if (inventoryName != null) {
            // Only an NBTInventory that reports itself uninitialised is replaced; an initialised
            // one, or an inventory of another type, is kept along with its items.
            if (AbilityUtils.getInventory(playerEntity, inventoryName) instanceof NBTInventory nbtInventory) {
                if (!nbtInventory.isInitialized()) {
                    EntityComponents.INVENTORIES.get(playerEntity).setInventory(inventoryName, new NBTInventory(size));
                }
            }
        }
    }

    public class_3908 createScreenHandlerFactory(class_1263 backpackInventory) {
        // Rows are the slot count divided by 9 and clamped to 1..6, so 27 slots give 3 rows, 4
        // slots give 1 and 63 slots give 6.
        int rows = Math.max(1, Math.min(6, backpackInventory.method_5439() / 9));
        return new class_747(
                (i, playerInventory, playerEntity1) -> new class_1707(
                        typeForRows(rows), i, playerInventory, backpackInventory, rows),
                TITLE);
    }

    /**
     * Maps a row count to a menu type. Row count 3 has no case and uses the default, and the clamp
     * above keeps every other value within the listed cases.
     */
    private static class_3917<class_1707> typeForRows(int rows) {
        switch (rows) {
            case 1: return class_3917.field_18664;
            case 2: return class_3917.field_18665;
            case 4: return class_3917.field_18666;
            case 5: return class_3917.field_18667;
            case 6: return class_3917.field_17327;
            default: return class_3917.field_17326;
        }
    }

    static
    {
        TITLE = class_2561.method_43471("container.backpack");
    }
}
