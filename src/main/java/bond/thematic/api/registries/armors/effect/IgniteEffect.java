package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3965;

/**
 * Sets what it hits alight: targets burn for 4 seconds, and a hit block is lit like flint and
 * steel when a player fired it and may grief there.
 */
public class IgniteEffect implements AbilityEffect {
    private static final int BURN_SECONDS = 4;

    public IgniteEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "ignite");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        // Fire is set on the server only; a call on the client returns before anything burns.
        if (target.method_37908().field_9236) return;
        // With no shooter the target always burns; with one, canHit decides first.
        if (shooter != null && !AbilityUtils.canHit(shooter, target)) return;
        // The duration is in seconds, so the target burns for 4 s (80 ticks).
        target.method_5639(BURN_SECONDS);
    }

    @Override
    public void effect(class_3965 blockHit, class_1297 projectile) {
        // Blocks are lit on the server only.
        if (projectile.method_37908().field_9236) return;
        // Only a player's grief rights can be checked, so other shooters never light blocks.
        if (AbilityEffectRegistry.ownerOf(projectile) instanceof class_1657 player) {
            ThematicHelper.igniteBlock(player, blockHit.method_17777(), blockHit, projectile.method_37908());
        }
    }
}
