/*
 * Bo staff press ability that starts its cooldown, plays a spin animation and then runs three
 * steps on timers. At 210 ms after the press it runs a charge effect, at 300 ms it deals area
 * damage, and at 500 ms it spawns a particle ring. canPress checks the cooldown counter set at
 * press time. isBlocked reports true unless the main-hand item is the registered bostaff.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.ChargeEffect;
import bond.thematic.api.registries.item.BoStaffWeapon;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;

public class StaffRushAbility extends ThematicAbility implements IPressableAbility {
    public StaffRushAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The cooldown starts at press time, before any scheduled step runs.
        AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);

        class_1799 weapon = playerEntity.method_6118(class_1304.field_6173);

        // The animations play only when the main-hand item is a BoStaffWeapon. The cast to
        // class_3218 relies on canPress rejecting worlds where field_9236 is set.
        if (weapon.method_7909() instanceof BoStaffWeapon) {
            ((BoStaffWeapon) weapon.method_7909()).triggerAnim(playerEntity, GeoItem.getOrAssignId(weapon, (class_3218) playerEntity.method_37908()), "BoStaff", "spin");
            AbilityUtils.triggerAnimation(playerEntity, "staff_rush");
        }

        // Passes range() twice and damage() last, with the cooldown narrowed to int.
        this.scheduleTaskMilliseconds("charge", 210L, server -> ChargeEffect.effect(playerEntity,
                this.getId(), (int) this.cooldown(playerEntity), (float) this.range(playerEntity), 0.15f, (float) this.range(playerEntity),
                6.5f, 1.0f, 6.5f, (float) this.damage(playerEntity)));

        // Targets are gathered when the task runs, not at the press, so they reflect positions 300
        // ms later. Each one must also pass thematic$canHit.
        this.scheduleTaskMilliseconds("damage", 300L, server -> {
            List<class_1309> entities = AbilityUtils.aoeTargets(playerEntity, this.range(playerEntity));

            for (class_1309 entity : entities) {
                if (playerEntity.thematic$canHit(entity)) {
                    entity.method_5643(playerEntity.method_48923().method_48812(playerEntity), (float) this.damage(playerEntity));
                }
            }
        });

        this.scheduleTaskMilliseconds("particle", 500L, server ->
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
                        playerEntity.method_37908(),
                        playerEntity.method_19538(),
                        new CircleParticle(1.0F, 3.5F, 2, class_2398.field_11227)
                )
        );
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        if (!livingEntity.method_6118(class_1304.field_6173).method_7909().equals(ItemRegistry.getWeapon(new class_2960("thematic", "bostaff")))) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
