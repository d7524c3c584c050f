/*
 * Puts out burning entities and fire blocks within radius of an impact point, and finishes with a
 * puff of particles; the collision handling comes from IFireOnceNoBreak. Each entity in range is
 * extinguished and given a status effect from the attacker for duration() ticks at amplifier().
 * Block fire is cleared only when the attacker is a player allowed to grief that position.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;

public interface IExtinguisherEffect extends IFireOnceNoBreak{

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        GadgetUtil.effectCircle(world, pos, (int) radius()).forEach((effectLiving) -> {
            effectLiving.method_5646();
            effectLiving.method_37222(new class_1293(class_1294.field_5918, (int) duration(), (int) amplifier()), attacker);
        });

        GadgetUtil.applyCircle(pos, (int) radius()).forEach((position) -> {
            // Non-player attackers skip every block, since both the grief check and extinguishFire
            // need a player.
            if(!(attacker instanceof class_1657 player) || !ThematicHelper.canGrief(player, position, false))
                return;
            AbilityEffects.DISTINGUISH_EFFECT.extinguishFire(position, world, player);
        });

        ThematicParticleSystems.EXTINGUISHER_PUFF.spawn(world, pos, new CircleParticle(2f, (float) radius(), 8, class_2398.field_11203));
    }
}
