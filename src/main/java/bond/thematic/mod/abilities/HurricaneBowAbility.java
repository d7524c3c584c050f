/*
 * Implements a pressed ability that works only when the selected hotbar item is a ThematicBowItem.
 * It plays the bow's hurricane animation, adds the ability's cooldown and then strikes the living
 * entities found by an area query ahead of the player. Each target other than the player takes the
 * ability's damage, is flung along the player's horizontal look direction and upward, and is
 * stunned for 40 ticks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;

public class HurricaneBowAbility extends ThematicAbility implements IPressableAbility {
    public HurricaneBowAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Rejecting presses on the client is what keeps the server-world and server-player casts
        // in onPress from failing.
        return getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236;
    }

    @Override
    public void onPress(class_1657 playerEntity, @NotNull class_1799 armorStack) {
        final var weapon = playerEntity.method_31548().method_7391();

        if (weapon != null && weapon.method_7909() instanceof ThematicBowItem bow) {
            bow.triggerAnim(playerEntity, GeoItem.getOrAssignId(weapon, (class_3218) playerEntity.method_37908()), "bow_controller", "hurricane");

            final var direction = playerEntity.method_5720();
            // The cooldown is added before targets are collected, so it applies even when nothing
            // is hit.
            incrementCooldown(playerEntity, cooldown(playerEntity));
            // Only the x and z parts of the unit look vector are passed. Looking almost straight
            // up makes both near zero, so the area offset and the push shrink toward nothing.
            damageAndKnockbackEntities((class_3222) playerEntity, direction.field_1352, direction.field_1350, getId());
        }
    }

    public void damageAndKnockbackEntities(class_3222 playerEntity, double directionX, double directionZ, String abilityId) {
        // Passes 4 times the look x, then 1, then 4 times the look z. Looking due east gives (4,
        // 1, 0).
        AbilityUtils.aoeTargets(playerEntity, directionX * 4, 1, directionZ * 4).forEach(entity -> {
                    if (entity != playerEntity) {
                        entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                        // Adds to the existing velocity rather than replacing it. Looking due east
                        // adds (2.5, 1.5, 0).
                        entity.method_18799(entity.method_18798().method_1031(directionX * 2.5, 1.5, directionZ * 2.5));
                        entity.field_6037 = true;
                        entity.field_6007 = true;
                        // STUN for 40 ticks at amplifier 20.
                        entity.method_6092(new class_1293(ThematicStatusEffects.STUN, 40, 20));
                    }
                }
        );
    }
}
