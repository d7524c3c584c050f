// Stand-in for the player animation library's IAnimation: one animation layer.
package com.funalex.themAnim.api.layered;

public interface IAnimation {
    boolean isActive();

    void tick();
}
