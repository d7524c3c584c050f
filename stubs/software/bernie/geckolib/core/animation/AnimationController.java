// Stand-in for GeckoLib's AnimationController: keeps which animation it plays and its triggerable
// animations; no keyframes are evaluated.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected int transitionLength;
    protected RawAnimation currentRawAnimation;
    protected RawAnimation triggeredAnimation;
    protected boolean stopped = true;

    public AnimationController(T animatable, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", 0, animationHandler);
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return this.name;
    }

    public int getTransitionLength() {
        return this.transitionLength;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public RawAnimation getTriggerableAnimation(String name) {
        return this.triggerableAnimations.get(name);
    }

    // Starts a registered triggerable animation; false when this controller has none by that name.
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = this.triggerableAnimations.get(animName);
        if (anim == null)
            return false;
        this.triggeredAnimation = anim;
        this.currentRawAnimation = anim;
        this.stopped = false;
        return true;
    }

    public boolean isPlayingTriggeredAnimation() {
        return this.triggeredAnimation != null && !this.stopped;
    }

    /**
     * Setting a null animation here marks the controller as playing with nothing current, and
     * throws once a triggered animation is set; GeckoLib stops the controller when given a null
     * animation or one with no stages.
     */
    public void setAnimation(RawAnimation animation) {
        if (this.triggeredAnimation != null && !animation.equals(this.triggeredAnimation))
            return;
        this.currentRawAnimation = animation;
        this.stopped = false;
    }

    public RawAnimation getCurrentRawAnimation() {
        return this.stopped ? null : this.currentRawAnimation;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void stop() {
        this.stopped = true;
        this.triggeredAnimation = null;
    }

    public void forceAnimationReset() {
        this.currentRawAnimation = null;
        this.stopped = true;
    }

    // One animation pass: a triggered animation keeps playing, otherwise the handler decides.
    public void process(AnimationState<T> state) {
        state.withController(this);
        if (this.triggeredAnimation != null) {
            this.currentRawAnimation = this.triggeredAnimation;
            this.stopped = false;
            return;
        }
        if (this.stateHandler.handle(state) == PlayState.STOP)
            this.stopped = true;
    }
}
