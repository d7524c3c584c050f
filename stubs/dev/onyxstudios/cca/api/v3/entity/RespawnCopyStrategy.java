// Stand-in for Cardinal Components' RespawnCopyStrategy: whether a player's component survives a respawn.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;
import net.minecraft.class_2487;

@FunctionalInterface
public interface RespawnCopyStrategy<C extends Component> {
    /** Copied on every respawn. */
    RespawnCopyStrategy<Component> ALWAYS_COPY = (from, to, lossless, keepInventory, sameCharacter) -> copy(from, to);
    /** Copied when the inventory is kept (return from the End, or the keepInventory rule). */
    RespawnCopyStrategy<Component> INVENTORY = (from, to, lossless, keepInventory, sameCharacter) -> {
        if (lossless || keepInventory) copy(from, to);
    };
    /** Copied unless the player became another character. */
    RespawnCopyStrategy<Component> CHARACTER = (from, to, lossless, keepInventory, sameCharacter) -> {
        if (lossless || sameCharacter) copy(from, to);
    };
    /** Copied only when the player comes back from the End. */
    RespawnCopyStrategy<Component> LOSSLESS_ONLY = (from, to, lossless, keepInventory, sameCharacter) -> {
        if (lossless) copy(from, to);
    };
    RespawnCopyStrategy<Component> NEVER_COPY = (from, to, lossless, keepInventory, sameCharacter) -> {};

    void copyForRespawn(C from, C to, boolean lossless, boolean keepInventory, boolean sameCharacter);

    /**
     * Always via NBT; the library uses copyFrom when the target is a CopyableComponent.
     */
    static void copy(Component from, Component to) {
        class_2487 tag = new class_2487();
        from.writeToNbt(tag);
        to.readFromNbt(tag);
    }
}
