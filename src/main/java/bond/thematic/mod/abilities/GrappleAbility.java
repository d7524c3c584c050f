package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.arrows.GrappleArrow;
import bond.thematic.mod.arrows.ThematicArrows;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

/**
 * While toggled on, a Thematic bow fires a grapple hook instead of arrows; the hook pulls its
 * owner to where it latches. One hook per player, remembered under "grapple_arrow" (the key the
 * hook clears when it goes). Toggling off reels the hook in.
 */
public class GrappleAbility extends ThematicAbility implements IToggleAbility {
    public static final String HOOK_KEY = "grapple_arrow";
    private static final float HOOK_SPEED = 3.0f;

    public GrappleAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    public boolean hasHook(class_1657 player) {
        // Any stored entity counts as a hook, whatever its type.
        return AbilityUtils.getEntity(player, HOOK_KEY, player.method_37908()) != null;
    }

    public void destroyHook(class_1657 player) {
        class_1297 hook = AbilityUtils.getEntity(player, HOOK_KEY, player.method_37908());
        // Only a grapple arrow entity is discarded through GrappleArrow, which clears the key
        // itself; anything else just has its stale entry cleared.
        if (hook instanceof ThematicArrowEntity arrowEntity && ThematicArrows.GRAPPLE_ARROW instanceof GrappleArrow grapple) {
            grapple.discardHook(arrowEntity);
        } else {
            AbilityUtils.storeEntity(player, HOOK_KEY, null);
        }
    }

    /**
     * Fires a hook from the player's eyes along their aim (server side) and remembers it.
     */
    public void fireGrappleArrow(class_1657 player) {
        // Only a server world spawns the hook, so on the client this returns.
        if (!(player.method_37908() instanceof class_3218 world)) return;
        ThematicArrowEntity hook = ThematicArrows.GRAPPLE_ARROW.createArrow(world, player.method_6047(), player);
        hook.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, HOOK_SPEED, 0.0F);
        // Placed after aiming, at the player's x and z and 0.1 below eye height.
        hook.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
        world.method_8649(hook);
        // Replaces any earlier stored hook; that earlier hook is not discarded here.
        AbilityUtils.storeEntity(player, HOOK_KEY, hook);
    }

    @Override
    public void onToggleOn(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        setToggled(player, true);
    }

    @Override
    public void onToggleOff(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Clears active time with a zero duration before the toggle flag goes off.
        AbilityUtils.setActive(player, getId(), 0, false);
        setToggled(player, false);
        // Hook removal happens server side only, and only when a hook is stored.
        if (!player.method_37908().field_9236 && hasHook(player)) destroyHook(player);
    }
}
