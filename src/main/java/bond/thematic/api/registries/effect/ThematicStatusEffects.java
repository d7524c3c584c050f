/*
 * Creates one shared instance of each custom status effect when the class loads, and in init
 * registers every one of them under the "thematic" namespace in the class_7923.field_41174
 * registry. Registration only adds names, because the instances and any hit listeners their
 * constructors register already exist once the class is loaded. Several effects share a class and
 * differ only in category and colour: ThematicNoEffect backs ANIM, FLASHED and others, and
 * ThematicBleedEffect backs both BLEED and INVADED.
 */
package bond.thematic.api.registries.effect;

import net.minecraft.class_1294;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public class ThematicStatusEffects extends class_1294 {
    /**
     * The fields are public, static and not final, so reassigning one after init would leave the
     * registry holding the old instance.
     */
    public static ThematicStatusEffect SPEED_SCREEN = new ThematicSpeedScreen(class_4081.field_18272, 0xFEFEFE);
    public static ThematicStatusEffect STUN = new ThematicStunEffect(class_4081.field_18272, 0xABABAB);
    public static ThematicStatusEffect SHOCK = new ThematicShockEffect(class_4081.field_18272, 0xFFF704);
    public static ThematicStatusEffect FROZEN = new ThematicFrozenEffect(class_4081.field_18272, 0x04BEFF);
    public static ThematicStatusEffect STAGGER = new ThematicStaggerEffect(class_4081.field_18272, 0xFFD8D8);

    public static ThematicStatusEffect BLUR = new ThematicSpeedBlur(class_4081.field_18272, 0xFEFEFE);
    public static ThematicStatusEffect SPEED_STUN = new ThematicSpeedStun(class_4081.field_18272, 0xFFF704);
    public static ThematicStatusEffect BLEED = new ThematicBleedEffect(class_4081.field_18272, 0xFFD8D8);
    public static ThematicStatusEffect SUFFOCATE = new ThematicSuffocateEffect(class_4081.field_18272, 0xFFD8D8);
    public static ThematicStatusEffect CRIPPLE = new ThematicCrippleEffect(class_4081.field_18272, 0xFFD8D8);

    /**
     * Building LIFE_STEAL and DEADLY at class load registers their hit listeners, even before init
     * runs.
     */
    public static ThematicStatusEffect LIFE_STEAL = new ThematicLifeStealEffect(class_4081.field_18271, 0xFFFFFF);
    public static ThematicStatusEffect DEADLY = new ThematicDeadlyEffect(class_4081.field_18271, 0xFFFFFF);

    public static ThematicStatusEffect ANIM = new ThematicNoEffect(class_4081.field_18271, 0xFFFFFF);
    public static ThematicStatusEffect FLASHED = new ThematicNoEffect(class_4081.field_18272, 0xFFFFFF);
    public static ThematicStatusEffect RED_FLASHED = new ThematicNoEffect(class_4081.field_18272, 0xFFFFFF);
    public static ThematicStatusEffect GREEN_FLASHED = new ThematicNoEffect(class_4081.field_18272, 0xFFFFFF);
    public static ThematicStatusEffect YELLOW_FLASHED = new ThematicNoEffect(class_4081.field_18272, 0xFFFFFF);

    /**
     * MOTION and GROUNDED use a third category, apart from the two used by the other effects.
     */
    public static ThematicStatusEffect MOTION = new ThematicMotionEffect(class_4081.field_18273, 0xABABAB);
    public static ThematicStatusEffect GROUNDED = new ThematicGroundedEffect(class_4081.field_18273, 0xABABAB);

    public static ThematicStatusEffect LAUGHING = new ThematicLaughEffect(class_4081.field_18272, 0xAEFF3A);
    public static ThematicStatusEffect QUESTIONING = new ThematicQuestionEffect(class_4081.field_18272, 0xAEFF3A);
    public static ThematicStatusEffect CONFUSION = new ThematicNoEffect(class_4081.field_18272, 0x99CC33);
    public static ThematicStatusEffect INVENTORY_SCRAMBLE = new ThematicNoEffect(class_4081.field_18272, 0x99CC33);
    /**
     * INVADED reuses the bleed class, so it deals the same per-update damage as BLEED under a
     * different colour.
     */
    public static ThematicStatusEffect INVADED = new ThematicBleedEffect(class_4081.field_18272, 0x800080);
    public static ThematicStatusEffect DISABLE = new ThematicDisableEffect(class_4081.field_18272, 0x99CC33);

    public static ThematicStatusEffect GAMBIT = new ThematicGambitEffect(class_4081.field_18272, 0xFAC3ED);
    public static ThematicStatusEffect RECHARGE = new ThematicNoEffect(class_4081.field_18271, 0xFAC3ED);
    public static ThematicStatusEffect SPEED_FORCE = new ThematicSpeedForceEffect(class_4081.field_18271, 0xffff00);

    /**
     * All 28 fields are registered once here, so a new field needs its own line or it never
     * reaches the registry.
     */
    public static void init() {
        registerStatusEffect("grounded", GROUNDED);
        registerStatusEffect("cripple", CRIPPLE);
        registerStatusEffect("anim", ANIM);

        registerStatusEffect("stun", STUN);
        registerStatusEffect("shock", SHOCK);
        registerStatusEffect("frozen", FROZEN);

        registerStatusEffect("blur", BLUR);
        // Registry names do not always match the fields: SPEED_SCREEN is registered as speed_blur,
        // while BLUR is registered as blur.
        registerStatusEffect("speed_blur", SPEED_SCREEN);
        registerStatusEffect("speed_stun", SPEED_STUN);
        registerStatusEffect("bleed", BLEED);

        /* Vision */
        registerStatusEffect("flashed", FLASHED);
        registerStatusEffect("red_flashed", RED_FLASHED);
        registerStatusEffect("green_flashed", GREEN_FLASHED);
        registerStatusEffect("yellow_flashed", YELLOW_FLASHED);

        registerStatusEffect("motion", MOTION);
        registerStatusEffect("laughing", LAUGHING);
        registerStatusEffect("questioning", QUESTIONING);
        registerStatusEffect("confusion", CONFUSION);

        registerStatusEffect("invaded", INVADED);
        registerStatusEffect("disable", DISABLE);
        registerStatusEffect("life_steal", LIFE_STEAL);

        // DEADLY is registered as deadly_knuckles.
        registerStatusEffect("deadly_knuckles", DEADLY);

        // INVENTORY_SCRAMBLE is registered as scramble.
        registerStatusEffect("scramble", INVENTORY_SCRAMBLE);
        registerStatusEffect("suffocate", SUFFOCATE);

        registerStatusEffect("gambit", GAMBIT);
        registerStatusEffect("recharge", RECHARGE);
        registerStatusEffect("speed_force", SPEED_FORCE);
        registerStatusEffect("stagger", STAGGER);
    }

    public static void registerStatusEffect(String name, ThematicStatusEffect statusEffect) {
            // The id combines the fixed "thematic" namespace with name, so two effects given the
            // same name would share one id.
            class_2378.method_10230(class_7923.field_41174, class_2960.method_43902("thematic", name), statusEffect);
    }

}
