/*
 * Throws the shield held in the slot that isBlocked checks as a ThrownShieldEntity carrying this
 * ability's damage and status effects. It then removes that stack from the inventory, unless
 * method_7337 is true, and starts the cooldown. pressError tells the player that the slot must
 * hold the shield.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.item.ThematicShield;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.ThrownShieldEntity;
import bond.thematic.mod.item.weapons.WWShield;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShieldThrowAbility extends ThematicAbility implements IPressableAbility {

    public ShieldThrowAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; this ability always registers as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Returns at once when the world's field_9236 flag is set, so the projectile is created on
        // one side only.
        if (playerEntity.method_37908().field_9236) return;

        class_1799 weapon = playerEntity.method_6118(class_1304.field_6171);

        // Only a WWShield is thrown; any other item makes the press do nothing, and no cooldown
        // starts.
        if (weapon.method_7909() instanceof WWShield wwShield) {
            ThrownShieldEntity tridentEntity = new ThrownShieldEntity(
                    playerEntity.method_37908(),
                    playerEntity,
                    weapon,
                    this.damage(playerEntity),
                    this.statusEffects()
            );

            tridentEntity.method_24919(playerEntity, playerEntity.method_36455(),
                    playerEntity.method_36454(), 0.0F, 4.0F, 1.0F);

            // Start position is the player's x and z, with y 0.1 below method_23320, set after the
            // velocity call.
            tridentEntity.method_5814(
                    playerEntity.method_23317(),
                    playerEntity.method_23320() - 0.1,
                    playerEntity.method_23321()
            );

            playerEntity.method_37908().method_8649(tridentEntity);

            if (!playerEntity.method_7337())
                playerEntity.method_31548().method_7378(weapon);

            // The cooldown value is cast to long and keyed by this ability's id in AbilityUtils.
            AbilityUtils.setCooldown(playerEntity, (long) this.cooldown(playerEntity), this.getId());
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1799 weapon = livingEntity.method_6118(class_1304.field_6171);
        // Any item that is not a ThematicShield blocks the ability before the inherited checks
        // run.
        if (!(weapon.method_7909() instanceof ThematicShield)) return true;

        return super.isBlocked(livingEntity);
    }

    @Override
    public @Nullable class_2561 pressError() {
        return class_2561.method_30163("You must have your shield equipped in your offhand!");
    }
}
