// Stand-in for the player animation library's PlayerAnimationAccess: each client player's stack.
package com.funalex.themAnim.minecraftApi;

import java.util.Map;
import java.util.WeakHashMap;

import com.funalex.themAnim.api.layered.AnimationStack;
import net.minecraft.class_742;

public final class PlayerAnimationAccess {
    private static final Map<class_742, AnimationStack> STACKS = new WeakHashMap<>();

    public static synchronized AnimationStack getPlayerAnimLayer(class_742 player) {
        return STACKS.computeIfAbsent(player, p -> new AnimationStack());
    }
}
