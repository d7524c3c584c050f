/*
 * Checks abilities that bring new mobs or entities into the world, such as wolves, golems, a
 * mount, drowned allies and a tentacle. Each row builds an Arena and presses the ability. It then
 * finds what appeared with a.around(type, radius) and checks count, position, owner, name, target,
 * stored data tags, effects or scale. The trident rows track a ready flag across presses. The
 * standalone test confirms that trench_call stays unready without the trident.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.OwnedHorseEntity;
import bond.thematic.mod.entity.living.TentacleEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1439;
import net.minecraft.class_1452;
import net.minecraft.class_1493;
import net.minecraft.class_1551;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;
import virtuoel.pehkui.api.ScaleTypes;

import java.util.List;
import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** Presses that bring allies or owned mobs into the world. */
class SummonAbilitiesTest extends AbilityRows {
    static Stream<Arguments> rows() {
        return Stream.of(
                row("summon_entity", () -> {
                    // The entity option names the mob to summon; the single wolf must then stand
                    // within 1 block of the origin.
                    Arena a = ability("summon_entity", "\"entity\":\"minecraft:wolf\"");
                    a.press();
                    List<class_1493> wolves = a.around(class_1493.class, 1);
                    assertEquals(1, wolves.size());
                    assertTrue(a.origin.method_1022(wolves.get(0).method_19538()) < 1, "summoned where the player stands");
                }),
                row("summon_golem", () -> {
                    Arena a = ability("summon_golem", "");
                    a.press();
                    List<class_1439> golems = a.around(class_1439.class, 4);
                    assertEquals(1, golems.size());
                    // The golem's custom name is the player's display name followed by "'s Iron
                    // Golem", compared as plain strings.
                    assertEquals(a.player.method_5477().getString() + "'s Iron Golem", golems.get(0).method_5797().getString());
                    class_1452 pig = a.spawn(class_1299.field_6087, 5);
                    // The player takes 1 damage from a source attributed to the pig; two ticks
                    // later the golem must be targeting that same pig instance, checked by
                    // identity.
                    a.player.method_5643(a.player.method_48923().method_48812(pig), 1);
                    TestGame.tick(2);
                    assertSame(pig, golems.get(0).method_5968(), "the golem goes for whoever hurt its summoner");
                }),
                row("summon_horse", () -> {
                    Arena a = ability("summon_horse", "\"level\":\"3\"");
                    a.press();
                    // Casting null succeeds, so a missing mount reaches the assertNotNull below
                    // instead of throwing; a mount of any other type throws ClassCastException
                    // here.
                    OwnedHorseEntity horse = (OwnedHorseEntity) a.player.method_5854();
                    assertNotNull(horse, "riding it");
                    assertEquals(a.player.method_5667(), horse.method_6139());
                    // With the level option at 3, the horse's item in that equipment slot must be
                    // the expected one, so the level decides the gear.
                    assertTrue(horse.method_6118(class_1304.field_6174).method_31574(class_1802.field_8578), "level 3 armour");
                }),
                row("summon_wolf", () -> {
                    Arena a = shipped("vixen", "summon_wolf");
                    a.press();
                    List<class_1493> wolves = a.around(class_1493.class, 1);
                    // Exactly one wolf must be found within 1 block; each one found must also pass
                    // method_6181 and list the player as owner.
                    assertEquals(1, wolves.size(), "one wolf a level");
                    for (class_1493 wolf : wolves) {
                        assertTrue(wolf.method_6181());
                        assertEquals(a.player.method_5667(), wolf.method_6139());
                    }
                }),
                row("summon_whirlpool", () -> {
                    Arena a = shipped("aquaman", "summon_whirlpool");
                    a.hold("thematic:aquamantrident");
                    a.press();
                    assertTrue(AbilityUtils.getBoolean(a.player, "whirlpool_ready"));
                    // The first press sets whirlpool_ready, and the newest action bar message must
                    // equal the translatable ready text.
                    assertEquals(net.minecraft.class_2561.method_43471("ability.thematic.whirlpool.ready"), a.player.actionBarMessages.get(a.player.actionBarMessages.size() - 1));
                    // Pressing again while ready must clear the flag, so the ability toggles
                    // instead of stacking.
                    a.press();
                    assertFalse(AbilityUtils.getBoolean(a.player, "whirlpool_ready"), "a second press calls it off");
                }),
                row("trench_call", () -> {
                    Arena a = shipped("aquaman", "trench_call");
                    a.hold("thematic:aquamantrident");
                    a.press();
                    // Pressing only readies the call; using the held main-hand item afterwards
                    // triggers it, and two ticks later four drowned must be within 4 blocks.
                    a.player.method_6047().method_7913(a.player.method_37908(), a.player, class_1268.field_5808);
                    TestGame.tick(2);
                    List<class_1551> drowned = a.around(class_1551.class, 4);
                    assertEquals(4, drowned.size());
                    for (class_1551 ally : drowned) {
                        // The owner is kept as a string under ownerUUID in the persistent data
                        // component and compared with the player's UUID string.
                        assertEquals(a.player.method_5845(), EntityComponents.PERSISTENT_DATA_COMPONENT.get(ally).get("ownerUUID").method_10714());
                        assertTrue(has(ally, class_1294.field_5918));
                    }
                    // Using the readied call clears the ready flag, so a second use needs another
                    // press.
                    assertFalse(AbilityUtils.getBoolean(a.player, "trench_call_ready"), "spent");
                }),
                row("green_spawn_entity_iron_golem", () -> {
                    Arena a = ability("green_spawn_entity_iron_golem", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 4);
                    // lookAt makes the pig the thing looked at, which the golem must then target,
                    // checked by identity against the same instance.
                    a.lookAt(pig);
                    a.press();
                    List<class_1439> golems = a.around(class_1439.class, 12);
                    assertEquals(1, golems.size());
                    assertSame(pig, golems.get(0).method_5968());
                    // The golem carries the prefix tag "green" in its persistent data.
                    assertEquals("green", EntityComponents.PERSISTENT_DATA_COMPONENT.get(golems.get(0)).get("prefix").method_10714());
                }),
                row("green_hoard", () -> {
                    Arena a = ability("green_hoard", "");
                    a.press();
                    List<class_1308> hoard = a.around(class_1308.class, 16).stream()
                            .filter(m -> EntityComponents.PERSISTENT_DATA_COMPONENT.get(m).get("prefix") != null).toList();
                    assertEquals(40, hoard.size());
                    class_1308 one = hoard.get(0);
                    assertTrue(has(one, class_1294.field_5918));
                    // Only the first hoard member is sampled for the effect and a base target
                    // scale of 2.5.
                    assertEquals(2.5f, ScaleTypes.BASE.getScaleData(one).getTargetScale());
                }),
                row("tentacle_throw", () -> {
                    Arena a = ability("tentacle_throw", "");
                    class_1439 golem = a.spawn(class_1299.field_6147, 3);
                    // method_36457(60) is applied before the press; the single tentacle must then
                    // sit at origin height within 0.01, and the golem 3 ahead must be hurt.
                    a.player.method_36457(60);
                    a.press();
                    List<TentacleEntity> tentacles = a.around(TentacleEntity.class, 4);
                    assertEquals(1, tentacles.size());
                    assertEquals(a.origin.field_1351, tentacles.get(0).method_23318(), 0.01, "on the ground looked at");
                    assertTrue(hurt(golem) > 0);
                })
        );
    }

    @Test
    void trenchCallWithoutTheTridentIsRefused() {
        // No trident is held, unlike the trench_call row, so the press must leave
        // trench_call_ready false.
        Arena a = ability("trench_call", "");
        a.press();
        assertFalse(AbilityUtils.getBoolean(a.player, "trench_call_ready"));
    }
}
