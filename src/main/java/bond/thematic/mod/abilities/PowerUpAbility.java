/*
 * A temporarily active power-up that, while active, heals the wearer by a share of each hit they
 * land and now and then costs them health on active ticks. It also reports an attack stat change
 * of 20 and grants stun immunity. The heal runs through a hit callback registered in serverEvents,
 * so the handler checks the active state itself.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class  PowerUpAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public PowerUpAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // The callback fires for hits by any attacker, so handlePowerUpHit must filter by player
        // and by this ability being active.
        HitEntityCallback.EVENT.register((HitEntityCallback) this::handlePowerUpHit);
    }

    /**
     * Every path returns false, and attackers that are not players are ignored. Example: a
     * 20-damage hit heals 0.2.
     */
    private boolean handlePowerUpHit(class_1297 attacker, class_1309 target, class_1282 source, float amount) {
        if (attacker instanceof class_1657 player) {
            // Leave if this ability is not active
            if(!AbilityUtils.isActive(player, this.getId())){return false;}

            // Heal the player for 1% of the damage dealt
            player.method_6025(amount / 100);
            // Allow the attack to continue
            return false;
        }
        return false;
    }

    /**
     * nextInt(7) yields 0 to 6, so matching 1 is a one-in-seven chance per active tick of 1
     * damage, attributed to the player as attacker.
     */
    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Occasionally hurt the player while powered up
        if(playerEntity.method_6051().method_43048(7) == 1)
            playerEntity.method_5643(playerEntity.method_48923().method_48802(playerEntity), 1.0f);

    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 20);
        return stats;
    }

    /**
     * Returns true whether or not the ability is active.
     */
    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }
}
