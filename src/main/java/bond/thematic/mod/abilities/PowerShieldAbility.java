/*
 * Provides a corps shield. While the ability is active, each tick gives the player and every
 * teammate within 24 blocks the field_5907 status effect for 50 ticks at the ability's amplifier.
 * Each instance registers itself as a damage listener when constructed, and onDamage returns true
 * for about 30% of hits on a player while the ability is active. Client events and the render
 * layer are keyed by this ability's id and corps type. The ability counts as blocked while
 * something is worn on the head or the cooldown is running.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.ability.effect.client.CorpShieldUtil;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.CorpShieldRenderLayer;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Core Shield - Uso opzionale con effetti corpo-specifici
 */
public class PowerShieldAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, IPressableAbility, ITemporarilyActiveAbility {

    private static final int BASE_DRAIN = 120;
    private final CorpsType corpsType;

    public PowerShieldAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
        // Registration happens per instance, so every shield built through the constructor or
        // createForCorps receives damage callbacks.
        EventBus.registerDamageListener(this);
    }

    public static PowerShieldAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) {
            corpsType = CorpsType.GREEN;
        }
        
        String abilityId = corpsType.createAbilityId("shield");
        return new PowerShieldAbility(abilityId, corpsType);
    }

    /**
     * Each call renews a 50-tick effect, so the shield stays up as long as this runs at least once
     * every 50 ticks and fades within 50 ticks after it stops.
     */
    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Apply shield effect to player
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, 50, (int) this.amplifier(playerEntity)));

        // Apply shield to all team members
        ThematicHelper.teamMembers(playerEntity, (float) 24).forEach(teammate -> {
            // The player was already given the effect above, so skipping it here avoids applying
            // it twice in the same tick.
            if (teammate != playerEntity) {
                teammate.method_6092(new class_1293(ThematicStatusEffects.field_5907, 50, (int) this.amplifier(playerEntity)));
            }
        });
    }

    @Override
    public void localEvents() {
        super.localEvents();
        // Client-side shield events are registered under this ability's id and corps type.
        CorpShieldUtil.registerEvents(this.getId(), this.corpsType);
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new CorpShieldRenderLayer<>(armorRenderer, this.getId(), this.corpsType);
    }

    /**
     * Looks up the same corps' charge ability on the player's current armor. Returns null when the
     * player is null, the player has no armor, or the id does not resolve to a PowerChargeAbility.
     */
    private PowerChargeAbility getPowerChargeAbility(class_1657 playerEntity) {
        if (playerEntity == null) return null;

        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        if (armor == null) return null;

        String chargeAbilityId = this.corpsType.createAbilityId("charge");
        ThematicAbility ability = armor.getAbility(chargeAbilityId);
        return (ability instanceof PowerChargeAbility powerCharge) ? powerCharge : null;
    }

    // Enhanced shield effects based on corps type
    private void applyCorpsShieldEffects(class_1657 player, class_1309 target) {
        // Special shield effects based on corps type
        if (target == player) return; // Don't apply special damage to self
        // Teammates are exempt. The corps then decides the reaction: RED and YELLOW act on about
        // 10% of calls, GREEN acts every time, and any other corps type does nothing.
        if (player.method_5722(target)) return; // Don't apply special damage to teammates
        switch (this.corpsType) {
            case RED:
                // Chance to damage attackers
                if (Thematic.random().nextFloat() < 0.1f) {
                    target.method_5643(player.method_48923().method_48831(), 2.0f);
                }
                break;
            case YELLOW:
                // Chance to slow attackers
                if (Thematic.random().nextFloat() < 0.1f) {
                    target.method_6092(new class_1293(class_1294.field_5909, 40, 1));
                }
                break;
            case GREEN:
                // Force damage to attackers
                target.method_5643(player.method_48923().method_48831(), 2.0f);
                break;
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // A null entity counts as blocked.
        if (livingEntity == null) return true;

        // Blocked while something is worn on the head
        if (!livingEntity.method_6118(class_1304.field_6169).method_7960()) {
            return true;
        }

        // Non-player entities skip the cooldown check and fall through to the base rule.
        if (livingEntity instanceof class_1657 playerEntity && getCooldown(playerEntity) > 0) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }


    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Always returns true, so ticking is not gated on the active state here.
        return true; // Continue ticking for active shield state
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        // Only players can trigger this. It returns true only while the ability is marked active,
        // and then only when nextFloat falls below 0.3, about 30% of the time.
        if (entity instanceof class_1657 player) {
            return AbilityUtils.isActive(player, this.getId())
                    && Thematic.random().nextFloat() < 0.3f;
        }

        return false;
    }
}
