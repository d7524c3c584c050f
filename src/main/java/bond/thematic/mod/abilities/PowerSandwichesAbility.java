/*
 * Gives the player and each teammate two status effects and spawns a dome of corps-coloured
 * particles around each of them. onPress forwards to executePress only on the server. executePress
 * returns early while on cooldown; otherwise it starts the cooldown before applying any effect.
 * The effect length and strength come from the pressing player's duration and amplifier, and
 * teammates receive those same values.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITeammates;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class PowerSandwichesAbility extends ThematicAbility implements IPressableAbility, ITeammates {
    private final CorpsType corpsType;

    public PowerSandwichesAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    // Factory method for corps-specific sandwiches ability (emergency healing)
    public static PowerSandwichesAbility createForCorps(CorpsType corpsType) {
        CorpsType finalCorpsType = corpsType == null ? CorpsType.GREEN : corpsType;

        String abilityId = finalCorpsType.createAbilityId("sandwiches");
        return new PowerSandwichesAbility(abilityId, finalCorpsType);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity);
        }
    }

    private void executePress(class_1657 playerEntity) {
        // Returns without doing anything while the cooldown is above zero, so a press during
        // cooldown applies no effects.
        if (this.getCooldown(playerEntity) > 0) {
            return;
        }

        // Set cooldown first to prevent spam
        AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), this.getId());

        // The cast holds only because executePress is reached solely from the server branch of
        // onPress.
        class_3218 serverWorld = (class_3218) playerEntity.method_37908();
        // The teammate list is gathered once before any effect is applied. An empty list still
        // leaves the player with both effects and a dome.
        List<class_1309> teammates = getTeammates(playerEntity);

        // Create atmospheric dome particle data with corps color
        DomeParticleData domeData = DomeParticleData.atmospheric(
                corpsType.getParticleType(),
                (float) this.range(playerEntity),
                (float) this.range(playerEntity) / 4.0f,
                60 // 3 seconds duration
        );

        // Apply to self
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5924, (int) this.duration(playerEntity), (int) this.amplifier(playerEntity)));
        // Duration and amplifier are truncated to int, so a duration of 99.9 becomes 99 ticks.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.RECHARGE, (int) this.duration(playerEntity), (int) this.amplifier(playerEntity)));

        // Spawn particle system effects for self
        if (ThematicParticleSystems.DOME_PARTICLE_SYSTEM != null) {
            // The dome system is null-checked before each spawn, so without it the effects still
            // apply but no particles appear.
            ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(
                    serverWorld,
                    playerEntity.method_19538(),
                    domeData
            );
        }

        // Apply to teammates with particle system effects
        for (class_1309 teammate : teammates) {
            // Teammates get the same two effects as the player, applied with RECHARGE first, using
            // values taken from the pressing player.
            teammate.method_6092(new class_1293(ThematicStatusEffects.RECHARGE, (int) this.duration(playerEntity), (int) this.amplifier(playerEntity)));
            teammate.method_6092(new class_1293(ThematicStatusEffects.field_5924, (int) this.duration(playerEntity), (int) this.amplifier(playerEntity)));

            // Spawn particle dome for each teammate
            if (ThematicParticleSystems.DOME_PARTICLE_SYSTEM != null) {
                ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(
                        serverWorld,
                        teammate.method_19538(),
                        domeData
                );
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Pressing is allowed only on the server and only once the cooldown has reached zero.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
