/*
 * A press ability that runs a clap in stages on the server. The player gets a short status effect
 * and an animation at once. A particle burst is scheduled for 125 ms later, and the clap sound is
 * started with 750. At 750 ms, every entity in range takes damage and a horizontal push. The
 * cooldown starts at the moment of the press, not when the blow lands.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITwoHandedAnimation;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;

import org.jetbrains.annotations.NotNull;

public class ThunderClapAbility extends ThematicAbility implements ITwoHandedAnimation, IPressableAbility {

    public ThunderClapAbility(String id) {
        super(id, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {

            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, 20, 100));
            AnimationManager.triggerAnimation(playerEntity, options().animation().orElse("thunderclap"));

            // Only the X and Z parts of the look vector are kept, so the push ignores vertical
            // aim. They are captured at press time, so turning during the delay does not change
            // the push's direction.
            double directionX = playerEntity.method_5720().field_1352;
            double directionZ = playerEntity.method_5720().field_1350;

            showParticle(playerEntity);
            clapEffect(playerEntity, directionX, directionZ);
            AbilityUtils.setCooldown(playerEntity, (long) cooldown(playerEntity), getId());
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // This canPress does not check the field_9236 flag; onPress checks it instead.
        return getCooldown(playerEntity) <= 0 && !isBlocked(playerEntity);
    }

    public void showParticle(class_1657 playerEntity) {

        scheduleTaskMilliseconds("particle", 125, server -> {
            AbilityUtils.shootParticle(playerEntity, options().particleType()
                    .orElse(class_2398.field_38908), 10, 0, 1, 1.0f);
        });
    }

    public void clapEffect(class_1657 playerEntity, double directionX, double directionZ) {
        playSound(playerEntity, ThematicSounds.THUNDER_CLAP, 750);

        // Damage and knockback land once the clap sound reaches its peak
        scheduleTaskMilliseconds("aoe", 750, server -> {
            AbilityUtils.aoeTargets(playerEntity, range(playerEntity)).forEach(entity -> {
                entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                // Eight times the press-time look components are added to the entity's current
                // velocity; for example, facing straight along +X adds (8, 0, 0). field_6007 and
                // field_6037 are both set so the new velocity takes effect.
                entity.method_18799(entity.method_18798().method_1031(directionX * 8, 0, directionZ * 8));
                entity.field_6007 = true;
                entity.field_6037 = true;
            });
        });
    }
}
