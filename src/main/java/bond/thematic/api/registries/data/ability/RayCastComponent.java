/*
 * Holds a player's latest look result: an entity picked by raycast and a block position with its
 * face picked by rayCastBlock. raycast casts against blocks first, stops the ray at the first
 * block hit, then searches entities along the shortened segment; LockTargetComponent reuses the
 * static raycastEntities the same way. The entity is kept as a UUID plus a numeric id, in the same
 * way and for the same reason as in LockTargetComponent. Only a change of entity triggers a sync.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * What a player last looked at: the entity from raycast and the block face from rayCastBlock. Each
 * call replaces the previous result, and a miss clears it.
 */
public class RayCastComponent implements AutoSyncedComponent {

    /**
     * The ray is cast from the player argument of each call, but the sync always goes out for this
     * component's own player.
     */
    private final class_1657 player;
    @Nullable private UUID selectedUuid;
    private int selectedId = -1;
    /**
     * Only rayCastBlock sets this field; it and hitSide are either both null or both set.
     */
    @Nullable private class_2338 blockPos;
    @Nullable private class_2350 hitSide;

    public RayCastComponent(class_1657 player) {
        this.player = player;
    }

    /**
     * Selects the first hittable entity along the look vector within range; blocks in between
     * shorten the ray.
     */
    public void raycast(class_1657 player, double range) {
        class_243 start = player.method_33571();
        // The look vector is scaled to the range; a range of 5 puts end 5 blocks ahead of the
        // eyes.
        class_243 end = start.method_1019(player.method_5828(1.0F).method_1021(range));
        class_3965 blockHit = blockRaycast(player, start, end);
        // Only a block-type hit moves the end point; a miss keeps the full range.
        if (blockHit != null && blockHit.method_17783() == class_239.class_240.field_1332) {
            end = blockHit.method_17784();
        }
        class_3966 entityHit = raycastEntities(player, start, end, start.method_1022(end));
        class_1297 selected = entityHit != null ? entityHit.method_17782() : null;
        UUID uuid = selected != null ? selected.method_5667() : null;
        int id = selected != null ? selected.method_5628() : -1;
        // Syncs only when the UUID or the numeric id changes, so repeated calls at the same entity
        // stay quiet.
        if (!java.util.Objects.equals(uuid, selectedUuid) || id != selectedId) {
            selectedUuid = uuid;
            selectedId = id;
            EntityComponents.RAYCAST.sync(this.player);
        }
    }

    @Nullable
    public class_1297 getSelectedEntity(class_1937 world) {
        if (selectedUuid == null) return null;
        class_1297 entity = world instanceof class_3218 serverWorld ? serverWorld.method_14190(selectedUuid) : world.method_8469(selectedId);
        // Only entities flagged by method_31481 are filtered here, unlike the alive check in
        // LockTargetComponent.getTarget.
        return entity != null && !entity.method_31481() ? entity : null;
    }

    public void rayCastBlock(class_1657 player, double range) {
        class_243 start = player.method_33571();
        class_243 end = start.method_1019(player.method_5828(1.0F).method_1021(range));
        class_3965 hit = blockRaycast(player, start, end);
        // A miss clears both fields, so a stale face is never paired with a new position.
        if (hit != null && hit.method_17783() == class_239.class_240.field_1332) {
            blockPos = hit.method_17777();
            hitSide = hit.method_17780();
        } else {
            blockPos = null;
            hitSide = null;
        }
    }

    @Nullable
    public class_2338 getBlockPos() {
        return blockPos;
    }

    @Nullable
    public class_2350 getHitSide() {
        return hitSide;
    }

    /**
     * The closest entity the segment passes through, other than the player and spectators.
     */
    @Nullable
    public static class_3966 raycastEntities(class_1657 player, class_243 start, class_243 end, double maxDistance) {
        // The candidate search box is the player's bounding box stretched along the ray vector and
        // grown by 1 block on every side.
        class_238 box = player.method_5829().method_18804(end.method_1020(start)).method_1014(1.0);
        // The distance limit is compared squared; the predicate skips the player itself,
        // spectators and entities failing method_5863.
        return class_1675.method_18075(player, start, end, box,
                entity -> entity != player && !entity.method_7325() && entity.method_5863(), maxDistance * maxDistance);
    }

    @Nullable
    private static class_3965 blockRaycast(class_1657 player, class_243 start, class_243 end) {
        return player.method_37908().method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        selectedUuid = tag.method_25928("Selected") ? tag.method_25926("Selected") : null;
        selectedId = tag.method_10545("SelectedId") ? tag.method_10550("SelectedId") : -1;
        // The presence of BlockX decides whether a block result exists. Side is parsed with
        // valueOf from the enum name that writeToNbt wrote.
        if (tag.method_10545("BlockX")) {
            blockPos = new class_2338(tag.method_10550("BlockX"), tag.method_10550("BlockY"), tag.method_10550("BlockZ"));
            hitSide = class_2350.valueOf(tag.method_10558("Side"));
        } else {
            blockPos = null;
            hitSide = null;
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        if (selectedUuid != null) {
            tag.method_25927("Selected", selectedUuid);
            tag.method_10569("SelectedId", selectedId);
        }
        // Both fields must be set before the block is written, which keeps the pair consistent
        // after a reload.
        if (blockPos != null && hitSide != null) {
            tag.method_10569("BlockX", blockPos.method_10263());
            tag.method_10569("BlockY", blockPos.method_10264());
            tag.method_10569("BlockZ", blockPos.method_10260());
            tag.method_10582("Side", hitSide.name());
        }
    }
}
