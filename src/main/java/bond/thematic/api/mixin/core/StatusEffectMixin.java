/*
 * Replaces some per-tick and instant status effect behaviour for entities wearing Thematic armor
 * while the OLD_STATUS_EFFECTS game rule is off. Both hooks check the world, the game rule and
 * ThematicHelper.getArmor before anything else, so unarmored entities get vanilla effects. Heals
 * scale by ThematicHelper.getRegen, and the ticking hook matches the effect against
 * ThematicStatusEffects fields one branch at a time.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.world.ThematicGameRules;

import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1291.class)
public class StatusEffectMixin {
    @Inject(method = "applyUpdateEffect", at = @At("HEAD"), cancellable = true)
    public void thematic$overrideUpdateEffects(class_1309 entity, int amplifier, CallbackInfo ci) {
        if (entity.method_37908() != null && !entity.method_37908().method_8450().method_8355(ThematicGameRules.OLD_STATUS_EFFECTS)) {
            class_1291 statusEffect = (class_1291) (Object) this;

            if (ThematicHelper.getArmor(entity) != null) {
                if (statusEffect == ThematicStatusEffects.field_5924) {
                    // The branch cancels even at full health, so vanilla never runs for this
                    // effect on armored entities.
                    if (entity.method_6032() < entity.method_6063()) {
                        // Heals getRegen times (amplifier + 1), and
                        // nothing is healed at full health.
                        entity.method_6025((float) ThematicHelper.getRegen(entity) * (amplifier + 1));
                    }

                    ci.cancel();

                } else if (statusEffect == ThematicStatusEffects.field_5899) {
                    // Damage is dealt only above one health, but the vanilla effect is cancelled
                    // either way.
                    if (entity.method_6032() > 1.0f) {
                        entity.method_5643(entity.method_48923().method_48831(), 8.0f);
                    }
                    ci.cancel();

                } else if (statusEffect == ThematicStatusEffects.field_5920) {
                    entity.method_5643(entity.method_48923().method_48832(), 8.0f);
                    ci.cancel();

                } else if (statusEffect == ThematicStatusEffects.field_5903 && entity instanceof class_1657) {
                    ((class_1657) entity).method_7322(0.005f * (float) (amplifier + 1));

                } else if (statusEffect == ThematicStatusEffects.field_5922 && entity instanceof class_1657) {
                    // The food gain happens only on the server; this branch and the previous one
                    // don't cancel, so the vanilla effect also runs.
                    if (!entity.method_37908().field_9236) {
                        ((class_1657) entity).method_7344().method_7585(amplifier + 1, 1.0f);
                    }

                } else if (statusEffect == ThematicStatusEffects.field_5921 && entity.method_5999() || statusEffect == ThematicStatusEffects.field_5915 && !entity.method_5999()) {
                    entity.method_6025((float) (ThematicHelper.getRegen(entity) * 0.1f));
                    ci.cancel();

                } else if (statusEffect == ThematicStatusEffects.field_5915 && entity.method_5999() || statusEffect == ThematicStatusEffects.field_5921 && !entity.method_5999()) {
                    // Damage doubles per amplifier level: amplifier 0 deals 6, 1 deals 12, and 2
                    // deals 24.
                    entity.method_5643(entity.method_48923().method_48831(), (float)((1 + 5) << amplifier));
                }
            }
        }
    }

    @Inject(method = "applyInstantEffect", at = @At("HEAD"), cancellable = true)
    public void thematic$overrideInstantEffects(class_1297 source, class_1297 attacker, class_1309 target, int amplifier, double proximity, CallbackInfo ci) {
        if (target.method_37908() != null && !target.method_37908().method_8450().method_8355(ThematicGameRules.OLD_STATUS_EFFECTS)) {
            class_1291 statusEffect = (class_1291) (Object) this;

            if (ThematicHelper.getArmor(target) != null) {
                // Matches the same pairing of field_5915 and field_5921 with undead status as the
                // ticking heal branch, and neither match for other effects.
                if (statusEffect == ThematicStatusEffects.field_5915 && !target.method_5999() || statusEffect == ThematicStatusEffects.field_5921 && target.method_5999()) {
                    // Rounds to the nearest whole number before scaling: amplifier 1 at proximity
                    // 0.75 gives 8 × 0.75 + 0.5 = 6.5, truncated to 6, then multiplied by
                    // getRegen.
                    int i = (int) ((double) (4 << amplifier) * proximity + 0.5);
                    target.method_6025((float)((float) i * ThematicHelper.getRegen(target)));
                    ci.cancel();
                }
            }
        }
    }
}
