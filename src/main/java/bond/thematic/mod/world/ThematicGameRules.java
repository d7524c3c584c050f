/*
 * Declares the mod's custom game rules through the Fabric game rule registry, with one static
 * field per rule. Each registration pairs the rule name used with the gamerule command with a
 * category constant and a typed default, and code reads a rule's value later through the key
 * stored in its field. All registrations run once, when the class is initialized, and the empty
 * init method lets callers trigger that at a chosen moment.
 */
package bond.thematic.mod.world;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1928;

public class ThematicGameRules {



    /**
     * Double rules hold fractional defaults: for example, gunDamageModifier starts at 0.33 and
     * regenRate at 0.008 until the rule is changed in a world.
     */
    public static final class_1928.class_4313<DoubleRule> GUN_MODIFIER = GameRuleRegistry.register("gunDamageModifier", class_1928.class_5198.field_24094, GameRuleFactory.createDoubleRule(0.33D));
    public static final class_1928.class_4313<DoubleRule> LIFE_STEAL_MODIFIER = GameRuleRegistry.register("lifeStealModifier", class_1928.class_5198.field_24094, GameRuleFactory.createDoubleRule(0.15D));
    public static final class_1928.class_4313<DoubleRule> REGEN_RATE = GameRuleRegistry.register("regenRate", class_1928.class_5198.field_24094, GameRuleFactory.createDoubleRule(0.0080D));
    public static final class_1928.class_4313<DoubleRule> FEAR_CONVERSION_CHANCE = GameRuleRegistry.register("fearConversionChance", class_1928.class_5198.field_24095, GameRuleFactory.createDoubleRule(0.15D));
    /**
     * cycleTime is the only integer rule, defaulting to 20; every other rule here is either a
     * double or a boolean.
     */
    public static final class_1928.class_4313<class_1928.class_4312> CYCLE_TIME = GameRuleRegistry.register("cycleTime", class_1928.class_5198.field_24098, GameRuleFactory.createIntRule(20));
    public static final class_1928.class_4313<DoubleRule> NAME_TAG_DISTANCE = GameRuleRegistry.register("nameTagDistance", class_1928.class_5198.field_24094, GameRuleFactory.createDoubleRule(3D));
    /**
     * Boolean defaults differ: disableTripWire and abilityGriefing start true, while
     * disableCooldowns and oldStatusEffects start false.
     */
    public static final class_1928.class_4313<class_1928.class_4310> DISABLE_TRIPWIRE = GameRuleRegistry.register("disableTripWire", class_1928.class_5198.field_24098, GameRuleFactory.createBooleanRule(true));
    public static final class_1928.class_4313<class_1928.class_4310> DISABLE_COOLDOWNS = GameRuleRegistry.register("disableCooldowns", class_1928.class_5198.field_24094, GameRuleFactory.createBooleanRule(false));
    public static final class_1928.class_4313<DoubleRule> SHINY_CHANCE = GameRuleRegistry.register("shinyChance", class_1928.class_5198.field_24095, GameRuleFactory.createDoubleRule(0.03D));
    public static final class_1928.class_4313<DoubleRule> HOSTILE_DEBUF = GameRuleRegistry.register("hostileDebuf", class_1928.class_5198.field_24095, GameRuleFactory.createDoubleRule(0.25D));
    public static final class_1928.class_4313<DoubleRule> FRIENDLY_DEBUF = GameRuleRegistry.register("friendlyDebuf", class_1928.class_5198.field_24095, GameRuleFactory.createDoubleRule(0.50D));
    public static final class_1928.class_4313<class_1928.class_4310> OLD_STATUS_EFFECTS = GameRuleRegistry.register("oldStatusEffects", class_1928.class_5198.field_24098, GameRuleFactory.createBooleanRule(false));
    public static final class_1928.class_4313<class_1928.class_4310> ABILITY_GRIEFING = GameRuleRegistry.register("abilityGriefing", class_1928.class_5198.field_24094, GameRuleFactory.createBooleanRule(true));


    /**
     * Empty; calling it forces class initialization, so every rule above is registered.
     */
    public static void init() {
    }
}
