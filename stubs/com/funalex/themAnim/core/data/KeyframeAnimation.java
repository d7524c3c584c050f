// Stand-in for the player animation library's KeyframeAnimation: a named animation and its length.
package com.funalex.themAnim.core.data;

public final class KeyframeAnimation {
    private final String name;
    private final int endTick;
    private final boolean isLoop;

    public KeyframeAnimation(String name, int endTick, boolean isLoop) {
        this.name = name;
        this.endTick = endTick;
        this.isLoop = isLoop;
    }

    public String getName() {
        return this.name;
    }

    public int getEndTick() {
        return this.endTick;
    }

    public boolean isInfinite() {
        return this.isLoop;
    }
}
