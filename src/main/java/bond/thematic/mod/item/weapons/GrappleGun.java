package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.arrows.GrappleArrow;
import bond.thematic.mod.arrows.ThematicArrows;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

/**
 * Fires a grapple hook (ThematicArrows.GRAPPLE_ARROW) that pulls its owner to where it latches.
 * Using the gun again while its hook is out reels the hook in. The gun marks its stack with
 * HOOK_KEY while a hook is out; the hook carries the gun stack in ThematicArrowEntity.BOW_ITEM
 * and calls destroyHook when it goes away.
 */
public class GrappleGun extends ThematicWeapon {
    public static final String HOOK_KEY = "HookOut";
    /**
     * Same key the grapple arrow clears on the owner when the hook is discarded.
     */
    public static final String HOOK_ENTITY_KEY = "grapple_arrow";
    private static final float HOOK_SPEED = 3.0f;
    private static final int FIRE_COOLDOWN = 10;

    public GrappleGun(String id, class_1792.class_1793 settings) {
        super(id, settings.method_7889(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 gun = user.method_5998(hand);
        // The hook is fired, reeled in and tracked on the server only.
        if (world.field_9236) return class_1271.method_22428(gun);

        // While the mark is set, a use reels the hook in instead of firing, and the cooldown is
        // not checked, so a hook can always be recalled.
        if (hasHook(gun)) {
            class_1297 hook = AbilityUtils.getEntity(user, HOOK_ENTITY_KEY, world);
            if (hook instanceof ThematicArrowEntity arrowEntity && ThematicArrows.GRAPPLE_ARROW instanceof GrappleArrow grapple) {
                // Discarding the hook ends in destroyHook, which clears this gun's mark.
                grapple.discardHook(arrowEntity);
            } else {
                // The hook is already gone (unloaded or killed); only the gun's mark is left.
                destroyHook(world, gun);
            }
            return class_1271.method_22427(gun);
        }

        // The cooldown gates only firing, never reeling in.
        if (user.method_7357().method_7904(this)) return class_1271.method_22430(gun);

        // Replaces a hook fired by anything else (a bow with the grapple ability), one hook each.
        class_1297 previous = AbilityUtils.getEntity(user, HOOK_ENTITY_KEY, world);
        if (previous instanceof ThematicArrowEntity arrowEntity && ThematicArrows.GRAPPLE_ARROW instanceof GrappleArrow grapple) {
            grapple.discardHook(arrowEntity);
        }

        // The cast holds because the client returned above.
        ThematicArrowEntity hook = ThematicArrows.GRAPPLE_ARROW.createArrow((class_3218) world, gun, user);
        // The held stack itself rather than the constructor's copy, so destroyHook clears this gun.
        hook.method_5841().method_12778(ThematicArrowEntity.BOW_ITEM, gun);
        // Aimed along the user's own rotation at HOOK_SPEED.
        hook.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, HOOK_SPEED, 0.0F);
        hook.method_5814(user.method_23317(), user.method_23320() - 0.1, user.method_23321());
        world.method_8649(hook);

        // Stored under the shared key so the next use, or another grapple launcher, finds and
        // replaces this hook.
        AbilityUtils.storeEntity(user, HOOK_ENTITY_KEY, hook);
        // Set only after the hook is spawned and stored, so the mark never points at a hook that
        // was not fired.
        gun.method_7948().method_10556(HOOK_KEY, true);
        // FIRE_COOLDOWN is 10 ticks between hooks.
        user.method_7357().method_7906(this, FIRE_COOLDOWN);
        return class_1271.method_22427(gun);
    }

    public static boolean hasHook(class_1799 gun) {
        class_2487 nbt = gun.method_7969();
        // A stack with no NBT has no hook out.
        return nbt != null && nbt.method_10577(HOOK_KEY);
    }

    /**
     * Called when the gun's hook is discarded: clears the gun's hook mark so the next use fires a
     * new hook. The stack may be empty (a hook fired by a bow carries no gun).
     */
    public static void destroyHook(class_1937 world, class_1799 gun) {
        // The hook may carry a bow or nothing at all, so only a non-empty GrappleGun stack is
        // touched.
        if (gun == null || gun.method_7960() || !(gun.method_7909() instanceof GrappleGun)) return;
        class_2487 nbt = gun.method_7969();
        if (nbt != null) nbt.method_10551(HOOK_KEY);
    }
}
