/*
 * Tests passive abilities that react to an event, using the Rows harness. Each row names the suit
 * entries, an act lambda that sets up a Scene and causes the event, and a check lambda that
 * inspects the same Scene afterwards. Rows that depend on a chance roll call Scene.rig first so
 * the roll comes out fixed, and Rows restores the random source and releases keys after every row.
 * The extra test tames one mob, then clicks a second to show the whisperer goes on cooldown.
 */
package bond.thematic.abilities;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.abilities.AbilityRegistry;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1493;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Scene.has;
import static org.junit.jupiter.api.Assertions.*;

/** Passive abilities that answer an event (a hit, damage, a projectile, a click, a pose). */
class EventAbilitiesTest extends Rows {
    /**
     * Appended to an entry, a key id binds that ability to the key, as in the row whose entries
     * end with ULT.
     */
    static final String K0 = "key.thematic.ability_0", ULT = "key.thematic.ultimate";

    static Stream<Arguments> rows() {
        return Stream.of(
                row("@vixen animal_whisperer", s -> rightClick(s, s.mob(class_1299.field_6055, 0, 2)), s -> {
                    // The first mob spawned becomes s.target, so the cast is to the type just
                    // spawned two blocks ahead. It must be tamed, and its owner must be the
                    // clicking player's UUID.
                    assertTrue(((class_1493) s.target).method_6181(), "tamed");
                    assertEquals(s.player.method_5667(), ((class_1493) s.target).method_6139());
                }),
                row("electric", s -> {
                    // Rigged rolls (nextInt gives 1, or bound - 1 if that is lower; nextFloat
                    // gives 0.5) make the on-hit chance come out the same on every run.
                    Scene.rig(1, 0.5f);
                    s.player.method_7324(s.mob(class_1299.field_6123, 0, 2));
                }, s -> assertTrue(has(s.target, ThematicStatusEffects.SHOCK))),
                row("last_stand, unstoppable " + ULT, s -> {
                    // Health is set to 0.5 before a single mob hit from one block ahead, so the
                    // blow would kill. The check expects the ultimate to turn on by itself and
                    // health to stay at 0.5.
                    s.player.method_6033(0.5f);
                    s.mob(class_1299.field_6123, 0, 1).method_6121(s.player);
                }, s -> {
                    assertTrue(s.active("unstoppable"), "the ultimate fires by itself");
                    assertEquals(0.5f, s.player.method_6032(), 0.001, "the blow is absorbed");
                }),
                row("lethal damage=2", s -> {
                    // Same rig and attack as the electric row. The option field damage=2 travels
                    // with the entry, and the hit must leave bleed.
                    Scene.rig(1, 0.5f);
                    s.player.method_7324(s.mob(class_1299.field_6123, 0, 2));
                }, s -> assertTrue(has(s.target, ThematicStatusEffects.BLEED))),
                row("@martian_manhunter mind_read", s -> {
                    // Pressing K0 twice turns the suit's key-0 ability on and back off, so it is
                    // cooling down when it is read. The check expects the first read entry to
                    // start with "intangibility.inactive (".
                    s.press(K0);
                    s.press(K0);
                    // A second Scene over the same entries supplies the attacker. bring stands it
                    // 1.5 blocks ahead, facing back, and s.target is repointed at it so the check
                    // reads the attacker's chest item.
                    Scene attacker = new Scene(s.entries);
                    attacker.bring(s.player, 1.5);
                    s.player.method_5643(s.world.method_48963().method_48802(attacker.player), 2);
                    s.target = attacker.player;
                }, s -> {
                    // The read is stored in the NBT of the attacker's chest-slot stack under
                    // "mindRead". Its health must equal s.player.method_6063(), the value the
                    // thorns row treats as the full mark before damage.
                    class_2487 read = s.target.method_6118(class_1304.field_6174).method_7969().method_10562("mindRead");
                    assertEquals(s.player.method_6063(), read.method_10583("health"), 0.001, "health as the blow landed");
                    // Type 8 is the NBT string tag type, so the list holds one string per ability
                    // read.
                    assertTrue(read.method_10554("abilities", 8).get(0).method_10714().startsWith("intangibility.inactive ("), "the cooling toggle is read");
                }),
                row("projectile_reflect level=10", s -> {
                    // The rolls are rigged low (nextInt 0, nextFloat 0.05). incoming then starts a
                    // wither skull two blocks ahead moving one block per tick toward the player,
                    // so two ticks bring it in.
                    Scene.rig(0, 0.05f);
                    s.incoming();
                    s.tick(2);
                }, s -> {
                    // A reflected skull has its z velocity flipped to positive, away from the
                    // player, and the player as its new owner.
                    assertTrue(s.projectile.method_18798().field_1350 > 0, "sent back");
                    assertSame(s.player, s.projectile.method_24921());
                    assertFalse(s.player.method_6059(class_1294.field_5920), "the skull's blow never lands");
                }),
                row("thorns", s -> s.mob(class_1299.field_6123, 0, 1).method_6121(s.player),
                        s -> assertTrue(s.target.method_6063() - s.target.method_6032() > AbilityRegistry.getAbility("thorns").damage(s.player) * 0.9, "hurt back")),
                row("villager_whisperer", s -> {
                    // One mob stands two blocks ahead. method_5660 alternates true on i = 0, 2, 4
                    // and false on 1, 3, with a tick after each. The check then looks for a baby
                    // villager within 10 blocks of the spot's x.
                    s.mob(class_1299.field_6077, 0, 2);
                    for (int i = 0; i < 5; i++) {
                        s.player.method_5660(i % 2 == 0);
                        s.tick(1);
                    }
                }, s -> assertTrue(s.world.entities().stream().anyMatch(e -> e instanceof class_1646 v && v.method_6109() && Math.abs(v.method_23317() - s.x) < 10), "a baby villager is born")),
                row("water_runner", s -> {
                    // Replaces the floor layer (y 63) at dz 0 to 6 with the given block. The
                    // player is then moved along it one block per tick at y 63. Because `at` marks
                    // on-ground only for y 64, the player is never flagged as standing there.
                    for (int dz = 0; dz <= 6; dz++) s.block(0, -1, dz, class_2246.field_10382);
                    for (int i = 0; i <= 6; i++) {
                        s.at(63, i);
                        s.tick(1);
                    }
                }, s -> assertFalse(s.player.method_5799(), "runs over the water")),
                row("weighted_arrows, minigun_mount " + K0, s -> {
                    // With the rolls rigged, K0 stays down for three ticks while the mob four
                    // blocks ahead is in front. Both damage and the two effects must show on it.
                    Scene.rig(1, 0.5f);
                    s.mob(class_1299.field_6147, 0, 4);
                    s.down(K0);
                    s.tick(3);
                }, s -> {
                    assertTrue(s.target.method_6032() < s.target.method_6063(), "the bullets hit");
                    assertTrue(has(s.target, class_1294.field_5899) && has(s.target, class_1294.field_5909), "slowed and poisoned by the hit");
                })
        );
    }

    /** What the server does when the player right-clicks an entity. */
    static void rightClick(Scene s, class_1297 entity) {
        // Calls the Fabric UseEntityCallback invoker directly with the main hand and a null entity
        // hit result. Registered listeners handle the click as if it came from the server.
        UseEntityCallback.EVENT.invoker().interact(s.player, s.world, class_1268.field_5808, entity, null);
    }

    @Test
    void whispererRestsAfterTaming() {
        // The second mob stands one block to the side and is kept in its own variable, because
        // s.target stays the first one. It must remain untamed, since the first taming started the
        // cooldown.
        Scene s = new Scene("@vixen animal_whisperer");
        rightClick(s, s.mob(class_1299.field_6055, 0, 2));
        class_1493 second = s.mob(class_1299.field_6055, 1, 2);
        rightClick(s, second);
        assertFalse(second.method_6181(), "on cooldown after the first");
    }
}
