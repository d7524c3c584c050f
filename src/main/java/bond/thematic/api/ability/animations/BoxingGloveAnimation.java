package bond.thematic.api.ability.animations;

import bond.thematic.api.registries.item.ItemBoxingGlove;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * The boxing glove's spring punch and its rest pose.
 */
public class BoxingGloveAnimation {
    /**
     * Plays once and does not loop.
     */
    public static final RawAnimation SPRING_ATTACK = RawAnimation.begin().thenPlay("spring_attack");
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    /**
     * The "BoxingGloveAnim" controller: rests in IDLE until a triggered animation plays.
     */
    public static AnimationController<ItemBoxingGlove> genericBoxingAnimation(ItemBoxingGlove glove) {
        // A transition of 0 switches animations with no blending. Triggers must use the controller
        // name "BoxingGloveAnim".
        return new AnimationController<>(glove, "BoxingGloveAnim", 0, state -> state.setAndContinue(IDLE));
    }
}
