/*
 * Reads each mod game rule's default from the started game's world rules, then changes two rules
 * through the server and reads them back. Both are set back at the end because the game is started
 * once per JVM and later tests share this world.
 */
package bond.thematic;

import bond.thematic.mod.world.ThematicGameRules;
import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GameRulesTest {
    @Test
    void everyRuleExistsInANewWorldWithItsDefaultAndAChangedValueReadsBack() {
        // This is the same world that TestGame.world() returns.
        class_3218 world = TestGame.start().method_30002();
        class_1928 rules = world.method_8450();
        assertEquals(0.33D, rules.method_20746(ThematicGameRules.GUN_MODIFIER).get());
        assertEquals(0.15D, rules.method_20746(ThematicGameRules.LIFE_STEAL_MODIFIER).get());
        assertEquals(0.0080D, rules.method_20746(ThematicGameRules.REGEN_RATE).get());
        assertEquals(0.15D, rules.method_20746(ThematicGameRules.FEAR_CONVERSION_CHANCE).get());
        // CYCLE_TIME is read as an int through method_20763, while the other numeric rules are
        // read as doubles with get().
        assertEquals(20, rules.method_20746(ThematicGameRules.CYCLE_TIME).method_20763());
        assertEquals(3D, rules.method_20746(ThematicGameRules.NAME_TAG_DISTANCE).get());
        assertTrue(rules.method_8355(ThematicGameRules.DISABLE_TRIPWIRE));
        assertFalse(rules.method_8355(ThematicGameRules.DISABLE_COOLDOWNS));
        assertEquals(0.03D, rules.method_20746(ThematicGameRules.SHINY_CHANCE).get());
        assertEquals(0.25D, rules.method_20746(ThematicGameRules.HOSTILE_DEBUF).get());
        assertEquals(0.50D, rules.method_20746(ThematicGameRules.FRIENDLY_DEBUF).get());
        assertFalse(rules.method_8355(ThematicGameRules.OLD_STATUS_EFFECTS));
        assertTrue(rules.method_8355(ThematicGameRules.ABILITY_GRIEFING));

        // Keeps the rule object, so the same instance can be set again for the restore below.
        DoubleRule regen = rules.method_20746(ThematicGameRules.REGEN_RATE);
        regen.set(0.5D, world.method_8503());
        rules.method_20746(ThematicGameRules.DISABLE_COOLDOWNS).method_20758(true, world.method_8503());
        // Reading through world.method_8450() again shows that the change went into the world's
        // own rules.
        assertEquals(0.5D, world.method_8450().method_20746(ThematicGameRules.REGEN_RATE).get());
        assertTrue(world.method_8450().method_8355(ThematicGameRules.DISABLE_COOLDOWNS));
        // A newly built rules object still holds 0.0080, so the change stays within this world's
        // rules instance.
        assertEquals(0.0080D, new class_1928().method_20746(ThematicGameRules.REGEN_RATE).get());
        // Restores both changed rules so that other tests sharing the started game see the
        // defaults.
        regen.set(0.0080D, world.method_8503());
        rules.method_20746(ThematicGameRules.DISABLE_COOLDOWNS).method_20758(false, world.method_8503());
    }
}
