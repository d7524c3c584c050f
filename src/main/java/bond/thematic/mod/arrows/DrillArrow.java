/*
 * Arrow that mines the block it strikes. When that block is an ore, it replaces itself with a new
 * arrow fired from that spot toward the nearest block of the same type within radius. Mining
 * happens in applyDrillEffect and only for player attackers who pass ThematicHelper.canGrief.
 * Results that are not block hits fall back to the IDrillLike default. onCollision keeps a "hits"
 * count in persistent data, so the arrow is ended after a limited number of collisions.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IDrillLike;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.YearnForTheMinesAbility;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2497;
import net.minecraft.class_2520;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3965;

/**
 * Drill arrow that bores through blocks and mines ores.
 */
public class DrillArrow extends ThematicArrow implements IDrillLike {

    public DrillArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void applyDrillEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        // Does nothing when the world's field_9236 flag is set, so mining and spawning follow-up
        // arrows happen only where it is false.
        if (world.field_9236) {
            return;
        }

        // Only a field_1332 result that is also a class_3965 takes the mining path; every other
        // result goes to the interface default.
        if (hitResult.method_17783() == class_239.class_240.field_1332 && hitResult instanceof class_3965 blockHitResult) {
            class_2338 hitPos = blockHitResult.method_17777();
            class_2680 hitState = world.method_8320(hitPos);

            // Only a player attacker can be checked for griefing; other attackers do not mine.
            if (canMine(hitState) && attacker instanceof class_1657 player && ThematicHelper.canGrief(player, hitPos, false)) {
                mineBlock(world, hitPos, hitState, attacker);

                // Uses the state read before mining, so the ore check sees the block as it was
                // when it was struck.
                if (isOre(hitState)) {
                    chainToNextOre(world, hitPos, hitState.method_26204(), attacker);
                }
            }
        } else {
            IDrillLike.super.applyDrillEffect(world, pos, attacker, hitResult);
        }
    }

    /**
     * A state counts as ore if it is in any of the eight listed tags, or if its block is in
     * YearnForTheMinesAbility.ORE_BLOCKS.
     */
    private boolean isOre(class_2680 state) {
        return state.method_26164(class_3481.field_29193) ||
               state.method_26164(class_3481.field_28988) ||
               state.method_26164(class_3481.field_23062) ||
               state.method_26164(class_3481.field_28990) ||
               state.method_26164(class_3481.field_28989) ||
               state.method_26164(class_3481.field_29194) ||
               state.method_26164(class_3481.field_28991) ||
               state.method_26164(class_3481.field_29195) ||
               YearnForTheMinesAbility.ORE_BLOCKS.contains(state.method_26204());
    }

    private boolean isStone(class_2680 state) {
        return state.method_26164(class_3481.field_25806) ||
               state.method_26164(class_3481.field_28992) ||
               state.method_26164(class_3481.field_28993) ||
               YearnForTheMinesAbility.STONE_BLOCKS.contains(state.method_26204());
    }

    /**
     * Scans a cube of side 2r+1, where r is radius rounded up, for the closest block of the same
     * type by squared distance. Corners outside the radius still count, and on a tie the first
     * position found in x, y, z order is kept. Example: a radius of 2.5 gives r of 3, so 343
     * positions are checked, minus the centre.
     */
    private void chainToNextOre(class_1937 world, class_2338 startPos, class_2248 targetBlock, class_1309 attacker) {
        double range = radius();
        class_2338 nearestOre = null;
        double nearestDistSq = Double.MAX_VALUE;

        int r = (int) Math.ceil(range);
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    class_2338 pos = startPos.method_10069(x, y, z);

                    // Skipping the start position keeps the search from choosing the block that
                    // was just struck.
                    if (pos.equals(startPos)) {
                        continue;
                    }

                    class_2680 state = world.method_8320(pos);

                    if (state.method_27852(targetBlock)) {
                        double distSq = pos.method_10262(startPos);
                        if (distSq < nearestDistSq) {
                            nearestDistSq = distSq;
                            nearestOre = pos;
                        }
                    }
                }
            }
        }

        // A follow-up arrow needs a player owner for createArrow, so other attackers stop the
        // chain here; the current arrow is ended before its replacement is spawned.
        if (nearestOre != null && attacker instanceof class_1657 player) {
            this.arrowEntity.method_31472();

            ThematicArrowEntity arrowEntity = createArrow((class_3218) world, new class_1799(getItem()), player);
            // The new arrow starts at the centre of the mined block, offset 0.5 on each axis.
            arrowEntity.method_5814(startPos.method_10263() + 0.5, startPos.method_10264() + 0.5, startPos.method_10260() + 0.5);

            class_243 direction = new class_243(
                nearestOre.method_10263() - startPos.method_10263(),
                nearestOre.method_10264() - startPos.method_10264(),
                nearestOre.method_10260() - startPos.method_10260()
            ).method_1029();

            // The direction is normalised, so an ore at offset (2, 0, 0) gives a heading of (1, 0,
            // 0), passed with 1.0 and 0.0 as the last two arguments.
            arrowEntity.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.0f, 0.0f);

            world.method_8649(arrowEntity);
        }
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);

        // A field_1331 result ends the arrow right after the shared collision handling.
        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            entity.method_31472();
        }

        // field_1333 results return before the counter, so they never count toward the hit limit.
        if (hitResult.method_17783() == class_239.class_240.field_1333) {
            return;
        }

        PersistentDataComponent data = EntityComponents.PERSISTENT_DATA_COMPONENT.get(entity);
        class_2520 hits = data.get("hits");
        int storedHits = 0;

        // The first counted collision only stores 0, and later ones add 1. The stored value
        // therefore reaches 4, and the arrow is ended, on the fifth counted collision.
        if (hits instanceof class_2497 nbtInt) {
            storedHits = nbtInt.method_10701();
            storedHits++;
            if (storedHits > 3) {
                entity.method_31472();
            }
        }

        data.set("hits", class_2497.method_23247(storedHits));
    }
}
