/*
 * Deals a pulse of damage around the player once per second while the ability is active, and
 * drains lantern charge from affected players. Each pulse shows an overlay message, a ring of
 * particles, a sound, and then damages every living non-teammate inside a box around the player. A
 * damaged player whose corps type matches their own PowerChargeAbility loses between 100 and 200
 * charge.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

public class MineMineMineAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    private static final Random random = new Random();

    public MineMineMineAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);


    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // Runs only on the server, because the world is later cast to a server world.
        if (player.method_37908().field_9236) return;
        // Uses the player's age in ticks, so a pulse fires on every 20th tick, once per second.
        if (player.field_6012 % 20 != 0) return;

        class_3218 world = (class_3218) player.method_37908();
        double radius = range(player);
        float damageAmount = (float) damage(player);
        int effectDuration = (int) duration(player);
        int bleedAmplifier = (int) amplifier(player);

        player.method_7353(class_2561.method_30163("MINE!").method_27661().method_27692(class_124.field_1061), true);

        class_243 playerPos = player.method_19538();

        // Falls back to 80 randomly placed particles when the shared particle system is missing.
        if (ThematicParticleSystems.CORPS_SURGE_SYSTEM != null) {
            class_2390 damagingEffect = new class_2390(new Vector3f(1.0f, 0.2f, 0.0f), 1.2f);

            CircleParticle particleData = new CircleParticle(2.0f, (float) radius, 150, damagingEffect);

            ThematicParticleSystems.CORPS_SURGE_SYSTEM.spawn(world, playerPos, particleData);

        } else {
            for (int i = 0; i < 80; i++) {
                double angle = random.nextDouble() * 2.0 * Math.PI;
                // The distance from the centre is uniform in radius, so particles gather near the
                // centre rather than spreading evenly over the disc.
                double particleRadius = random.nextDouble() * radius;
                double dx = Math.cos(angle) * particleRadius;
                double dz = Math.sin(angle) * particleRadius;
                world.method_14199(class_2398.field_11227, playerPos.field_1352 + dx, playerPos.field_1351 + 0.5 + random.nextDouble() * 1.5, playerPos.field_1350 + dz, 1, 0, 0.1, 0, 0.1);
            }

        }

        world.method_8396(null, player.method_24515(), class_3417.field_15152, class_3419.field_15248, 1.0f, 1.0f);

        // The area is a cube of half-width radius around the block the player stands on, not a
        // sphere, so targets near the corners are hit too.
        class_238 areaOfEffect = new class_238(player.method_24515()).method_1014(radius);

        List<class_1309> targets = world.method_8390(class_1309.class, areaOfEffect,
                entity -> entity != player && entity.method_5805() && !ThematicHelper.isTeammate(player, entity));

        for (class_1309 target : targets) {

            target.method_5643(player.method_48923().method_48831(), damageAmount);

            if (target instanceof class_1657 targetPlayer) {
                drainLanternCharge(player, targetPlayer);
            }
        }
    }

    /**
     * Applies only when the target's PowerChargeAbility belongs to the same corps as the target.
     * nextInt(101) gives 0 to 100, so the drain is 100 to 200. Charge is clamped at 0: with a
     * charge of 150 and a drain of 180, the new charge is 0 while both messages still report 180.
     */
    private void drainLanternCharge(class_1657 attacker, class_1657 targetPlayer) {

        CorpsType targetCorpsType = ThematicHelper.getCorpsType(targetPlayer);
        if (targetCorpsType != null) {
            ThematicAbility chargeAbilityRaw = ThematicHelper.getInstanceOf(targetPlayer, PowerChargeAbility.class);
            if (chargeAbilityRaw instanceof PowerChargeAbility targetPowerChargeAbility && targetPowerChargeAbility.getCorpsType() == targetCorpsType) {
                int amountToDrain = 100 + random.nextInt(101);

                int currentCharge = targetPowerChargeAbility.getCharge(targetPlayer);
                int newCharge = Math.max(0, currentCharge - amountToDrain);
                targetPowerChargeAbility.setCharge(targetPlayer, newCharge);

                targetPlayer.method_7353(class_2561.method_43469("ability.thematic.mineminemine.drained_other", amountToDrain, targetCorpsType.getPrefix()), true);
                attacker.method_7353(class_2561.method_43469("ability.thematic.mineminemine.drained_self", amountToDrain, targetPlayer.method_5476(), targetCorpsType.getPrefix()), false);
            }
        }
    }
}
