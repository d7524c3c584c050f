package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;

/**
 * While active the wearer is made to run where they look. The client keeps its own player
 * sprinting forward (its movement is its own); on the server the plain ability pushes the same
 * way, while subclasses steer with their own active tick. Rooted, frozen, riding or gliding
 * wearers cannot start a run.
 */
public class ForceRunAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    private static final double RUN_SPEED = 0.45;

    public ForceRunAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        run(player);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 player = client.field_1724;
            // Needs the ability as well as the active flag, so a leftover flag alone does not move
            // the player.
            if (player != null && AbilityUtils.isActive(player, getId()) && AbilityUtils.hasAbility(player, getId())) run(player);
        });
    }

    /**
     * Sprints along the horizontal look direction, keeping the vertical motion; only on the
     * ground, so the run does not turn into flight.
     */
    protected void run(class_1657 player) {
        // Sprinting is set even in the air, before the ground check.
        player.method_5728(true);
        if (!player.method_24828()) return;
        class_243 look = player.method_5720();
        class_243 flat = new class_243(look.field_1352, 0, look.field_1350);
        // Looking nearly straight up or down leaves almost no horizontal part (under 0.01), which
        // cannot be normalised into a direction.
        if (flat.method_1027() < 1.0E-4) return;
        // At speed multiplier 1 that is 0.45 blocks per tick.
        class_243 run = flat.method_1029().method_1021(RUN_SPEED * ThematicHelper.getSpeed(player));
        player.method_18800(run.field_1352, player.method_18798().field_1351, run.field_1350);
        // Marks the velocity as changed so the server's push reaches the client.
        player.field_6037 = true;
    }

    /**
     * The temporarily-active press check plus isBlocked, so a blocked run cannot start.
     */
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // isBlocked is checked first, so a blocked wearer never reaches the inherited check.
        return !isBlocked(player) && ITemporarilyActiveAbility.super.canPress(player, armorStack);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        if (livingEntity.method_6059(ThematicStatusEffects.MOTION) || livingEntity.method_6059(ThematicStatusEffects.FROZEN)) return true;
        // Riding or gliding also blocks a run.
        if (livingEntity.method_5765() || livingEntity.method_6128()) return true;
        return super.isBlocked(livingEntity);
    }
}
