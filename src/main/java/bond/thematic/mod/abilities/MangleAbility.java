/*
 * Extends fist fury with overlay rendering, a press that also runs IPressStatusEffect, and a hit
 * listener. While the ability is active, that listener applies field_5909 to targets that do not
 * already have it.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class MangleAbility extends FistFuryAbility implements IPressStatusEffect, ITemporarilyActiveAbility {
    public MangleAbility(String abilityId) {
        super(abilityId);
    }

    @Override
    public void localEvents() {
        OverlayAbility.renderEvents(this.getId());
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // Registered after the parent's listeners; it always returns false.
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            if(attacker instanceof class_1657 playerEntity) {
                if(AbilityUtils.isActive(playerEntity, this.getId())) {
                    if(!target.method_6059(ThematicStatusEffects.field_5909)) {
                        // Duration is a random 20 to 49 ticks, and the amplifier is random from 0
                        // up to one below the truncated amplifier; for example, amplifier 3 gives
                        // 0, 1 or 2. Targets that already have the effect are not refreshed.
                        target.method_6092(new class_1293(ThematicStatusEffects.field_5909, Thematic.random().nextInt(20, 50), Thematic.random().nextInt(0, (int) this.amplifier(playerEntity))));
                    }
                }
            }

            return false;
        });
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.onPress(playerEntity, armorStack);
        // The fist fury press runs first, then the status-effect press with this ability passed
        // in.
        IPressStatusEffect.super.onPress(playerEntity, this);
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
