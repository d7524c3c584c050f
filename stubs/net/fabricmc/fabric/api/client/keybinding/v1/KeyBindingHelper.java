// Stand-in for Fabric API's KeyBindingHelper: adds key bindings to the game's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Catches only the same object again; Fabric API also rejects a different binding with an
        // equal translation key.
        if (KEY_BINDINGS.contains(keyBinding)) throw new IllegalArgumentException("Key binding already registered: " + keyBinding.method_1431());
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }
}
