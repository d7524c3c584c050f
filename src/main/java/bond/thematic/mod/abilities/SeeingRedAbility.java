/*
 * Adds a targeted ultimate that, on each active tick, turns the player toward a locked target and
 * fires a beam carrying laser and ignite effects along the new look direction. The target comes
 * from the entity's lock-target component. isBlocked refuses the ability whenever that component
 * holds no living entity, and requiresTarget reports that a target is needed. Client-side events
 * and a dedicated render layer are registered under the ability id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.SeeingRedUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.SeeingRedRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class SeeingRedAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public SeeingRedAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void localEvents() {
        super.localEvents();

        SeeingRedUtil.registerEvents(getId());
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new SeeingRedRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1297 entityTarget = getTarget(playerEntity);
        if (entityTarget instanceof class_1309 target) {
            // The player turns, from the eye anchor, toward a point 1.25 blocks above the target's
            // position so the beam aims at its body rather than its feet.
            playerEntity.method_5702(class_2183.class_2184.field_9851, target.method_19538().method_1031(0, 1.25, 0));
        }

        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.LASER_EFFECT);
        effects.add(AbilityEffects.IGNITE_EFFECT);

        // A new beam and effect list are created on every active tick, and each beam carries the
        // current damage value.
        BeamEntity laser = new BeamEntity(playerEntity.method_37908(), playerEntity, (float) damage(playerEntity), effects);
        laser.method_33574(playerEntity.method_33571());
        // The beam starts at eye level and is launched with speed 15 and no spread along the pitch
        // and yaw just set by the look call.
        laser.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0, 15, 0);
        playerEntity.method_37908().method_8649(laser);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // This cast assumes the TARGET component is a LockTargetComponent. A missing or non-living
        // target blocks the ability before the parent's checks run.
        LockTargetComponent component = (LockTargetComponent) EntityComponents.TARGET.get(livingEntity);

        class_1297 entity = component.getTarget(livingEntity.method_37908());
        if (!(entity instanceof class_1309)) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }


    @Override
    public boolean isUltimate() {
        return true;
    }
}
