/*
 * Opens a shape-shift menu backed by a per-entity inventory stored under inventoryName. Pressing
 * while off cooldown refills that inventory with five random registered armors and opens a screen
 * on it. Pressing during cooldown clears the captured shape and restarts the cooldown at a third
 * of its length. On the client, getCooldown reports -1 for players, so there the press always
 * takes the ready branch, and suffix shows the stored cooldown in seconds.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.screen.handler.ShapeShiftHandler;

import java.util.ArrayList;
import java.util.Objects;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2489;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_747;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShapeShiftAbility extends ThematicAbility implements IPressableAbility {
    final static class_2561 TITLE = class_2561.method_43471("container.shapeshift");

    /**
     * This key is used to find or create this ability's inventory in the entity's inventory
     * component.
     */
    private final String inventoryName;
    /**
     * This is the slot count for a newly created inventory, while getInventory writes slots 0 to 4
     * whatever this value is.
     */
    private final int size;

    public ShapeShiftAbility(String id, String inventoryName, int size) {
        super(id, IAbilityLike.AbilityType.PRESS);
        this.inventoryName = inventoryName;
        this.size = size;
    }

    @Override
    public double getCooldown(class_1309 livingEntity) {
        // Players on the client always read as ready.
        if (livingEntity.method_37908().field_9236 && livingEntity instanceof class_1657) {
            return -1f;
        }

        return super.getCooldown(livingEntity);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Pressing is always allowed, since onPress itself decides between the two cooldown
        // branches.
        return true;
    }

    @Nullable
    @Override
    public class_2561 suffix(class_1657 playerEntity) {
        AbilityDataComponent dataComponent = (AbilityDataComponent) EntityComponents.ABILITY_DATA.get(playerEntity);
        // The raw stored cooldown is read directly, and anything other than an NBT double displays
        // as 0.
        Object cooldownObj = dataComponent.get(abilityId + "Cooldown");

        int cooldown = 0;
        if (cooldownObj instanceof class_2489 nbtDouble) {
            // The value is treated as ticks, divided by 20 and rounded half up, so 70 shows as "
            // (4)".
            cooldown = Math.round((float)nbtDouble.method_10697() / 20f);
        }

        return class_2561.method_30163(" (" + cooldown + ")");
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (getCooldown(playerEntity) <= 0f) {
            // The cooldown is set before the client return, so both sides record it.
            setCooldown(playerEntity, cooldown(playerEntity));
            if (playerEntity.method_37908().field_9236) return;
            if (!playerEntity.method_37908().method_8608()) {
                class_3908 namedScreenHandlerFactory = createScreenHandlerFactory(getInventory(playerEntity));
                playerEntity.method_17355(namedScreenHandlerFactory);
            }
        } else {
            // A press during cooldown drops the captured form and restarts the cooldown at a
            // third, so 300 becomes 100.
            ShapeShiftComponent shapeShiftComponent = (ShapeShiftComponent) EntityComponents.SHAPE_SHIFT.get(playerEntity);
            shapeShiftComponent.clearCapture();

            setCooldown(playerEntity, cooldown(playerEntity) / 3.0);
        }
    }



    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    public class_1263 getInventory(class_1309 livingEntity) {
        class_1263 inventory = AbilityUtils.getInventory(livingEntity, inventoryName);
        // A fresh NBTInventory is created when none exists or the stored one is not initialized.
        // It is then looked up again so the returned object is the one the component holds.
        if (inventory == null || (inventory instanceof NBTInventory nbtInventory && !nbtInventory.isInitialized())) {
            ((InventoryComponent)EntityComponents.INVENTORIES.get(livingEntity)).setInventory(inventoryName, new NBTInventory(size));
            inventory = AbilityUtils.getInventory(livingEntity, inventoryName);
        }

        // Every call clears the inventory and refills slots 0–4 with new random picks, so earlier
        // choices are never kept.
        Objects.requireNonNull(inventory).method_5448();

        for (int i = 0; i < 5; i++) {
            inventory.method_5447(i, randomShapeshift());
        }

        inventory.method_5431();
        return inventory;
    }

    public class_3908 createScreenHandlerFactory(class_1263 backpackInventory) {
        // The factory captures the refilled inventory, and each opened handler receives its sync
        // id and the opener's own inventory alongside it.
        return new class_747((syncId, inventory, player) ->
                new ShapeShiftHandler(syncId, inventory, backpackInventory), TITLE);
    }

    public class_1799 randomShapeshift() {
        ArrayList<ThematicArmor> armors = ArmorRegistry.getArmors();

        // An empty registry yields the empty stack, which avoids calling nextInt with 0.
        if (armors.isEmpty()) return class_1799.field_8037;
        return new class_1799(armors.get(Thematic.random.nextInt(armors.size())));
    }
}
