package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ITwoHandedAnimation;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.ability.effect.client.HeatVisionUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.HeldUnleashBeamRenderLayer;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.UnleashBeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Hold-to-unleash Corps beam ability (HOLD variant of Unleash).
 *
 * <h3>Notable differences from {@link PowerUnleashAbility}</h3>
 * <ul>
 *   <li>Hold-to-fire: beams spawn continuously while the key/button is held</li>
 *   <li>Uses {@link #onTick(class_1657, class_1799, boolean)} for continuous cooldown-driven spawning</li>
 * </ul>
 *
 * @see UnleashBeamEntity
 * @see CorpsType
 * @see PowerUnleashAbility
 */
public class PowerUnleashHoldAbility extends ThematicAbility implements ITickableAbility, ITwoHandedAnimation {

    // The Corps whose ability this is
    private final CorpsType corpsType;

    public PowerUnleashHoldAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
        // Null falls back to green so the BLACK comparison never sees a null corps.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    public CorpsType getCorpsType() {
        return this.corpsType;
    }

    /**
     * Register the client-side events for this ability, using the ability id and the class token.
     */
    @Override
    public void localEvents() {
        HeatVisionUtil.registerPowerUnleashHoldAbilityEvents(this.getId(), PowerUnleashHoldAbility.class);
    }

    public static PowerUnleashHoldAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) corpsType = CorpsType.GREEN;

        String abilityId = corpsType.createAbilityId("unleash_hold");
        return new PowerUnleashHoldAbility(abilityId, corpsType);
    }

    /**
     * Instance-bound held beam layer provider, keyed by this ability's id.
     */
    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new HeldUnleashBeamRenderLayer<>(armorRenderer, this.getId());
    }

    /**
     * Called each tick while the ability ticks.
     * This drives the beam spawning based on cooldown/duration semantics.
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // Despite its name this holds the configured duration, used as the held-time threshold
        // before the full cooldown is applied.
        double cooldown = this.duration(playerEntity);

        // Don't tick while blocked
        if (this.isBlocked(playerEntity)) return;

        // Once the held time reaches the duration, set the full cooldown
        if (this.getCooldown(playerEntity) >= cooldown)
            AbilityUtils.setCooldown(playerEntity, this.cooldown(playerEntity), this.getId());

        // Only act while the button/key is actually held
        if (AbilityUtils.isHeldDown(playerEntity, this.getId())) {

            // Start animation on the first held tick
            if(this.getCooldown(playerEntity) == 0 && !playerEntity.method_37908().field_9236){
                AbilityUtils.triggerAnimation(playerEntity, "unleash");
            }

            // Swap to the hold animation once the held time passes 80 ticks, every 20 ticks
            if(this.getCooldown(playerEntity) > 80 && this.getCooldown(playerEntity)%20 == 0 && !playerEntity.method_37908().field_9236){
                AbilityUtils.stopAnimation(playerEntity, "unleash");
                AbilityUtils.triggerAnimation(playerEntity, "unleash_hold");
            }

            float spawnStartEffectAtElapsedTicks = 10; // beam will spawn after

            // Beams spawn once the elapsed hold time exceeds the start delay
            if (this.getCooldown(playerEntity) > spawnStartEffectAtElapsedTicks) {
                if (!playerEntity.method_37908().field_9236) {
                    // Prepare effect list (beam is visually continuous but spawn logic is pulsed)
                    List<AbilityEffect> effects = new ArrayList<>();
                    effects.add(AbilityEffects.GENERIC_EFFECT);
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

                    // Position beam at half of the player's eye height
                    beam.method_5814(
                            playerEntity.method_23317(),
                            playerEntity.method_23318() + playerEntity.method_18381(playerEntity.method_18376()) / 2,
                            playerEntity.method_23321()
                    );

                    // Send the beam along the player's horizontal facing
                    class_243 forward = class_243.method_1030(0, playerEntity.method_36454());
                    beam.method_18799(forward.method_1021(3));

                    // Spawn the beam in world
                    playerEntity.method_37908().method_8649(beam);

                    // Head rotation for visual feedback
                    playerEntity.method_5636(playerEntity.field_6241);
                }
            }
            // Record activity so hold logic knows the ability is active and charging continues to increase.
            this.incrementCooldown(playerEntity, 1);
        }
        // Once button is no longer held, start decrementing cooldown
        else this.decrementCooldown(playerEntity, cooldown);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked while an item is held in the checked hand slot
        if(!livingEntity.method_6118(class_1304.field_6173).method_7960())
            return true;
        return super.isBlocked(livingEntity);
    }

    /**
     * Hold ability should tick while it is active or the cooldown is running.
     */
    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
