/*
 * Toggles bone visibility with the inherited bone arrays in swapped roles, and presses through the
 * temporarily-active path. Activation ends an active shapeshift ability and adds temporary reach
 * and block-reach scales, which deactivation removes by the same keys. A hit listener that acts
 * only for the mallot_hands id may stagger or confuse the target while the ability is active. The
 * ability is blocked whenever elastic_onslaught is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

public class MalleabilityAbility extends ToggleBoneAbility implements ITemporarilyActiveAbility {
    public MalleabilityAbility(String abilityId, IAbilityLike.AbilityType type, String[] activeBones, String[] disabledBones) {
        super(abilityId, type, activeBones, disabledBones);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Routes the press to the ITemporarilyActiveAbility default rather than the
        // ToggleBoneAbility press.
        ITemporarilyActiveAbility.super.onPress(player, armorStack);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // The listener is registered for every instance, so the id check inside limits its effects
        // to mallot_hands.
        HitEntityCallback.EVENT.register(this::handleMallotHandsHit);
    }

    private boolean handleMallotHandsHit(class_1297 attacker, class_1309 target, class_1282 source, float amount) {
        if(attacker instanceof class_1657 playerEntity) {
            if(!this.getId().equals("mallot_hands")) return false;
            if(!AbilityUtils.isActive(playerEntity, this.getId()))return false;
            // 10% chance to stagger the target
            if(Thematic.random.nextInt(10) == 1) {
                // Stagger lasts 50 ticks at amplifier 1. The confusion roll below is separate, so
                // a single hit can get both, about 1 time in 100.
                target.method_6092(new class_1293(ThematicStatusEffects.STAGGER, 50, 1));
            }
            // 10% chance to confuse the target
            if(Thematic.random.nextInt(10) == 1) {
                target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 30, 1));
            }
            // Returns false whatever the rolls give.
            return false;
        }

        return false;
    }

    @Override
    public String[] getActiveBones() {
        // get the bones that are NOT in the active bones array
        return this.disabledBones;
    }

    @Override
    public String[] getDisabledBones() {
        // get the bones that ARE in the active bones array
        return this.activeBones;
    }

    /**
     * Nothing happens per active tick; the effects come from onActivate, onDeactivate and the hit
     * listener.
     */
    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {

    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        ThematicAbility shapeShift = ThematicHelper.getAbility(playerEntity, "shapeshift");
        if(shapeShift instanceof ShapeShiftAbility abilityShapeShift) {
            // Calls the shapeshift ability's setActive with its own cooldown and false. This is
            // skipped when the player has no ability under that id, or it is another type.
            abilityShapeShift.setActive(playerEntity, abilityShapeShift.cooldown(playerEntity), false);
        }

        // apply a bigger reach for the player (apply a higher reach to the player)
        ThematicHelper.addTemporaryScale(playerEntity, "malleability_reach", new ScaleTypeInstance(ScaleTypes.REACH, 1.75f));
        // Block reach scales by 2.0 against 1.75 for entity reach. onDeactivate removes both
        // scales by these exact keys.
        ThematicHelper.addTemporaryScale(playerEntity, "malleability_block_reach", new ScaleTypeInstance(ScaleTypes.BLOCK_REACH, 2.0f));
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        ThematicHelper.removeTemporaryScale(playerEntity, "malleability_reach");
        ThematicHelper.removeTemporaryScale(playerEntity, "malleability_block_reach");
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {

        if(AbilityUtils.isActive(livingEntity, "elastic_onslaught")) {
            // If Elastic Onslaught is active, block Malleability
            return true;
        }

        return super.isBlocked(livingEntity);
    }

}
