/*
 * Stores a hit entity as NBT inside the arrow stack that fired it, and later spawns it back from
 * that NBT. handleNetCollision runs on the server and finds the owner's stack whose gadget ID
 * matches the arrow's. It then either captures through storeEntity or releases through
 * releaseEntity, depending on hasCapturedEntity. The stack's StoredEntity compound is the only
 * state shared between a capturing shot and a releasing one. The inventory component is synced
 * after either, so clients see the change.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

/**
 * Entity-capture effect: a hit stores the entity in the matching arrow stack,
 * a later hit with a filled stack releases it again.
 */
public interface INetEffect extends IEffectLike {

    /**
     * Key of the compound that holds the saved entity. Its presence alone marks a stack as full,
     * so storing overwrites it and releasing removes it.
     */
    String STORED_ENTITY_TAG = "StoredEntity";

    /** Entity capture is handled in {@link #handleNetCollision}; no generic impact effect. */
    @Override
    default void applyEffect(class_1937 level, class_243 pos, class_1309 attacker, class_239 collision) {}

    // -------------------------------------------------------------------------
    // NBT helpers
    // -------------------------------------------------------------------------

    default boolean hasCapturedEntity(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        return tag != null && tag.method_10545(STORED_ENTITY_TAG);
    }

    default void storeEntity(class_1799 stack, class_1297 entity) {
        class_2487 entityTag = new class_2487();
        // The tag is attached only when the entity writes itself into it and the call returns
        // true; otherwise the stack gets no capture.
        if (entity.method_5786(entityTag)) {
            class_2960 type = class_1299.method_5890(entity.method_5864());
            // Adds the entity type's registry id under "id", which the type lookup in
            // releaseEntity needs to rebuild the right entity; a pig would give minecraft:pig.
            entityTag.method_10582("id", type.toString());
            stack.method_7948().method_10566(STORED_ENTITY_TAG, entityTag);
        }
    }

    default void releaseEntity(class_1799 stack, class_1937 level, class_243 pos) {
        // Client calls and stacks without a capture return before the tag is touched.
        if (!hasCapturedEntity(stack) || level.field_9236) return;
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545(STORED_ENTITY_TAG)) return;

        class_2487 entityTag = tag.method_10562(STORED_ENTITY_TAG);
        if (level instanceof class_3218 serverLevel) {
            // Drops the saved UUID so the rebuilt entity gets a fresh identity instead of the one
            // saved at capture.
            if (entityTag.method_10545("UUID")) {
                entityTag.method_10551("UUID");
            }
            class_1297 entity = class_1299.method_17842(entityTag, serverLevel, e -> {
                // Moves the rebuilt entity to the release point while keeping its saved yaw and
                // pitch.
                e.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, e.method_36454(), e.method_36455());
                return e;
            });
            if (entity != null) {
                serverLevel.method_8649(entity);
            }
        }
        // The capture is cleared whether or not an entity was actually spawned, so a stack holds
        // at most one entity and a failed rebuild still empties it.
        tag.method_10551(STORED_ENTITY_TAG);
    }

    // -------------------------------------------------------------------------
    // Collision handling
    // -------------------------------------------------------------------------

    default boolean checkStack(class_1799 stack, String throwableID) {
        // A stack matches only when it is non-empty and holds a ThematicArrowItem whose gadget's
        // throwable ID equals the arrow's, so a net arrow only reads and writes its own launcher's
        // stack.
        return !stack.method_7960()
                && stack.method_7909() instanceof ThematicArrowItem arrowItem
                && arrowItem.getGadget().getThrowableID().equals(throwableID);
    }

    default void handleNetCollision(ThematicArrowEntity arrowEntity, class_239 hitResult) {
        // Capture and release run only on the server; the client copy of the arrow does nothing
        // here.
        if (arrowEntity.method_37908().field_9236) return;

        class_1297 owner = arrowEntity.method_24921();
        // Only player-owned arrows have an inventory to search, so arrows from other shooters or
        // with no owner are ignored.
        if (!(owner instanceof class_1657 player)) return;

        String gadgetID = arrowEntity.getArrow().getThrowableID();
        InventoryComponent inventory = EntityComponents.INVENTORIES.get(player);
        // The search order is main hand, off hand, quiver, gadgets inventory, then main inventory.
        // Each stage runs only while stack is still empty, so the first match wins.
        class_1799 stack = class_1799.field_8037;

        // Retrieve the capture launcher
        if (checkStack(player.method_6047(), gadgetID)) {
            stack = player.method_6047();
        } else if (checkStack(player.method_6079(), gadgetID)) {
            stack = player.method_6079();
        }

        if (stack.method_7960()) {
            NBTInventory quiver = inventory.getInventory("quiver");
            if (quiver != null) {
                for (class_1799 s : quiver.getItems()) {
                    if (checkStack(s, gadgetID)) { stack = s; break; }
                }
            }
        }
        if (stack.method_7960()) {
            NBTInventory gadgets = inventory.getInventory("gadgets");
            if (gadgets != null) {
                for (class_1799 s : gadgets.getItems()) {
                    if (checkStack(s, gadgetID)) { stack = s; break; }
                }
            }
        }
        if (stack.method_7960()) {
            for (class_1799 s : player.method_31548().field_7547) {
                if (checkStack(s, gadgetID)) { stack = s; break; }
            }
        }
        // With no matching stack anywhere there is nowhere to keep a capture, so the hit is
        // dropped.
        if (stack.method_7960()) return;

        boolean hasCaptured = hasCapturedEntity(stack);

        // Only entity hits and block hits are handled. A block hit with an empty stack matches
        // neither branch and leaves the arrow alive.
        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) hitResult;
            class_1297 target = entityHit.method_17782();

            // Players and the shooter are never captured or released onto, and the arrow is left
            // as it is.
            if (target instanceof class_1657 || target == owner) return;

            // The grief check runs before both capture and release; a refusal shows the red
            // cant_capture message in the action bar.
            if (!ThematicHelper.canGrief(player, target.method_24515(), true)) {
                player.method_7353(
                        class_2561.method_43471("message.thematic.cant_capture").method_27692(class_124.field_1061), true);
                return;
            }

            // An empty stack captures: the target is saved, the target and the arrow are
            // discarded, the item cooldown is set to 0 and the inventories are synced. A full
            // stack instead respawns its entity at the exact hit point.
            if (!hasCaptured) {
                storeEntity(stack, target);
                target.method_31472();
                arrowEntity.method_31472();
                player.method_7357().method_7906(stack.method_7909(), 0);
                EntityComponents.INVENTORIES.sync(player);
            } else {
                releaseEntity(stack, arrowEntity.method_37908(), entityHit.method_17784());
                arrowEntity.method_31472();
                EntityComponents.INVENTORIES.sync(player);
            }
        } else if (hitResult.method_17783() == class_239.class_240.field_1332 && hasCaptured) {
            // Release the held entity one block above the hit point
            releaseEntity(stack, arrowEntity.method_37908(), hitResult.method_17784().method_1031(0.0, 1.0, 0.0));
            arrowEntity.method_31472();
            EntityComponents.INVENTORIES.sync(player);
        }
    }
}
