package bond.thematic.api.ability.animations;

import bond.thematic.mod.item.weapons.NthMace;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * Animations shared by the animated weapons: the bows (idle, pull, hurricane) and Nth Metal mace.
 */
public class WeaponAnimations {
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    /**
     * Holds the last frame after playing, so the drawn pose stays.
     */
    public static final RawAnimation PULL = RawAnimation.begin().thenPlayAndHold("pull");
    public static final RawAnimation HURRICANE = RawAnimation.begin().thenPlay("hurricane");
    public static final RawAnimation MACE_IDLE = RawAnimation.begin().thenLoop("mace_idle");
    public static final RawAnimation MACE_THROWING = RawAnimation.begin().thenPlay("mace_throwing");

    /**
     * The held mace idles; "throwing" can be triggered on it.
     */
    public static AnimationController<NthMace> maceController(NthMace mace) {
        // Callers trigger the throw by the name "throwing", not by the animation name. Transition
        // 0 means no blending.
        return new AnimationController<>(mace, "mace_controller", 0, state -> state.setAndContinue(MACE_IDLE))
                .triggerableAnim("throwing", MACE_THROWING);
    }
}
