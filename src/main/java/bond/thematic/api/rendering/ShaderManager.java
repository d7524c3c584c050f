package bond.thematic.api.rendering;

import ladysnake.satin.api.managed.ManagedShaderEffect;
import ladysnake.satin.api.managed.ShaderEffectManager;

import net.minecraft.class_2960;

/**
 * Manages post-processing shader effects for Thematic
 *
 */
public class ShaderManager {

    // Blur shader
    public static final ManagedShaderEffect blurShader = ShaderEffectManager.getInstance().manage(
            class_2960.method_12829("shaders/post/phosphor.json")
    );

    // Ray-traced sphere shader
    public static final ManagedShaderEffect rayTracedSphereShader = ShaderEffectManager.getInstance().manage(
            class_2960.method_43902("thematic", "shaders/post/sphere_raytraced.json")
    );

    // Heat vision shader
    public static final ManagedShaderEffect heatVisionShader = ShaderEffectManager.getInstance().manage(
            class_2960.method_43902("thematic", "shaders/post/heat_vision.json")
    );

    // Player glow shader
    public static final ManagedShaderEffect playerGlowShader = ShaderEffectManager.getInstance().manage(
            class_2960.method_43902("thematic", "shaders/post/player_glow.json")
    );

    // Red glow enhancement shader
    public static final ManagedShaderEffect redGlowEnhanceShader = ShaderEffectManager.getInstance().manage(
            class_2960.method_43902("thematic", "shaders/post/red_glow_enhance.json")
    );

    // Bloom enhancement shader
    public static final ManagedShaderEffect bloomEnhanceShader = ShaderEffectManager.getInstance().manage(
            class_2960.method_43902("thematic", "shaders/post/bloom_enhance.json")
    );

    /**
     * Initialize all shaders (called during mod initialization)
     */
    public static void initialize() {
        // Shaders are created by the static fields above;
        // calling this method forces the class to load
    }

    /**
     * Get a shader by identifier
     * @param shaderId The shader identifier
     * @return The managed shader effect
     */
    public static ManagedShaderEffect getShader(class_2960 shaderId) {
        // Each call asks Satin to manage the id, not one of the cached fields below.
        return ShaderEffectManager.getInstance().manage(shaderId);
    }

    /**
     * Check if ray-traced sphere shader is available
     * @return true if the ray-traced sphere shader can be used
     */
    public static boolean isRayTracedSphereReady() {
        // These checks only test that the field was assigned, which the static initializers always
        // do; they do not show the shader loaded.
        return rayTracedSphereShader != null;
    }

    /**
     * Check if heat vision shader is available
     * @return true if the heat vision shader can be used
     */
    public static boolean isHeatVisionReady() {
        return heatVisionShader != null;
    }

    /**
     * Check if player glow shader is available
     * @return true if the player glow shader can be used
     */
    public static boolean isPlayerGlowReady() {
        return playerGlowShader != null;
    }

    /**
     * Check if red glow enhancement shader is available
     * @return true if the red glow enhancement shader can be used
     */
    public static boolean isRedGlowEnhanceReady() {
        return redGlowEnhanceShader != null;
    }

    /**
     * Check if bloom enhancement shader is available
     * @return true if the bloom enhancement shader can be used
     */
    public static boolean isBloomEnhanceReady() {
        return bloomEnhanceShader != null;
    }
}
