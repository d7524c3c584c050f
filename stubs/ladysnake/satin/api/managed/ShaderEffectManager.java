// Stand-in for Satin's ShaderEffectManager: hands out managed post shaders and keeps them.
package ladysnake.satin.api.managed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2960;

public final class ShaderEffectManager {
    private static final ShaderEffectManager INSTANCE = new ShaderEffectManager();
    private final List<ManagedShaderEffect> managedShaders = new ArrayList<>();

    public static ShaderEffectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the effect; Satin's manager also reloads the shaders it manages when resources
     * reload.
     */
    public synchronized ManagedShaderEffect manage(class_2960 location) {
        ManagedShaderEffect effect = new ManagedShaderEffect(location);
        this.managedShaders.add(effect);
        return effect;
    }

    public synchronized List<ManagedShaderEffect> getManagedShaders() {
        return Collections.unmodifiableList(new ArrayList<>(this.managedShaders));
    }
}
