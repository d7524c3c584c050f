/*
 * Holds the mod namespace string and keys built from it for fall distance, wall jump and suit
 * bench recipes, plus getters for four flash overlay texture paths.
 */
package bond.thematic.mod;

import net.minecraft.class_2960;

public final class Constants {

    public static final String MOD_ID = "thematic";

    public static final class_2960 FALL_DISTANCE = class_2960.method_43902(MOD_ID, "falldistance");
    public static final class_2960 WALL_JUMP = class_2960.method_43902(MOD_ID, "walljump");
    public static final class_2960 SUIT_BENCH_RECIPES = class_2960.method_43902(MOD_ID, "suit_bench");

    /**
     * Each texture getter builds a fresh key on every call instead of reading a stored field.
     */
    public static class_2960 getFlashTexture(){
        return class_2960.method_43902(MOD_ID, "textures/gui/flash_bang.png");
    }
    public static class_2960 getGreenFlashTexture(){
        return class_2960.method_43902(MOD_ID, "textures/gui/willpower_flash.png");
    }
    public static class_2960 getYelloFlashTexture(){
        return class_2960.method_43902(MOD_ID, "textures/gui/fear_flash.png");
    }
    public static class_2960 getRedFlashTexture(){
        return class_2960.method_43902(MOD_ID, "textures/gui/red_flash.png");
    }


}
