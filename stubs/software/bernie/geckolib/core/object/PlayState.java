// Stand-in for GeckoLib's PlayState: what an animation state handler answers.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
