/*
 * Tests every thematic entity type on its own, then the fletchette, the drone and the sentinel in
 * detail. The parameterized test runs all rows on one shared Field: it spawns each type, ticks it,
 * and round-trips it through a save and load. The other tests open their own fields, tick until a
 * condition holds or a tick limit passes, and check health, effects, removal, or the sounds logged
 * by the test world.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.DroneEntity;
import bond.thematic.mod.entity.living.FletchetteEntity;
import bond.thematic.mod.entity.living.SentinelEntity;
import bond.thematic.mod.sounds.ThematicSounds;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EntitiesTest {
    /**
     * One Field is reused by all rows of the parameterized test and opened by the first row. Each
     * row discards its entity so the next row finds the floor clear.
     */
    private static Field shared;

    static List<class_2960> modEntityTypes() {
        TestGame.start();
        // Every registered entity type id in the thematic namespace, sorted so the rows run in a
        // fixed order.
        return class_7923.field_41177.method_10235().stream().filter(id -> id.method_12836().equals("thematic")).sorted().toList();
    }

    @ParameterizedTest
    @MethodSource("modEntityTypes")
    void everyEntityTypeSpawnsTicksAndIsSavedAndLoaded(class_2960 id) {
        if (shared == null) shared = Field.open();
        class_1299<?> type = class_7923.field_41177.method_10223(id);
        class_1297 entity = shared.spawn(type, 3);
        assertEquals(type, entity.method_5864());
        assertTrue(shared.world.entities().contains(entity));
        TestGame.tick(20);
        class_2487 saved = new class_2487();
        // Only an entity whose save call returns true is reloaded. The reloaded entity must have
        // the same type and the same position.
        if (entity.method_5662(saved)) {
            class_1297 loaded = class_1299.method_17842(saved, shared.world, e -> e);
            assertEquals(type, loaded.method_5864());
            assertEquals(entity.method_19538(), loaded.method_19538());
        }
        entity.method_31472();
    }

    @Test
    void aFletchetteFlyingFromASuitedPlayerWoundsTheMobItHitsAndIsGone() {
        // The suit grants the fletchette ability. The second half repeats the shot from a player
        // on a fresh field with no suit, and that shot must not hurt its target.
        Field field = Field.open().wearing("{\"id\":\"thematic:fletchette\",\"key\":\"key.thematic.ability_0\"}");
        class_1646 pig = field.spawn(class_1299.field_6077, 6);
        FletchetteEntity dart = fire(field.player);
        TestGame.tick(5);
        assertTrue(pig.method_6032() < pig.method_6063());
        assertTrue(pig.method_6059(ThematicStatusEffects.STAGGER) && pig.method_6059(ThematicStatusEffects.BLEED));
        assertTrue(dart.method_31481());

        Field unsuited = Field.open();
        class_1646 other = unsuited.spawn(class_1299.field_6077, 6);
        fire(unsuited.player);
        TestGame.tick(5);
        assertEquals(other.method_6063(), other.method_6032());
    }

    private static FletchetteEntity fire(class_3222 player) {
        // The dart starts at the player's eye height and is launched along the player's pitch and
        // yaw at speed 2 with no spread.
        FletchetteEntity dart = new FletchetteEntity(player.method_37908(), player);
        dart.method_5814(player.method_23317(), player.method_23320(), player.method_23321());
        dart.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, 2F, 0F);
        player.method_37908().method_8649(dart);
        return dart;
    }

    @Test
    void aDroneFollowsItsOwnerAttacksAnotherPlayerAndExpires() {
        Field field = Field.open();
        DroneEntity drone = field.spawn(ThematicEntities.DRONE_ENTITY_TYPE, 12);
        drone.setOwner(field.player);
        // The drone starts 12 ahead, and within 10 ticks it must close more than 2 blocks toward
        // its owner.
        double start = drone.method_5739(field.player);
        TestGame.tick(10);
        assertTrue(drone.method_5739(field.player) < start - 2);

        class_3222 stranger = TestGame.player();
        stranger.method_5808(field.player.method_23317() + 8, 64, field.player.method_23321(), 0, 0);
        // The stranger is placed 8 to +x. Ticks run until the stranger is first hurt or 40 ticks
        // pass; exactly 12 damage must then have landed, and the owner must be unharmed.
        for (int i = 0; i < 40 && stranger.method_6032() == stranger.method_6063(); i++) TestGame.tick(1);
        assertEquals(stranger.method_6063() - 12, stranger.method_6032(), 0.01);
        assertEquals(field.player.method_6063(), field.player.method_6032());

        // The owned drone must be removed within 240 more ticks. A drone spawned with no owner
        // must be gone after a single tick.
        TestGame.tick(240);
        assertTrue(drone.method_31481());

        DroneEntity stray = field.spawn(ThematicEntities.DRONE_ENTITY_TYPE, 4);
        TestGame.tick(1);
        assertFalse(field.world.entities().contains(stray));
    }

    @Test
    void aSentinelSoundsWhenHurtWhileHuntingAndOnDeath() {
        Field field = Field.open();
        SentinelEntity sentinel = field.spawn(ThematicEntities.SENTINEL_ENTITY_TYPE, 3);
        // Records how many sounds the world has logged so far, so played() searches only the
        // sounds made after this point.
        int before = field.world.sounds.size();
        field.player.method_7324(sentinel);
        assertTrue(played(field, before, ThematicSounds.SENTINEL_DESTROY));
        // Waits up to 1100 ticks for the hunting sound to play.
        for (int i = 0; i < 1100 && !played(field, before, ThematicSounds.SENTINEL_COOP); i++) TestGame.tick(1);
        assertTrue(played(field, before, ThematicSounds.SENTINEL_COOP));
        sentinel.method_5768();
        assertTrue(played(field, before, ThematicSounds.SENTINEL_DIE));
    }

    private static boolean played(Field field, int from, class_3414 sound) {
        // Compares sound events by identity across the logged sounds from index `from` to the end.
        return field.world.sounds.subList(from, field.world.sounds.size()).stream().anyMatch(played -> played.sound() == sound);
    }
}
