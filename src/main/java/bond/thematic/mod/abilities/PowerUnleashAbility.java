package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ITwoHandedAnimation;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.ability.effect.client.HeatVisionUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.UnleashBeamRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.UnleashBeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Corps Unleash - Ultimate press ability that fires Corps-colored beams.
 *
 * @see UnleashBeamEntity
 * @see UnleashBeamRenderLayer
 */
public class PowerUnleashAbility extends ThematicAbility implements ITwoHandedAnimation, ITemporarilyActiveAbility {

    // Chargeup + spawn timings (seconds).
    public static final float BEAM_SPAWN_DELAY_SECONDS = 0.5f;
    /**
     * Spawn window length; at 20 ticks per second this is 80 ticks, so beams spawn from tick 10 up
     * to, but not including, tick 90 of elapsed time.
     */
    public static final float BEAM_SPAWN_DURATION_SECONDS = 4.0f;

    private final CorpsType corpsType;

    public PowerUnleashAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // Null falls back to green so the BLACK comparison and particle lookups never see a null
        // corps.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    public CorpsType getCorpsType() {
        return this.corpsType;
    }

    /**
     * Factory method to create an ability for a given corps color.
     */
    public static PowerUnleashAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) corpsType = CorpsType.GREEN;

        String abilityId = corpsType.createAbilityId("unleash");
        return new PowerUnleashAbility(abilityId, corpsType);
    }

    /**
     * Instance-bound beam layer provider, keyed by this ability's id.
     */
    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        // The layer is keyed by this instance's id so each corps variant renders only its own beam
        // state.
        return new UnleashBeamRenderLayer<>(armorRenderer, this.getId());
    }

    /**
     * Register the client-side events for this ability, using the ability id and the class token.
     */
    @Override
    public void localEvents() {
        HeatVisionUtil.registerPowerUnleashAbilityEvents(this.getId(), PowerUnleashAbility.class);
    }

    /**
     * Called when the ability is activated.
     * Triggers the "unleash" animation.
     */
    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        AbilityUtils.triggerAnimation(player, "unleash");
    }

    /**
     * Per-tick logic while the ability is active.
     * Spawns beams on the server during the spawn window after the delay.
     */
    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        float totalAbilityDurationTicks = (float) duration(playerEntity);
        // Elapsed time is derived from the remaining cooldown counting down from the duration;
        // with a duration of 100 and 70 left, elapsed is 30.
        float elapsedTicks = (float) (totalAbilityDurationTicks - this.getCooldown(playerEntity));

        // Fixed at 10 ticks rather than derived from BEAM_SPAWN_DELAY_SECONDS, though 0.5 seconds
        // at 20 ticks per second gives the same value.
        float beamSpawnDelayTicks = 10; // beam will spawn after 10 ticks

        float beamSpawnDurationTicks = BEAM_SPAWN_DURATION_SECONDS * 20f; // convert to ticks
        float beamStopTick = beamSpawnDelayTicks + beamSpawnDurationTicks;

        // Only start spawning beams once the delay has passed
        if (elapsedTicks >= beamSpawnDelayTicks && elapsedTicks < beamStopTick) {
            // Beams are spawned server-side only; the client sees them through normal entity sync,
            // avoiding duplicate client entities.
            if (!playerEntity.method_37908().field_9236) {
                // Prepare effect list (beam is visually continuous but spawn logic is pulsed)
                List<AbilityEffect> effects = new ArrayList<>();
                effects.add(AbilityEffects.LASER_EFFECT);
                effects.add(AbilityEffects.EXPLOSIVE_EFFECT);
                effects.add(AbilityEffects.STAGGER_EFFECT);
                // BLACK corps beams also wither
                if (corpsType.equals(CorpsType.BLACK)) {
                    effects.add(AbilityEffects.WITHER_EFFECT);
                }

                // Beam carries the configured damage power value
                float damage = (float) this.damage(playerEntity);

                // Create the unleash beam entity
                UnleashBeamEntity beam = new UnleashBeamEntity(playerEntity.method_37908(), playerEntity, damage, effects);

                // Position beam at a quarter of the player's eye height
                beam.method_5814(
                        playerEntity.method_23317(),
                        playerEntity.method_23318() + playerEntity.method_18381(playerEntity.method_18376()) / 4,
                        playerEntity.method_23321()
                );

                // Send the beam along the player's horizontal facing
                class_243 forward = class_243.method_1030(0, playerEntity.method_36454());
                // One new beam entity is spawned every tick inside the window, each with speed 3
                // blocks per tick.
                beam.method_18799(forward.method_1021(3));

                // Spawn the beam in world
                playerEntity.method_37908().method_8649(beam);

                // Head rotation for visual feedback
                playerEntity.method_5636(playerEntity.field_6241);
            }
        }
    }

    /**
     * Only allow pressing on the server when not blocked or on cooldown.
     */
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return ITemporarilyActiveAbility.super.canPress(player, armorStack);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Keeps ticking while cooldown remains even after the active flag clears, so elapsed-time
        // logic keeps seeing the countdown.
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
