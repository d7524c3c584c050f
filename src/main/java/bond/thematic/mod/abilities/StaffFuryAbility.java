/*
 * Bo staff press ability that, while active, repeatedly aims the player at a target and strikes
 * it. A press marks the ability active for duration(). onTick then decrements the per-ability
 * counter, which AbilityUtils.getCooldown reads as the remaining active time. Each time the
 * counter is a multiple of 7, it aims at getTarget, plays an animation, deals a quarter of the
 * player's attack and spawns a particle ring. When the counter reaches zero while active, the
 * ability turns inactive with cooldown() as the new counter. isBlocked reports true unless a
 * bostaff is in the main hand and a target exists.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class StaffFuryAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public StaffFuryAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (playerEntity.method_37908().field_9236) {
            return;
        }

        this.executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if(playerEntity.method_37908().field_9236) {
            return;
        }

        // A positive counter means the ability is still active or cooling down, so the press is
        // ignored.
        if(getCooldown(playerEntity) > 0) {
            return;
        }

        AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if(playerEntity.method_37908().field_9236) {
            return;
        }

        // When the counter hits zero while active, the ability flips to inactive and the counter
        // restarts at cooldown(). The return skips the decrement for this tick.
        if(AbilityUtils.getCooldown(playerEntity, this.getId()) <= 0 && AbilityUtils.isActive(playerEntity, this.getId())) {
            AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
            return;
        }

        // Strikes fire whenever the counter is a multiple of 7: counting down from 100, they land
        // at 98, 91, 84 and so on. Zero is handled by the branch above first.
        if(AbilityUtils.isActive(playerEntity, this.getId()) && AbilityUtils.getCooldown(playerEntity, this.getId()) % 7 == 0) {
            class_1297 closest = getTarget(playerEntity);

            if(closest != null) {
                // Aims between 1.2 and 1.8 below the target's method_33571 position, picked again
                // for each strike.
                float y = this.random().nextFloat(1.2F, 1.8F);
                playerEntity.method_5702(closest.method_5671().method_9219(), closest.method_33571().method_1023(0.0, y, 0.0));

                AbilityUtils.triggerAnimation(playerEntity, "staff_fury");
                // Each strike deals a quarter of ThematicHelper.getAttack, not damage().
                closest.method_5643(playerEntity.method_48923().method_48802(playerEntity), 0.25f * ThematicHelper.getAttack(playerEntity));

                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(1.0F, 4.0F, 1, class_2398.field_11227));
            }
        }

        // Runs on every non-returning tick, both during the active phase and during the cooldown
        // that follows.
        this.decrementCooldown(playerEntity);
    }

    @Override
    public boolean isBlocked(@NotNull class_1309 livingEntity) {
        // Only the item registered as thematic:bostaff counts; any other main-hand item blocks the
        // ability.
        if(!livingEntity.method_6118(class_1304.field_6173).method_7909().equals(ItemRegistry.getWeapon(new class_2960("thematic", "bostaff")))) {
            return true;
        }

        // Without a target in reach the ability is blocked, so a press cannot start it with
        // nothing to hit.
        if(getTarget(livingEntity) == null) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Keeps ticking while the counter is positive or the ability is active, which covers both
        // the strikes and the cooldown countdown.
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }
}
