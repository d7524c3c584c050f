/*
 * Ultimate press ability that turns the stack held by the player's locked living target into an
 * armor capture for the player, then scrambles the player's own abilities on a later tick. A
 * server-side press checks the block rules and cooldown, saves the cooldown value under the
 * persistent key id plus _cooldown and asks the ARMOR_CAPTURE component to create the capture.
 * onTick sees that saved value is positive, makes every ability of the player's current armor
 * active for a random time, moves the saved value into the ordinary cooldown and resets the key to
 * 0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.CommonUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2489;

import org.jetbrains.annotations.NotNull;

public class EnemyMimicAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public EnemyMimicAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // executePress repeats this client-world check, so either check alone keeps the client
        // from running the capture.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        if (isBlocked(playerEntity)) return;
        if (getCooldown(playerEntity) <= 0.0) {
            // The locked target comes from the TARGET component; a missing or non-living target
            // costs no cooldown.
            class_1297 entity = EntityComponents.TARGET.get(playerEntity).getTarget(playerEntity.method_37908());
            if (entity instanceof class_1309 target) {
                // The cooldown is charged before the capture is tried, so a failed capture still
                // uses it up.
                AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());
                PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);
                // The new ItemStack built from only the item has count 1 and none of the copied
                // stack's extra data.
                class_1799 targetStack = target.method_6118(class_1304.field_6174).method_7972();
                // The handoff is written only when none is pending, so a second press before the
                // tick cannot overwrite it.
                if (getPersistentCooldown(playerEntity) == 0.0) {
                    persistentDataComponent.set(persistentID(), class_2489.method_23241(cooldown(playerEntity)));
                    var didCreate = EntityComponents.ARMOR_CAPTURE.get(playerEntity).createCapture(new class_1799(targetStack.method_7909()), 1.75f, (int) duration(playerEntity), (int) cooldown(playerEntity));
                    // The inventory is flagged and the area effect spawned only when createCapture
                    // reports success.
                    if (didCreate) {
                        playerEntity.method_31548().method_5431();
                        CommonUtils.summonAoE(playerEntity, class_2398.field_28479, 1, 2, 2.0f, true, ThematicStatusEffects.field_5919, 20);
                    }
                }
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 player, class_1799 armorStack, boolean power) {
        super.tick(player, armorStack, power);
        if (AbilityUtils.hasAbility(player, getId())) {
            PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(player);
            if (getPersistentCooldown(player) > 0) {
                ThematicArmor armor = ThematicHelper.getArmor(player);
                if (armor != null) {
                    // nextInt(40, 300) gives 40 to 299 and is drawn separately for each ability,
                    // so their active times differ.
                    armor.getAbilities().forEach(
                            thematicAbility ->
                                    thematicAbility.setActive(player, Thematic.random.nextInt(40, 300), false)
                    );
                }
                // For example, a cooldown of 600 saved at the press becomes this ability's
                // cooldown here, and the key is then reset to 0 so this block runs once per
                // capture.
                setCooldown(player, getPersistentCooldown(player));
                persistentDataComponent.set(persistentID(), class_2489.method_23241(0.0));
            }
        }
    }

    private double getPersistentCooldown(class_1657 playerEntity) {
        PersistentDataComponent persistentDataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(playerEntity);
        // A missing entry counts as 0, and an entry of any other tag type is overwritten with 0
        // and reported as 0.
        if (persistentDataComponent.get(persistentID()) == null) return 0.0;
        if (persistentDataComponent.get(persistentID()) instanceof class_2489) {
            return ((class_2489) persistentDataComponent.get(persistentID())).method_10697();
        }
        persistentDataComponent.set(persistentID(), class_2489.method_23241(0.0));
        return 0.0;
    }

    private String persistentID() {
        return getId() + "_cooldown";
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // The ability is blocked when there is no living locked target, or when the target also
        // has this ability; only otherwise does the base check decide.
        var target = ((EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908())));
        if (target instanceof class_1309 lt) {
            if (ThematicHelper.getAbility(lt, getId()) != null) return true;
            return super.isBlocked(livingEntity);
        }
        return true;
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public boolean resetOnEquip() {
        return false;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Pressing requires an unblocked target, an expired cooldown and the server world, the
        // same conditions executePress checks again.
        return !isBlocked(player) && getCooldown(player) <= 0.0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
