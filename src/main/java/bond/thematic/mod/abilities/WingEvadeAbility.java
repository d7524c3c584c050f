/*
 * A server-side press while off cooldown dashes the player away from where they are looking. It
 * applies a 20-tick status effect at amplifier 99, subtracts seven times the horizontal look
 * direction from the current velocity, marks the ability active for 28.2 and starts the cooldown.
 * onTick only hands control to temporarilyActive, and shouldTick keeps that running while a
 * cooldown remains or the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class WingEvadeAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public WingEvadeAbility(String abilityId, IAbilityLike.AbilityType pressType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            if (this.getCooldown(playerEntity) <= 0) {
                // Only the horizontal parts of the look vector are used, so pitch shortens the
                // dash instead of adding vertical motion: looking level along +X pushes 7 toward
                // -X, while a 60-degree pitch halves that to 3.5.
                double directionX = playerEntity.method_5720().field_1352;
                double directionZ = playerEntity.method_5720().field_1350;

                playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, 20, 99), null);

                // Push the player away from the look direction
                playerEntity.method_18799(playerEntity.method_18798().method_1023(directionX * 7, 0, directionZ * 7));
                // Both flags mark the new velocity as changed, so the server's push is applied to
                // the player rather than overwritten.
                playerEntity.field_6007 = true;
                playerEntity.field_6037 = true;

                AbilityUtils.setActive(playerEntity, this.getId(), 28.2, true);
                // The cooldown starts as soon as the dash fires, so both canPress and the check
                // above refuse another press until it runs down.
                this.incrementCooldown(playerEntity, this.cooldown(playerEntity));
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }
}
