/*
 * Runs a timed ability that adds the status immunity of AllStatusEffectImmunity, raises the speed
 * stat and, while active, drops lightning damage clouds around a user who also has speed_mirage.
 * onTick runs the parent tick first, then uses the ability's cooldown counter as a clock.
 * shouldTick keeps ticks coming while that counter is above zero or the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.immunity.AllStatusEffectImmunity;

import java.util.HashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class UnstoppableAbility extends AllStatusEffectImmunity implements ITickableAbility {

    public UnstoppableAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }


    /**
     * Runs the parent tick before anything else, then acts only while the ability is active and
     * only when the cooldown counter is a multiple of 10. A counter passing 40, 30, 20 and 10
     * therefore gives one cloud at each of those values, and only for players who also hold
     * speed_mirage.
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        //check if ability is active
        if (AbilityUtils.isActive(playerEntity, this.getId())) {
            //every 10 ticks during the duration
            if (getCooldown(playerEntity) % 10 == 0) {
                //check if they have speed mirage ability
                if (AbilityUtils.hasAbility(playerEntity, "speed_mirage")) {//TODO: find a better way to do this
                    //spawn the aoe effect at a random location
                    spawnLightningEffects(playerEntity);
                }
            }
        }
    }

    public void spawnLightningEffects(class_1657 playerEntity) {
        // nextInt(4) yields 0 to 3, so exactly one quadrant case runs. Each case builds an offset
        // with x and z magnitudes in [0, 10) and y in [0, 3), and the case picks the signs of x
        // and z; for example, case 2 gives negative x and positive z.
        int random = Thematic.random().nextInt(4);
        switch (random) {
            case 0 -> //top right
                    LightningSlamAbility.spawnAOEDOTCloud(playerEntity, new class_243(Thematic.random.nextFloat() * 10, Thematic.random.nextFloat() * 3, Thematic.random.nextFloat() * 10), 0);
            case 1 -> //top left
                    LightningSlamAbility.spawnAOEDOTCloud(playerEntity, new class_243(-Thematic.random.nextFloat() * 10, Thematic.random.nextFloat() * 3, -Thematic.random.nextFloat() * 10), 0);
            case 2 -> //bottom right
                    LightningSlamAbility.spawnAOEDOTCloud(playerEntity, new class_243(-Thematic.random.nextFloat() * 10, Thematic.random.nextFloat() * 3, Thematic.random.nextFloat() * 10), 0);
            case 3 -> //bottom left
                    LightningSlamAbility.spawnAOEDOTCloud(playerEntity, new class_243(Thematic.random.nextFloat() * 10, Thematic.random.nextFloat() * 3, -Thematic.random.nextFloat() * 10), 0);
            default -> {
            }
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.SPEED, 99);
        return stats;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }
}
