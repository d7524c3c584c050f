/*
 * Passive area ability that, on a 20-tick interval, finds entities of type T that match the
 * predicate inside the player's box grown by range. It calls method_6025 with the amplifier on
 * each living match and then starts the cooldown. The same effect is exposed through the
 * area-of-effect interface via getAOERange, isValidTarget and applyAOEEffect, so the type filter
 * and the predicate decide targets on both paths.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IAreaOfEffectAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;

public class AnimalHealerAbility<T extends class_1297> extends ThematicAbility implements ITickableAbility, IAreaOfEffectAbility {
    
    /**
     * Narrows class_1297 entities to T; it is used both for the world query in onTick and for the
     * cast in isValidTarget.
     */
    private final class_5575<class_1297, T> type;
    private final Predicate<? super T> predicate;
    
    public AnimalHealerAbility(String abilityId, class_5575<class_1297, T> type, Predicate<? super T> predicate) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
        this.type = type;
        this.predicate = predicate;
    }
    
    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The base tick always receives true here, whatever tickCooldown the caller passed; the
        // caller's flag only feeds the condition below.
        super.tick(playerEntity, armorStack, true);
        // All four checks must hold: the ability is present, the caller allows cooldown, the
        // cooldown is at 0 or below, and method_8608 is false, which is the same world test
        // shouldTick makes.
        if (AbilityUtils.hasAbility(playerEntity, getId()) && tickCooldown && this.getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().method_8608()) {
            // The search box is the player's box from method_5829 expanded by range through
            // method_1014, so range 5 grows each side by 5.
            playerEntity.method_37908().method_18023(type, playerEntity.method_5829().method_1014(this.range(playerEntity)), predicate)
                    .forEach(entity -> {
                        // Matches of T that are not class_1309 are skipped.
                        if (entity instanceof class_1309 living) {
                            living.method_6025((float) this.amplifier(playerEntity));
                        }
                    });
            // The cooldown restarts even when no entity matched.
            this.setCooldown(playerEntity, this.cooldown(playerEntity));
        }
    }
    
    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return AbilityUtils.hasAbility(player, getId()) && player.method_5805() && !player.method_7325() && !player.method_37908().method_8608();
    }
    
    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // Fixed at 20 ticks for every player.
        return 20;
    }
    
    @Override
    public double getAOERange(@NotNull class_1657 player) {
        return range(player);
    }
    
    @Override
    public void applyAOEEffect(@NotNull class_1657 player, @NotNull class_1309 target) {
        target.method_6025((float) this.amplifier(player));
    }
    
    @Override
    public boolean isValidTarget(@NotNull class_1309 entity) {
        // The entity is first narrowed to T through the type filter; a non-T entity is not a valid
        // target.
        T cast = type.method_31796(entity);
        return cast != null && predicate.test(cast) && entity.method_5805();
    }
}
