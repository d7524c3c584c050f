/*
 * Checks abilities that throw or shoot an entity and what it does on reaching a target. Most rows
 * spawn a golem or pig some blocks ahead and press. They then count the launched entities with
 * owned, advance ticks for the flight, and assert damage, effects, velocity or held items.
 * Single-projectile cases go through hits, which spawns the golem, demands exactly one launched
 * entity, waits 15 ticks and hands the golem to the row's own check. owned is the shared query
 * behind every count: it scans a box 40 blocks out from the player and keeps live entities,
 * dropping projectiles owned by anyone else.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.LassoAbility;
import bond.thematic.mod.abilities.LassoWrapAbility;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.entity.IceBallEntity;
import bond.thematic.mod.entity.living.CardVortexEntity;
import bond.thematic.mod.entity.living.FlashbangEntity;
import bond.thematic.mod.entity.living.FletchetteEntity;
import bond.thematic.mod.entity.living.GarrickHelmetEntity;
import bond.thematic.mod.entity.living.IcicleEntity;
import bond.thematic.mod.entity.living.KabalBuzzsawEntity;
import bond.thematic.mod.entity.living.LassoEntity;
import bond.thematic.mod.entity.living.LightningThrowEntity;
import bond.thematic.mod.entity.living.MissileBarrageEntity;
import bond.thematic.mod.entity.living.MissileEntity;
import bond.thematic.mod.entity.living.MobThrownConstructEntity;
import bond.thematic.mod.entity.living.MolotovAbstractEntity;
import bond.thematic.mod.entity.living.RubbleEntity;
import bond.thematic.mod.entity.living.ThrowingKnifeEntity;
import bond.thematic.mod.entity.living.ThrownConstructEntity;
import bond.thematic.mod.entity.living.ThrownShieldEntity;
import bond.thematic.mod.entity.living.TrainConstructEntity;
import bond.thematic.mod.item.SuitItems;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1439;
import net.minecraft.class_1452;
import net.minecraft.class_1686;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;
import virtuoel.pehkui.api.ScaleTypes;

import java.util.List;
import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** Presses that throw or shoot something, and what it does on a hit. */
class ThrowAbilitiesTest extends AbilityRows {
    static Stream<Arguments> rows() {
        return Stream.of(
                row("arrow_blitz", () -> {
                    Arena a = shipped("green_arrow", "arrow_blitz");
                    class_1439 golem = a.spawn(class_1299.field_6147, 5);
                    // method_36457(20) is applied before the press; the press then sets the
                    // player's vertical velocity to 1.25 at once.
                    a.player.method_36457(20);
                    a.press();
                    assertEquals(1.25, a.player.method_18798().field_1351, 0.01, "launched up");
                    TestGame.tick(2);
                    // Two ticks after the press exactly one arrow must exist, and ten more ticks
                    // give it time to reach the golem 5 ahead.
                    assertEquals(1, owned(a, ThematicArrowEntity.class).size(), "a ring of one arrow a level");
                    TestGame.tick(10);
                    assertTrue(hurt(golem) > 0);
                }),
                row("arrow_rain", () -> {
                    Arena a = shipped("green_arrow", "arrow_rain");
                    a.press();
                    List<ThematicArrowEntity> arrows = owned(a, ThematicArrowEntity.class);
                    assertEquals(1, arrows.size(), "one arrow a level");
                    for (ThematicArrowEntity arrow : arrows) {
                        // Each arrow must start more than 8 above origin height and already have
                        // negative vertical velocity, so it falls rather than being fired upward.
                        assertTrue(arrow.method_23318() > a.origin.field_1351 + 8, "from high above");
                        assertTrue(arrow.method_18798().field_1351 < 0, "falling");
                    }
                }),
                row("arrow_strike", () -> {
                    Arena a = shipped("green_arrow", "arrow_strike");
                    class_1439 golem = a.spawn(class_1299.field_6147, 8);
                    a.lookAt(golem);
                    a.press();
                    // Counting only the seeker arrow's entity type keeps any other owned arrows
                    // out of the first volley's count of 8.
                    assertEquals(8, owned(a, ThematicArrowEntity.class).stream().filter(e -> e.method_5864() == ThematicArrows.SEEKER_ARROW.getEntityType()).count(), "first volley");
                    // Fourteen ticks let the seekers reach the golem 8 ahead.
                    TestGame.tick(14);
                    assertTrue(hurt(golem) > 0);
                }),
                row("flashbang", () -> hits("flashbang", "", 6, FlashbangEntity.class, golem -> assertTrue(has(golem, ThematicStatusEffects.FLASHED)))),
                row("fletchette", () -> hits("fletchette", "", 20, FletchetteEntity.class, golem -> {
                    // The fletchette target sits 20 ahead; at least 6 lost health covers the hit
                    // plus the bleed that follows it.
                    assertTrue(hurt(golem) >= 6, "hit, then bleeding");
                    assertTrue(has(golem, class_1294.field_5919) && has(golem, ThematicStatusEffects.STAGGER) && has(golem, ThematicStatusEffects.BLEED));
                })),
                row("helmet_throw", () -> {
                    Arena a = ability("helmet_throw", "");
                    class_1439 golem = a.spawn(class_1299.field_6147, 5);
                    a.press();
                    TestGame.tick(8);
                    // Eight ticks in, the shield item must be in the main hand before anything is
                    // thrown.
                    assertTrue(a.player.method_6047().method_31574(SuitItems.JAY_GARRICK_SHIELD_ITEM), "shield in hand first");
                    TestGame.tick(8);
                    // Eight more ticks, 16 in all, and exactly one helmet entity must be flying.
                    assertEquals(1, owned(a, GarrickHelmetEntity.class).size(), "then the helmet flies");
                    TestGame.tick(6);
                    // Six further ticks, 22 in all, let the helmet reach the golem 5 ahead.
                    assertTrue(hurt(golem) > 0);
                }),
                row("helmet_throw gives the held item back", () -> {
                    Arena a = ability("helmet_throw", "");
                    // A diamond is held before the press; at tick 16, when the helmet is already
                    // flying in the row above, the main hand must hold the diamond again.
                    a.hold("minecraft:diamond");
                    a.press();
                    TestGame.tick(16);
                    assertTrue(a.player.method_6047().method_31574(class_1802.field_8477), "the diamond is back in hand");
                }),
                row("ice_ball", () -> hits("ice_ball", "\"amplifier\":\"3\"", 6, IceBallEntity.class, golem -> {
                    assertTrue(hurt(golem) > 0);
                    assertTrue(has(golem, ThematicStatusEffects.FROZEN));
                })),
                row("icicle_barrage", () -> {
                    Arena a = ability("icicle_barrage", "");
                    class_1439 golem = a.spawn(class_1299.field_6147, 6);
                    a.lookAt(golem);
                    a.press();
                    // Six icicles must exist right after the press, then 40 ticks let them reach
                    // the golem 6 ahead.
                    assertEquals(6, owned(a, IcicleEntity.class).size());
                    TestGame.tick(40);
                    assertTrue(hurt(golem) > 0);
                }),
                row("kabal_buzzsaw", () -> hits("kabal_buzzsaw", "", 6, KabalBuzzsawEntity.class, golem -> assertTrue(has(golem, ThematicStatusEffects.BLEED)))),
                row("lasso", () -> {
                    Arena a = shipped("wonder_woman", "lasso");
                    class_1439 golem = a.spawn(class_1299.field_6147, 6);
                    a.press();
                    assertEquals(1, owned(a, LassoEntity.class).size());
                    TestGame.tick(4);
                    // Four ticks after the throw, the entity stored under LASSO_GRAB_KEY must be
                    // this same golem instance.
                    assertSame(golem, AbilityUtils.getEntity(a.player, LassoAbility.LASSO_GRAB_KEY, a.player.method_37908()), "lassoed");
                    // Health lost before the second press is recorded so the yank's damage is
                    // measured alone; it must be exactly 10 more.
                    float before = hurt(golem);
                    a.press();
                    assertEquals(10, hurt(golem) - before, 0.01, "yanked");
                    // A negative z velocity is taken as the golem being pulled back toward the
                    // player.
                    assertTrue(golem.method_18798().field_1350 < 0, "pulled toward the player");
                }),
                row("lasso_wrap", () -> {
                    Arena a = shipped("wonder_woman", "lasso_wrap");
                    class_1439 golem = a.spawn(class_1299.field_6147, 6);
                    a.press();
                    // The wrap flag is set on the press itself; four ticks later the golem must be
                    // stunned and carry that effect at amplifier 4.
                    assertTrue(AbilityUtils.getBoolean(a.player, LassoWrapAbility.LASSO_WRAP_KEY));
                    TestGame.tick(4);
                    assertTrue(has(golem, ThematicStatusEffects.STUN) && golem.method_6112(class_1294.field_5909).method_5578() == 4, "wrapped");
                }),
                row("molotov", () -> hits("molotov", "", 6, MolotovAbstractEntity.class, golem -> {
                    // After hits' 15 ticks the golem must be burning and down at least 6 health.
                    assertTrue(golem.method_20802() > 0, "set alight");
                    assertTrue(hurt(golem) >= 6);
                })),
                row("rubble_throw", () -> {
                    Arena a = ability("rubble_throw", "");
                    class_1439 golem = a.spawn(class_1299.field_6147, 6);
                    a.press();
                    // The rubble must exist at once, then 15 ticks carry it to the golem 6 ahead.
                    assertEquals(1, owned(a, RubbleEntity.class).size(), "lifted");
                    TestGame.tick(15);
                    assertTrue(hurt(golem) > 0);
                }),
                row("throw_shield", () -> {
                    Arena a = shipped("wonder_woman", "throw_shield");
                    // The shield is put in the slot the throw reads before the press;
                    // shieldThrowWithoutAShieldSaysSo covers the case without it.
                    a.player.method_5673(class_1304.field_6171, stack("thematic:ww_shield"));
                    class_1439 golem = a.spawn(class_1299.field_6147, 6);
                    a.press();
                    // The press must empty the offhand, so the thrown entity takes the place of
                    // the item.
                    assertTrue(a.player.method_6079().method_7960(), "the shield leaves the hand");
                    assertEquals(1, owned(a, ThrownShieldEntity.class).size());
                    TestGame.tick(4);
                    // Four ticks let the shield reach the golem, which must take exactly the
                    // configured damage.
                    assertEquals(a.damage("throw_shield"), hurt(golem), 0.01);
                }),
                row("shoot_missile", () -> {
                    Arena a = ability("shoot_missile", "");
                    class_1439 golem = a.spawn(class_1299.field_6147, 8);
                    a.lookAt(golem);
                    a.press();
                    // The missile appears only after an 8-tick wind-up, then 20 more ticks let it
                    // home in on the golem 8 ahead.
                    TestGame.tick(8);
                    assertEquals(1, owned(a, MissileEntity.class).size(), "fired after the wind-up");
                    TestGame.tick(20);
                    assertTrue(hurt(golem) > 0, "homed in and exploded");
                }),
                row("green_missile", () -> {
                    Arena a = shipped("hal_jordan", "green_missile");
                    class_1439 golem = a.spawn(class_1299.field_6147, 8);
                    a.lookAt(golem);
                    a.press();
                    // Fifty barrage missiles must exist right after the press; 60 ticks give them
                    // time to reach the golem.
                    assertEquals(50, owned(a, MissileBarrageEntity.class).size());
                    TestGame.tick(60);
                    assertTrue(hurt(golem) > 0);
                }),
                row("green_large_throw", () -> {
                    Arena a = ability("green_large_throw", "");
                    class_1439 golem = a.spawn(class_1299.field_6147, 6);
                    a.lookAt(golem);
                    a.press();
                    assertEquals(1, owned(a, ThrownConstructEntity.class).size());
                    // Thirty-two ticks let the single thrown construct reach and crush the golem 6
                    // ahead.
                    TestGame.tick(32);
                    assertTrue(hurt(golem) > 0, "crushed");
                }),
                row("green_throw_construct", () -> {
                    Arena a = shipped("hal_jordan", "green_throw_construct");
                    a.press();
                    List<MobThrownConstructEntity> thrown = owned(a, MobThrownConstructEntity.class);
                    assertEquals(1, thrown.size());
                    // The prefix "green" is read from the construct's item stack tag, not from the
                    // persistent data component the summon rows use.
                    assertEquals("green", thrown.get(0).method_7495().method_7969().method_10558("prefix"));
                    assertEquals(2.5f, ScaleTypes.BASE.getScaleData(thrown.get(0)).getTargetScale());
                }),
                row("green_train", () -> hits(shipped("hal_jordan", "green_train"), 20, TrainConstructEntity.class, golem -> assertTrue(hurt(golem) > 0))),
                row("throwing_knife", () -> hits("throwing_knife", "", 20, ThrowingKnifeEntity.class, golem -> assertTrue(hurt(golem) >= 6))),
                row("throw_potion", () -> {
                    Arena a = ability("throw_potion", "");
                    // The pig is 5.5 ahead, and 30 ticks let the potion fly and splash both
                    // effects onto it.
                    class_1452 pig = a.spawn(class_1299.field_6087, 5.5);
                    a.press();
                    assertEquals(1, owned(a, class_1686.class).size());
                    TestGame.tick(30);
                    assertTrue(has(pig, class_1294.field_5899) && has(pig, class_1294.field_5909), "splashed");
                }),
                row("triple_throw", () -> {
                    Arena a = ability("triple_throw", "\"amplifier\":\"3\"");
                    // The amplifier option is 3; the golem is only 2.5 ahead, inside the reach of
                    // the three orbiting cards, which get 20 ticks.
                    class_1439 golem = a.spawn(class_1299.field_6147, 2.5);
                    a.press();
                    assertEquals(3, owned(a, CardVortexEntity.class).size());
                    TestGame.tick(20);
                    assertTrue(hurt(golem) > 0, "cut by the orbiting cards");
                }),
                row("throw", () -> {
                    Arena a = ability("throw", "");
                    class_1452 pig = a.spawn(class_1299.field_6087, 2);
                    // The pig 2 ahead is the body that gets picked up, and the golem 6 ahead is
                    // what it is thrown at.
                    class_1439 golem = a.spawn(class_1299.field_6147, 6);
                    a.press();
                    TestGame.tick(1);
                    // One tick after the first press the pig must be 1.2 ahead on z within 0.05,
                    // showing it is being held.
                    assertEquals(a.origin.field_1350 + 1.2, pig.method_23321(), 0.05, "held up in front");
                    TestGame.tick(10);
                    // The second press throws the held pig, and six ticks later the golem must be
                    // hurt and confused by the impact.
                    a.press();
                    TestGame.tick(6);
                    assertTrue(hurt(golem) > 0 && has(golem, ThematicStatusEffects.CONFUSION), "the thrown body hits");
                }),
                row("lightning_clap", () -> {
                    Arena a = shipped("shazam", "lightning_clap");
                    class_1439 golem = a.spawn(class_1299.field_6147, 3);
                    a.press();
                    // Polls one tick at a time for up to 15 ticks until the first bolt exists, so
                    // the count of 12 is read as soon as the bolts appear.
                    for (int i = 0; i < 15 && owned(a, LightningThrowEntity.class).isEmpty(); i++) TestGame.tick(1);
                    assertEquals(12, owned(a, LightningThrowEntity.class).size(), "bolts thrown");
                    // Four more ticks let the bolts reach the golem 3 ahead.
                    TestGame.tick(4);
                    assertTrue(has(golem, ThematicStatusEffects.FLASHED) && hurt(golem) > 0);
                })
        );
    }

    @Test
    void shieldThrowWithoutAShieldSaysSo() {
        Arena a = ability("throw_shield", "");
        a.press();
        assertTrue(owned(a, ThrownShieldEntity.class).isEmpty());
        // The newest action bar message must equal a literal text built from this exact string, so
        // rewording the message breaks this test.
        assertEquals(class_2561.method_30163("You must have your shield equipped in your offhand!"), a.player.actionBarMessages.get(a.player.actionBarMessages.size() - 1));
    }

    /** The ability throws one entity of this type that reaches a golem the given blocks ahead. */
    private static <T extends class_1297> void hits(String id, String options, double distance, Class<T> thrown, java.util.function.Consumer<class_1439> onHit) {
        // Builds the arena from the bare ability and its options, then runs the shared Arena
        // overload.
        hits(ability(id, options), distance, thrown, onHit);
    }

    /**
     * The count check runs before any tick, so the entity must exist straight after the press; the
     * fixed 15-tick wait means slower throws or longer distances need their own row.
     */
    private static <T extends class_1297> void hits(Arena a, double distance, Class<T> thrown, java.util.function.Consumer<class_1439> onHit) {
        class_1439 golem = a.spawn(class_1299.field_6147, distance);
        a.press();
        assertEquals(1, owned(a, thrown).size(), "thrown");
        TestGame.tick(15);
        onHit.accept(golem);
    }

    /**
     * Returns live entities of the given type in a box 40 blocks out from the player. A projectile
     * is kept only if the player owns it: an arrow fired by another mob is dropped, while any
     * entity that is not a class_1676 passes the owner test.
     */
    private static <T extends class_1297> List<T> owned(Arena a, Class<T> type) {
        // method_31481 excludes entities already removed, so a projectile that has hit and
        // despawned no longer counts toward the totals.
        return a.player.method_37908().method_8390(type, a.player.method_5829().method_1014(40), e -> !e.method_31481()
                && (!(e instanceof net.minecraft.class_1676 p) || p.method_24921() == a.player));
    }
}
