/*
 * Fires a tick-driven beam whose heat lives in the ability's cooldown counter. On each tick while
 * the key is held and the ability is not blocked, heat rises by one, the server spawns a beam and
 * the client shows the heat bar. Otherwise heat falls and the client hands the bar back.
 * shouldTick keeps the ticks coming until heat is back at zero with the key up.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.HeatVisionUtil;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3545;

import org.jetbrains.annotations.NotNull;

/**
 * Eye beams while the key is held. The cooldown counter is the heat: it climbs a point per tick
 * of firing and the beam shuts off at the limit (the duration, a quarter more under solar or lunar
 * absorption); released, it cools a point per tick (faster in the sun).
 */
public class HeatVisionAbility extends ThematicAbility implements ITickableAbility {
    private static final float BEAM_SPEED = 25f;

    public HeatVisionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        HeatVisionUtil.registerHeatVisionEvents(getId());
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        boolean solar = AbilityUtils.isActive(playerEntity, "solar_absorption");
        boolean lunar = AbilityUtils.isActive(playerEntity, "lunar_absorption");
        int limit = (int) duration(playerEntity);
        // Integer quarter: a duration of 100 gives a limit of 125, and a duration of 10 gives 12.
        if (solar || lunar) limit += limit / 4;

        if (getCooldown(playerEntity) >= limit) {
            // Ends the hold once heat reaches the limit, so firing stops there and cooling can
            // take over.
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId()) && !isBlocked(playerEntity)) {
            if (playerEntity.method_37908().field_9236) {
                BarComponent bar = EntityComponents.BAR.get(playerEntity);
                // Copy of limit for the lambda below, which needs an effectively final value
                // because limit is reassigned above.
                int barLimit = limit;
                bar.setBarValueSupplier(BarType.HEAT_VISION, () -> (int) getCooldown(playerEntity));
                bar.setBarBoundsSupplier(BarType.HEAT_VISION, () -> new class_3545<>(0, barLimit));
                bar.setText(class_2561.method_30163(""));
                bar.setCurrentlySelectedBar(BarType.HEAT_VISION);
            }
            // Heat rises on both sides, so the client bar moves with it; only the server spawns
            // the beam.
            incrementCooldown(playerEntity, 1.0);
            if (!playerEntity.method_37908().field_9236) createLaser(playerEntity);
        } else if (getCooldown(playerEntity) > 0) {
            if (playerEntity.method_37908().field_9236) {
                BarComponent bar = EntityComponents.BAR.get(playerEntity);
                // Hands the bar back to speed only if heat vision was showing, leaving any other
                // selected bar alone.
                if (bar.getCurrentlySelectedBar() == BarType.HEAT_VISION) bar.setCurrentlySelectedBar(BarType.SPEED);
            }
            // Sunlight doubles cooling: 50 heat clears in 25 ticks instead of 50.
            decrementCooldown(playerEntity, solar ? 2.0 : 1.0);
        }
    }

    /**
     * One beam from the eyes along the look direction: a laser that sets what it hits alight.
     */
    public void createLaser(class_1657 playerEntity) {
        List<AbilityEffect> effects = new ArrayList<>(List.of(AbilityEffects.LASER_EFFECT, AbilityEffects.IGNITE_EFFECT));
        BeamEntity laser = new BeamEntity(playerEntity.method_37908(), playerEntity, (float) damage(playerEntity), effects);
        laser.method_33574(playerEntity.method_33571());
        // Fired at speed 25 with no angle offset and no spread.
        laser.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0f, BEAM_SPEED, 0);
        playerEntity.method_37908().method_8649(laser);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticks while heat remains or the key is down; once heat has cooled with the key up,
        // ticking stops.
        return getCooldown(player) > 0 || AbilityUtils.isHeldDown(player, getId());
    }
}
