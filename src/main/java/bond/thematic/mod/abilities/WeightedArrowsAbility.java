/*
 * Passive ability that, when its holder hits an entity with damage whose source entity is a
 * projectile, sometimes applies two status effects to the target and tells the holder in chat.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_2561;

public class WeightedArrowsAbility extends ThematicAbility {
    public WeightedArrowsAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        HitEntityCallback.EVENT.register(this::handleProjectileHit);
        super.serverEvents();
    }

    /**
     * Every path returns false, including when the effects are applied.
     */
    private boolean handleProjectileHit(class_1297 attacker, class_1309 target, class_1282 source, float amount) {
        if (!(attacker instanceof class_1657 player)) return false;
        if (!AbilityUtils.hasAbility(player, this.getId())) return false;
        if (!(source.method_5526() instanceof class_1676)) return false;

        // nextInt(n) returns 0 to n-1, so matching 1 gives a 1-in-n chance with n the truncated
        // amplifier: amplifier 4 gives 25%, and amplifier 1 never fires because nextInt(1) always
        // returns 0. The same amplifier sets effect strength, so stronger effects come less often.
        if (Thematic.random.nextInt((int) amplifier(player)) == 1) {
            target.method_6092(new class_1293(
                    ThematicStatusEffects.field_5909,
                    (int) duration(player),
                    (int) amplifier(player)
            ));
            target.method_6092(new class_1293(
                    ThematicStatusEffects.field_5899,
                    (int) duration(player),
                    (int) amplifier(player)
            ));
            player.method_43496(class_2561.method_30163("You've used a weighted arrow!"));
        }

        return false;
    }
}
