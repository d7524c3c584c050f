package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3965;

/**
 * Freezes: targets are put out and FROZEN builds up (60 ticks, or 20 more up to 200 on a frozen
 * target; FROZEN's level follows its remaining time). A hit block loses fire in front of it and,
 * where a player shooter may grief, gets a layer of icy snow on top.
 */
public class IceEffect implements AbilityEffect {
    /**
     * A first hit gives 60 ticks. With 50 left a hit gives 70, and with 190 left it gives min(200,
     * 210) = 200.
     */
    private static final int DURATION = 60, EXTENSION = 20, MAX_DURATION = 200;

    public IceEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "ice");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        if (target.method_37908().field_9236) return;
        // A null shooter skips the canHit check.
        if (shooter != null && !AbilityUtils.canHit(shooter, target)) return;

        // The target is put out before FROZEN is applied.
        if (target.method_5809()) target.method_5646();
        class_1293 current = target.method_6112(ThematicStatusEffects.FROZEN);
        int duration = current != null ? Math.min(MAX_DURATION, current.method_5584() + EXTENSION) : DURATION;
        // The current level is kept, so a repeat hit only lengthens FROZEN. A first hit starts at
        // level 0.
        int amplifier = current != null ? current.method_5578() : 0;
        // The shooter is passed as the effect's source and may be null.
        target.method_37222(new class_1293(ThematicStatusEffects.FROZEN, duration, amplifier), shooter);
    }

    @Override
    public void effect(class_3965 blockHit, class_1297 projectile) {
        class_1937 world = projectile.method_37908();
        if (world.field_9236) return;
        // This is the neighbour on the side that was hit, where fire sits in front of the block.
        class_2338 front = blockHit.method_17777().method_10093(blockHit.method_17780());
        if (world.method_8320(front).method_26164(class_3481.field_21952)) {
            world.method_8650(front, false);
        }

        // Fire is put out for any projectile. Snow is placed only when the projectile's owner is a
        // player.
        if (!(AbilityEffectRegistry.ownerOf(projectile) instanceof class_1657 player)) return;
        class_2338 above = blockHit.method_17777().method_10084();
        // The block above must pass method_22347 while the hit block must not, and canGrief must
        // allow the player at that spot.
        if (world.method_22347(above) && !world.method_22347(blockHit.method_17777()) && ThematicHelper.canGrief(player, above, false)) {
            world.method_8501(above, BlockRegistry.ICY_BLOCK.method_9564());
        }
    }
}
