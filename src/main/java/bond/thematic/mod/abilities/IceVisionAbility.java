/*
 * Reuses HeatVisionAbility with ice-beam texture and model assets, and a beam that carries both
 * the laser and the frozen effects. createLaser builds a BeamEntity at the player's eye position,
 * aims it along the player's pitch and yaw with speed 25 and no divergence, and adds it to the
 * world.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;

import net.minecraft.class_1657;

public class IceVisionAbility extends HeatVisionAbility {
    public IceVisionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);

        // Built after super() returns, so these are the assets passed last to setAssets.
        var assets = new AbilityAssets();

        assets.setTexture("textures/abilities/ice_beam.png");
        assets.setModel("geo/armor/ice_beam.geo.json");
        setAssets(assets);
    }

    @Override
    public void createLaser(class_1657 playerEntity) {
        var effects = new ArrayList<AbilityEffect>();

        effects.add(AbilityEffects.LASER_EFFECT);
        effects.add(AbilityEffects.FROZEN_EFFECT);

        // Beam damage is damage(player) multiplied by the current cooldown value. For example, 4
        // damage with 5 left on the cooldown gives 20.
        final var laser = new BeamEntity(playerEntity.method_37908(), playerEntity, (float) (damage(playerEntity) * getCooldown(playerEntity)), effects);
        laser.method_33574(playerEntity.method_33571());
        laser.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0f, 25, 0);
        playerEntity.method_37908().method_8649(laser);
    }
}
