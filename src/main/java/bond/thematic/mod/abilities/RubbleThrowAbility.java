/*
 * Throws a rubble projectile from a player in two timed server-side stages. The press starts the
 * cooldown, applies a short status effect, plays the rubble_throw animation and creates the rubble
 * with this ability's damage. One scheduled task then holds the rubble at eye level with gravity
 * and collision turned off, and a later task releases it and launches it. Guarding on the world
 * flag keeps the cooldown and the projectile from being created on the client.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.living.RubbleEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class RubbleThrowAbility extends GrenadeAbility {
    public RubbleThrowAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            setCooldown(playerEntity, cooldown(playerEntity));
            // The effect lasts 20 ticks at amplifier 100.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, 20, 100));

            AnimationManager.triggerAnimation(playerEntity, "rubble_throw");

            RubbleEntity rubble = new RubbleEntity(playerEntity.method_5770(), playerEntity);
            rubble.method_7438(damage(playerEntity));
            // Hold the rubble in front of the player before it is thrown
            scheduleTaskMilliseconds("spawn", 120L, server -> {
                rubble.method_7432(playerEntity);
                rubble.method_5875(true);
                rubble.method_7433(true);
                rubble.method_33574(playerEntity.method_33571().method_1031(0, -0.1f, 0));
                rubble.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.5f, 0, 1);
            });
            // The rubble joins the world now, before either task runs, so the 120 ms task only
            // moves an entity that already exists.
            playerEntity.method_37908().method_8649(rubble);

            // At 350 ms the toggles are switched back and the launch call passes 1.2 where the
            // holding call passed 0, so the rubble flies along the player's aim at that moment.
            scheduleTaskMilliseconds("throw", 350L, server -> {
                rubble.method_5875(false);
                rubble.method_7433(false);
                rubble.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.3f, 1.2f, 1);
            });
        }
    }
}
