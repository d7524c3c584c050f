/*
 * Freezes hittable living entities around an impact point and shows a particle ring; for a player
 * attacker it also lays icy layers on open ground within the radius. applyEffect passes the
 * projectile's radius, duration and amplifier, and all of it runs on the server only.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.decoration.BlockIcy;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;

public interface IFreezeEffect extends IEffectLike {

    default void applyFreezeEffect(class_1937 world, class_243 pos, class_1309 attacker, double radius, double duration, double amplifier) {
        if (world.field_9236) return;

        GadgetUtil.effectCircle(world, pos, (int) radius).forEach((effectLiving) -> {
            if(!attacker.thematic$canHit(effectLiving))
                return;
            // Duration and amplifier are truncated to ints, e.g. an amplifier of 1.9 becomes 1.
            effectLiving.method_6092(new class_1293(ThematicStatusEffects.FROZEN, (int) duration, (int) amplifier, false, false));
        });

        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(world, pos, new CircleParticle(1.25f, (float) radius, 32, class_2398.field_28013));

        // Block changes need a player, because the grief permission check takes one.
        if(attacker instanceof class_1657 player) {
            // Only air blocks resting on a solid block get an icy layer
            GadgetUtil.applyCircle(pos, (int) radius).forEach((position) -> {
                class_2680 previousState = world.method_8320(position);
                if(previousState.method_26204() != class_2246.field_10124)
                    return;
                // The block directly below is checked so that ice is never placed floating over
                // air.
                class_2680 belowState = world.method_8320(position.method_10087(1));
                if(belowState.method_26204() == class_2246.field_10124)
                    return;
                if(!ThematicHelper.canGrief(player, position, false))
                    return;
                // The block is placed first and read back; if something else ends up there, the
                // layer step is skipped.
                world.method_8501(position, BlockRegistry.ICY_BLOCK.method_9564());
                class_2680 lightState = world.method_8320(position);
                if(lightState.method_26204() == BlockRegistry.ICY_BLOCK) {
                    // nextInt(4) + 1 gives 1 to 4 layers, chosen separately for each block.
                    int layers = Thematic.random.nextInt(4) + 1;
                    lightState = lightState.method_11657(BlockIcy.LAYERS, layers);
                    world.method_8501(position, lightState);
                }
            });
        }
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyFreezeEffect(world, pos, attacker, radius(), duration(), amplifier());
    }
}
