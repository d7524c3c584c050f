/*
 * Runs a press ability that, while active, doubles the player's jump-height and falling scales and
 * turns landing into an area strike. onActivate adds two named temporary scales. onDeactivate
 * removes them and sets the lastHit flag, so one more landing after deactivation still strikes.
 * The server fall hook hits targets within range on all three axes, pushes them upward, spawns a
 * particle ring and then clears the flag. The jump hook only triggers the leap animation.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.callbacks.JumpCallback;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import virtuoel.pehkui.api.ScaleTypes;

public class LeapingAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    /**
     * Key for a per-player boolean stored through AbilityUtils. It is set on deactivate and
     * cleared by the landing strike that uses it.
     */
    private final String LAST_HIT_KEY = "lastHit";

    public LeapingAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        
        FallCallback.EVENT.register((entity) -> {
            // Only class_3222 players are handled. Any other falling entity returns at once.
            if (!(entity instanceof class_3222 playerEntity)) return;
            // The landing strikes if the lastHit flag is set, or if the player both has this
            // ability and has it active.
            if (AbilityUtils.getBoolean(playerEntity, LAST_HIT_KEY) || (AbilityUtils.hasAbility(playerEntity, getId()) && AbilityUtils.isActive(playerEntity, getId()))) {
                AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity), (float) range(playerEntity), (float) range(playerEntity)).forEach(target -> {
                    target.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                    // Confusion is applied only when the target lacks it, so an existing one is
                    // not replaced by a 10-tick one.
                    if (!target.method_6059(ThematicStatusEffects.CONFUSION)) target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 10, 1));
                    // Adds 0.75 to the target's current vertical velocity rather than replacing
                    // it.
                    target.method_18799(target.method_18798().method_1031(0, 0.75, 0));
                    target.field_6007 = true;
                    playerEntity.field_6037 = true;
                    // This sits inside the per-target loop, so the reset animation fires once per
                    // target and never when no target is found.
                    AnimationManager.triggerAnimation(playerEntity, "reset");
                });
                // Particles spawn on every qualifying landing, even when there were no targets.
                particleEffects(playerEntity);
                if (AbilityUtils.getBoolean(playerEntity, LAST_HIT_KEY)) AbilityUtils.storeBoolean(playerEntity, LAST_HIT_KEY, false);
            }
        });
        JumpCallback.EVENT.register((entity) -> {
            // Unlike the fall hook, this accepts any class_1657 and does not require a class_3222.
            if (entity instanceof class_1657 playerEntity && AbilityUtils.isActive(playerEntity, getId())) {
                AnimationManager.triggerAnimation(playerEntity, "leap");
            }
            // The same result constant is returned on every path.
            return class_1269.field_5811;
        });
    }

    public void particleEffects(class_3222 playerEntity) {
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
            playerEntity.method_37908(), playerEntity.method_19538(),
            new CircleParticle(1.25f, 3, 20, ThematicParticleTypes.field_11236)
        );
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 stack) {

    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 stack) {
        // These keys must match the ones onDeactivate removes by name.
        ThematicHelper.addTemporaryScale(playerEntity, "leaping_jump", new ScaleTypeInstance(ScaleTypes.JUMP_HEIGHT, 2));
        ThematicHelper.addTemporaryScale(playerEntity, "leaping_fall", new ScaleTypeInstance(ScaleTypes.FALLING, 2));
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 stack) {
        ThematicHelper.removeTemporaryScale(playerEntity, "leaping_jump");
        ThematicHelper.removeTemporaryScale(playerEntity, "leaping_fall");
        // Setting lastHit here lets the next landing strike even though the ability is no longer
        // active.
        AbilityUtils.storeBoolean(playerEntity, LAST_HIT_KEY, true);
    }
}
