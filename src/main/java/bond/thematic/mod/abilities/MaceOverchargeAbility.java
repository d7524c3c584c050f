/*
 * While the ability is active, a player's hits have a one-in-five chance to apply SHOCK. Each
 * active tick also enchants a bare, held NthMace once with class_1893.field_9118 at the amplifier
 * level and tags it ThematicForcedEnchant. Once the ability is inactive, the tick strips the
 * enchantments and the tag only from a mace that carries the tag, so maces enchanted some other
 * way keep theirs. It also reports fixed stat boosts, stun immunity and ultimate status, and it is
 * blocked unless a mace is in the main hand.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.item.weapons.NthMace;

import java.util.HashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;

import org.jetbrains.annotations.NotNull;

public class MaceOverchargeAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public MaceOverchargeAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        HitEntityCallback.EVENT.register(this::handleMaceHit);
    }

    /**
     * Hit listener registered in serverEvents; it returns false on every path, whether or not the
     * shock roll succeeds.
     */
    private boolean handleMaceHit(class_1297 attacker, class_1309 target, class_1282 source, float amount) {
        if(attacker instanceof class_1657 playerEntity) {
            if(!AbilityUtils.isActive(playerEntity, this.getId()))return false;
            // 20% chance to shock the target

            if(Thematic.random.nextInt(5) == 1) {
                // SHOCK lasts 30 ticks at amplifier 0. nextInt(5) yields 0 to 4, and only the
                // value 1 of those five succeeds.
                target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 30, 0));
            }

            return false;
        }

        return false;
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1799 itemStack = playerEntity.method_6047();
        if(itemStack.method_7909() instanceof NthMace) {
            // When method_7942 is true the method returns, so the enchant and tag are written on
            // the first active tick with a bare mace, not on every tick.
            if(itemStack.method_7942()) return;
            // The level is the amplifier truncated, so 2.9 becomes 2.
            itemStack.method_7978(class_1893.field_9118, (int) amplifier(playerEntity));
            // The marker lets onTick tell this forced enchant apart from enchantments a mace got
            // some other way.
            itemStack.method_7948().method_10556("ThematicForcedEnchant", true);
            // method_5431 is called on the inventory after the stack has been changed in place.
            playerEntity.method_31548().method_5431();
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        ITemporarilyActiveAbility.super.onTick(playerEntity, armorStack, tickCooldown);
        // Once inactive, strips the enchantments from a held mace only if they were forced by this ability.
        if(!AbilityUtils.isActive(playerEntity, getId())) {
            // remove the forced enchant
            class_1799 itemStack = playerEntity.method_6047();
            if(itemStack.method_7909() instanceof NthMace) {
                if(!itemStack.method_7942()) return;
                // Both must hold: the stack has a tag and ThematicForcedEnchant is true. Otherwise
                // the enchantments are left alone.
                if(!itemStack.method_7985() || !itemStack.method_7969().method_10577("ThematicForcedEnchant")) return;
                // Removes the whole Enchantments list and then the marker, so a mace enchanted by
                // onActiveTick ends up with neither.
                itemStack.method_7948().method_10551("Enchantments");
                itemStack.method_7948().method_10551("ThematicForcedEnchant");
                playerEntity.method_31548().method_5431();
            }
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call, so a caller that changes it does not affect later
        // calls.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 99);
        stats.put(Stats.SPEED, 20);
        return stats;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1799 weapon = livingEntity.method_6047();

        if(weapon != null && weapon.method_7909() instanceof NthMace mace) {
            // Holding an NthMace in the main hand defers to the parent's block rules.
            return super.isBlocked(livingEntity);
        }
        return true; // Block if weapon isn't a mace
    }
    @Override
    public boolean isUltimate() {
        return true;
    }
}
