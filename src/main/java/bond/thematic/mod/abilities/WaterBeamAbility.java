/*
 * Configures a hand beam that uses a water beam texture and fires a BeamEntity carrying the
 * generic, distinguish and water effects. Its damage comes from the ability's damage stat for the
 * firing player.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;

public class WaterBeamAbility extends HandBeamAbility {

    public WaterBeamAbility(String abilityId) {
        super(abilityId);
        AbilityAssets assets = new AbilityAssets();
        assets.setTexture("textures/armor/water_beam");
        this.setAssets(assets);
    }
    @Override
    public void createLaser(class_1657 playerEntity) {
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.DISTINGUISH_EFFECT);
        effects.add(AbilityEffects.WATER_EFFECT);
        BeamEntity laser = new BeamEntity(
                playerEntity.method_37908(),
                playerEntity,
                (float) this.damage(playerEntity),
                effects
        );
        laser.method_33574(playerEntity.method_33571());
        // The beam starts at the player's eye position and is launched along their pitch and yaw
        // at speed 25 with no spread, then added to the world.
        laser.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 25.0F, 0);
        playerEntity.method_37908().method_8649(laser);
    }
}
