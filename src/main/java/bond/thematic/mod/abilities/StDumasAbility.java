/*
 * While active, this ultimate ability spawns a tornado particle system at the player every tick.
 * On a class_3218 world it also damages and ignites every target aoeTargets returns within range.
 * Activation grants five status effects for the ability's duration, and deactivation removes each
 * of them if it is still present. The ability also claims stun immunity unconditionally and hooks
 * overlay rendering through OverlayAbility with its own id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class StDumasAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public StDumasAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);

        AbilityAssets assets = new AbilityAssets();
        setAssets(assets);
    }

    @Override
    public void localEvents() {
        OverlayAbility.renderEvents(this.getId());
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.DEFENSE, 85);
        return stats;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Particles spawn before the world-type check, so this runs on whichever side ticks the
        // ability.
        ThematicParticleSystems.ROARING_SKIES_TORNADO.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(0.0f, 0.0f, 0, ThematicParticleTypes.field_11240));
        // Called with false on every active tick, so it overrides any other setting while the
        // ability is active.
        playerEntity.method_33572(false);

        // Damage and ignition run only when the world is a class_3218.
        if(playerEntity.method_37908() instanceof class_3218) {
            applyServerEffects(playerEntity);
        }
    }

    private void applyServerEffects(class_1657 player) {
        // Since the tick interval is 1, every target in range is hit and given method_5639(3) on
        // each active tick. How repeated hits land is left to method_5643.
        List<class_1309> targets = AbilityUtils.aoeTargets(player, range(player));

        for (class_1309 target : targets) {
            target.method_5643(player.method_48923().method_48802(player), (float) damage(player));
            target.method_5639(3);
        }
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 1;
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        // The duration is cast to int, which drops fractions (100.9 becomes 100). Only LIFE_STEAL
        // gets amplifier(player); the other four use the constructor's default amplifier.
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5898, (int) duration(playerEntity)), playerEntity);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.LIFE_STEAL, (int) duration(playerEntity), (int) amplifier(playerEntity)), playerEntity);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_38092, (int) duration(playerEntity)), playerEntity);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5911, (int) duration(playerEntity)), playerEntity);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5920, (int) duration(playerEntity)), playerEntity);
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // Each effect is checked before removal, so missing ones are skipped. A matching effect
        // from any other source is removed as well.
        if (player.method_6059(ThematicStatusEffects.field_5898)) {
            player.method_6016(ThematicStatusEffects.field_5898);
        }

        if (player.method_6059(ThematicStatusEffects.LIFE_STEAL)) {
            player.method_6016(ThematicStatusEffects.LIFE_STEAL);
        }

        if (player.method_6059(ThematicStatusEffects.field_38092)) {
            player.method_6016(ThematicStatusEffects.field_38092);
        }

        if (player.method_6059(ThematicStatusEffects.field_5911)) {
            player.method_6016(ThematicStatusEffects.field_5911);
        }

        if (player.method_6059(ThematicStatusEffects.field_5920)) {
            player.method_6016(ThematicStatusEffects.field_5920);
        }
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
