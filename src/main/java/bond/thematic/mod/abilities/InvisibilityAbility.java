/*
 * Press ability that applies ThematicStatusEffects.field_5905 and marks itself active, and the
 * effect is cut short when the wearer is hit by a living attacker. The constructor subscribes each
 * instance to EventBus damage events, and onDamage removes the effect and restarts the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class InvisibilityAbility extends ThematicAbility implements IPressableAbility, LivingEntityEvents.DamageCallback {

    public InvisibilityAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
        // Registering in the constructor makes every constructed instance its own damage listener.
        EventBus.registerDamageListener(this);
    }
    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        this.onPress(playerEntity, armorStack);
    }
    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Uses duration(player) cast to int, an amplifier argument of 10, and the three flags
        // false, true, false.
        player.method_6092(new class_1293(ThematicStatusEffects.field_5905, (int) this.duration(player),10, false, true, false));
        // The active state takes cooldown(player) as its value, and canPress refuses presses while
        // that state holds.
        AbilityUtils.setActive(player, this.getId(), (int) this.cooldown(player), false);
    }
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !this.isBlocked(player) && !AbilityUtils.isActive(player, this.getId());
    }

    @Override
    public boolean onDamage(class_1309 victim, class_1282 source, float amount) {
        // Ignored unless the victim is a class_1657 with this ability and the source's method_5529
        // is a class_1309; every path returns false.
        if(!(victim instanceof class_1657 playerEntity) || !(source.method_5529() instanceof class_1309) || !AbilityUtils.hasAbility(playerEntity, this.getId())) return false;
        // The cooldown restarts only if the effect is still present, so later hits after it was
        // removed change nothing.
        if(playerEntity.method_6059(ThematicStatusEffects.field_5905)) {
            playerEntity.method_6016(ThematicStatusEffects.field_5905);
            AbilityUtils.setCooldown(playerEntity, this.cooldown(playerEntity), this.getId());
        }
        return false;
    }
}
