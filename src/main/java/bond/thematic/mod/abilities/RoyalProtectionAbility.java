/*
 * Turns a held guard into a melee counter: while the ability key is held, onTick runs each tick,
 * counts the ticks in the "royal_protection" integer and keeps the ability active. When the player
 * takes damage from a living attacker that is not a projectile after at least 3 held ticks, the
 * damage listener stuns, flashes and hurts the attacker, resets the counter and gives the player
 * an effect. Releasing the key with a non-zero counter resets the counter, and cooldown ticks only
 * pass while the counter is 0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class RoyalProtectionAbility extends ThematicAbility implements ITickableAbility {
    public RoyalProtectionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        PlayerDamageCallback.EVENT.register(((armor, armorStack, playerEntity, source, amount) -> {
            if (playerEntity.method_37908().field_9236) return;

            // Only players who have this ability take part in the counter.
            if (!AbilityUtils.hasAbility(playerEntity, this.getId())) return;

            // Projectile hits are ignored; only damage whose direct source is not a projectile and
            // whose attacker is a living entity can be countered.
            if (!(source.method_5526() instanceof class_1676)) {
                class_1297 sourceEntity = source.method_5529();
                if (sourceEntity instanceof class_1309 attacker) {
                    if (AbilityUtils.isHeldDown(playerEntity, this.getId())) {
                        // Counter-attack once the guard has been held for at least 3 ticks
                        if (AbilityUtils.getInteger(playerEntity, "royal_protection") >= 3) {
                            attacker.method_6092(new class_1293(ThematicStatusEffects.MOTION, 20, 1, false, false));
                            attacker.method_6092(new class_1293(ThematicStatusEffects.FLASHED, 50, 1, false, false));
                            attacker.method_6092(new class_1293(ThematicStatusEffects.STUN, 56, 1, false, false));
                            // The attacker takes the ability's damage as a player attack from the
                            // defender.
                            attacker.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));

                            // Resetting the counter to 0 means a second hit needs the guard held
                            // for another 3 ticks before it is countered.
                            AbilityUtils.storeInteger(playerEntity, "royal_protection", 0);
                            AbilityUtils.setActive(playerEntity, this.getId(), duration(playerEntity), false);

                            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5910, 30, 30));
                        }
                    }
                }
            }
        }));
    }

    @Override
    public boolean shouldTick(class_1657 playerEntity, class_1799 armorStack) {
        return true;
    }

    public int getTickInterval(class_1657 playerEntity, class_1799 armorStack) {
        // Runs every tick so that the held-tick counter counts single ticks.
        return 1;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // Does nothing but cool down while cooling down, so the counter cannot build up then.
        if (AbilityUtils.getInteger(playerEntity, "royal_protection") == 0 && getCooldown(playerEntity) > 0) {
            // This check comes before the client-side return, so it runs on both sides.
            decrementCooldown(playerEntity);
            return;
        }
        if (playerEntity.method_37908().field_9236) return;

        if (AbilityUtils.isHeldDown(playerEntity, this.getId())) {
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.MOTION, 1, 1, false, false));
            // The active state is renewed every held tick, so it lasts as long as the key is held.
            AbilityUtils.setActive(playerEntity, this.getId(), duration(playerEntity), true);
            // The counter grows by one for each held tick: after 3 ticks it reaches 3 and a melee
            // hit triggers the counter.
            AbilityUtils.storeInteger(playerEntity, "royal_protection", AbilityUtils.getInteger(playerEntity, "royal_protection") + 1);
        } else if (AbilityUtils.getInteger(playerEntity, "royal_protection") > 0) {
            // On release with a non-zero counter, the active state is set from the cooldown value
            // and the counter returns to 0, which lets the cooldown branch above run on later
            // ticks.
            AbilityUtils.setActive(playerEntity, this.getId(), cooldown(playerEntity), false);
            AbilityUtils.storeInteger(playerEntity, "royal_protection", 0);
        }
    }
}
