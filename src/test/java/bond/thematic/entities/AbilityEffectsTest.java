/*
 * Server-side checks that a BeamEntity fired by the test player puts its ability effects on
 * whatever it hits. Each test opens a fresh Field, spawns a beam owned by the field's player, runs
 * a few ticks through TestGame, and then inspects villagers or blocks. The griefing tests set the
 * ABILITY_GRIEFING game rule to the tested value before the beam is fired. They set it back to
 * true before asserting, so later tests always find the rule on.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.mod.entity.living.BeamEntity;
import bond.thematic.mod.world.ThematicGameRules;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AbilityEffectsTest {
    /**
     * Rows are (label, effect, check on the struck villager). TestGame.start() runs here because
     * this method runs before any test body reads the effect constants. The laser row expects
     * exactly 5 health taken. The distinguish row expects the fire that the test lit to be out.
     */
    static Stream<Arguments> hitEffects() {
        TestGame.start();
        return Stream.of(
                Arguments.of("fire", AbilityEffects.FIRE_EFFECT, (Predicate<class_1646>) v -> v.method_5809()),
                Arguments.of("laser", AbilityEffects.LASER_EFFECT, (Predicate<class_1646>) v -> v.method_6032() == v.method_6063() - 5),
                Arguments.of("wither", AbilityEffects.WITHER_EFFECT, (Predicate<class_1646>) v -> v.method_6059(class_1294.field_5920)),
                Arguments.of("distinguish", AbilityEffects.DISTINGUISH_EFFECT, (Predicate<class_1646>) v -> !v.method_5809()),
                Arguments.of("push", AbilityEffects.PUSH_EFFECT, (Predicate<class_1646>) v -> v.method_18798().field_1350 > 0.5));
    }

    @ParameterizedTest
    @MethodSource("hitEffects")
    void aBeamCarryingAnEffectAppliesItToTheEntityItHits(String name, AbilityEffect effect, Predicate<class_1646> applied) {
        Field field = Field.open();
        class_1646 villager = field.spawn(class_1299.field_6077, 4);
        // Only the distinguish row sets the villager alight beforehand, so its check has a fire to
        // see removed.
        if (name.equals("distinguish")) villager.method_5639(10);
        field.world.method_8649(new BeamEntity(field.world, field.player, 5, List.of(effect)));
        // The villager stands 4 blocks ahead on the player's +z line, and two ticks are allowed
        // for the beam to reach it.
        TestGame.tick(2);
        assertTrue(applied.test(villager), name);
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void aDistinguishingBeamPutsOutFireWhereItHitsOnlyWhereGriefingIsAllowed(boolean griefing) {
        Field field = Field.open();
        class_3218 world = field.world;
        // The stone wall is 1 up and 4 ahead. The fire is set on its neighbour toward the player
        // (-z), and that neighbour is the block the assertion reads.
        class_2338 wall = field.player.method_24515().method_10069(0, 1, 4);
        world.method_8501(wall, class_2246.field_10340.method_9564());
        world.method_8501(wall.method_10095(), class_2246.field_10036.method_9564());
        world.method_8450().method_8355(ThematicGameRules.ABILITY_GRIEFING);
        world.method_8450().method_20746(ThematicGameRules.ABILITY_GRIEFING).method_20758(griefing, world.method_8503());
        world.method_8649(new BeamEntity(world, field.player, 0, List.of(AbilityEffects.DISTINGUISH_EFFECT)));
        TestGame.tick(2);
        // The rule is restored before asserting, so a failed assertion still leaves griefing on
        // for later tests.
        world.method_8450().method_20746(ThematicGameRules.ABILITY_GRIEFING).method_20758(true, world.method_8503());
        // With griefing on, the fire block must now be air; with it off, the fire must remain.
        assertEquals(griefing, world.method_8320(wall.method_10095()).method_26215());
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void anExplosiveHitHurtsAndThrowsWhatIsNearAndBreaksBlocksOnlyWhereGriefingIsAllowed(boolean griefing) {
        Field field = Field.open();
        class_3218 world = field.world;
        // The impact point is 8 ahead and 1 up. The loops fill a 7x7x7 stone cube spanning x
        // -3..3, y 0..6 and z 0..6 from that point.
        class_2338 impact = field.player.method_24515().method_10069(0, 1, 8);
        for (int x = -3; x <= 3; x++) {
            for (int y = 0; y <= 6; y++) {
                for (int z = 0; z <= 6; z++) world.method_8501(impact.method_10069(x, y, z), class_2246.field_10340.method_9564());
            }
        }
        // near is 2 blocks to +x of the point 6 ahead, and far is 10 blocks to -x. Only near may
        // lose health, and it must be thrown toward +x.
        class_1646 near = field.spawn(class_1299.field_6077, field.ahead(6).method_1031(2, 0, 0));
        class_1646 far = field.spawn(class_1299.field_6077, field.ahead(6).method_1031(-10, 0, 0));
        world.method_8450().method_20746(ThematicGameRules.ABILITY_GRIEFING).method_20758(griefing, world.method_8503());
        world.method_8649(new BeamEntity(world, field.player, 0, List.of(AbilityEffects.EXPLOSIVE_EFFECT)));
        TestGame.tick(3);
        world.method_8450().method_20746(ThematicGameRules.ABILITY_GRIEFING).method_20758(true, world.method_8503());
        assertTrue(near.method_6032() < near.method_6063());
        assertTrue(near.method_18798().field_1352 > 0);
        assertEquals(far.method_6063(), far.method_6032());
        // This counts air positions inside the cube. Griefing on needs at least one broken block;
        // griefing off needs none.
        long broken = 0;
        for (int x = -3; x <= 3; x++) {
            for (int y = 0; y <= 6; y++) {
                for (int z = 0; z <= 6; z++) if (world.method_8320(impact.method_10069(x, y, z)).method_26215()) broken++;
            }
        }
        assertEquals(griefing, broken > 0);
    }
}
