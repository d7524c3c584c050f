/*
 * Tests abilities that charge a meter while K0 is held on a target. Each row spawns a mob four
 * blocks ahead within range 10, holds the key for 30 ticks, and checks the effects on both target
 * and player. The extra test turns the mob away, which must keep the death_stare meter at 0.
 */
package bond.thematic.abilities;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Scene.amplifier;
import static bond.thematic.abilities.Scene.has;
import static org.junit.jupiter.api.Assertions.*;

/** A held key fills a meter on the aimed-at target; a full meter strikes it. */
class MeteredAbilitiesTest extends Rows {
    static final String K0 = "key.thematic.ability_0";

    static Stream<Arguments> rows() {
        return Stream.of(
                row("death_stare " + K0 + " range=10", s -> {
                    s.mob(class_1299.field_6123, 0, 4);
                    s.down(K0);
                    s.tick(30);
                }, s -> {
                    // amplifier returns -1 when the effect is absent, so this exact check for 4
                    // also fails if the effect is missing.
                    assertEquals(4, amplifier(s.target, class_1294.field_5909), "the staring target is slowed");
                    assertTrue(has(s.target, ThematicStatusEffects.STUN));
                    assertTrue(has(s.player, class_1294.field_5910));
                }),
                row("stalk " + K0 + " range=10", s -> {
                    // Mobs spawn at yaw 180, facing the player. Setting yaw 0 turns this one away,
                    // so it is the unaware target stalk needs.
                    s.mob(class_1299.field_6123, 0, 4).method_36456(0);
                    s.down(K0);
                    s.tick(30);
                }, s -> {
                    assertTrue(has(s.target, ThematicStatusEffects.CRIPPLE), "the unaware target is crippled");
                    assertTrue(has(s.player, class_1294.field_5905));
                })
        );
    }

    @Test
    void deathStareNeedsTheTargetToLookBack() {
        Scene s = new Scene("death_stare " + K0 + " range=10");
        s.mob(class_1299.field_6123, 0, 4).method_36456(0);
        s.down(K0);
        s.tick(30);
        // The meter is the player's stored "deathStarePercentage" integer. It must still be 0
        // after 30 held ticks, and no stun may follow.
        assertEquals(0, AbilityUtils.getInteger(s.player, "deathStarePercentage"));
        assertFalse(has(s.target, ThematicStatusEffects.STUN));
    }
}
