// Stand-in for the player animation library's KeyframeAnimationPlayer: plays one keyframe animation
// tick by tick (no pose is computed).
package com.funalex.themAnim.api.layered;

import com.funalex.themAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this.data = animation;
    }

    public KeyframeAnimation getData() {
        return this.data;
    }

    public int getTick() {
        return this.currentTick;
    }

    @Override
    public boolean isActive() {
        return this.data.isInfinite() || this.currentTick <= this.data.getEndTick();
    }

    @Override
    public void tick() {
        if (isActive())
            this.currentTick++;
    }
}
