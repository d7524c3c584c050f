/*
 * Checks the machines that act through use: the Flash experiment seat, the Shazam throne and the
 * power dampener. The experiment runs on a schedule driven by TestGame.tick, so its test counts
 * ticks from the use: 60 to the first strike, 20 to each later stage, then 10 more to lift the
 * rider. Refusals are read back as the last action bar message the player was sent, so those
 * checks depend on the exact wording. The dampener test changes a shared game rule and the
 * client's screen, restores the rule at the end and closes its screen.
 */
package bond.thematic.blocks;

import bond.thematic.TestGame;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.block.PowerDampenerData;
import bond.thematic.mod.block.decoration.BlockFlashExperiment;
import bond.thematic.mod.block.decoration.DecorationBlocks;
import bond.thematic.mod.block.decoration.RepairState;
import bond.thematic.mod.block.item.ThematicBlockItems;
import bond.thematic.mod.entity.living.ChairEntity;
import bond.thematic.mod.item.SuitIngredients;
import bond.thematic.mod.screen.PowerDampenerScreen;
import bond.thematic.mod.world.ThematicGameRules;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MachineTest {
    @Test
    void theFlashExperimentSeatsThePlayerStrikesThriceWrecksItselfAndSendsThemIntoTheSpeedForce() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.THE_FLASH_EXPERIMENT, pos);
        // Emptied so the use below is a bare-handed use of the machine.
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        class_3222 near = Hands.playerAt(pos);
        class_3222 far = Hands.playerAt(pos);
        // Forty blocks east, past the 32-block reach of the shared cooldown.
        far.method_5814(pos.method_10263() + 40, pos.method_10264(), pos.method_10260());

        Hands.use(player, pos);
        assertInstanceOf(ChairEntity.class, player.method_5854());
        // The seated player gets the effect at amplifier 20.
        assertEquals(20, player.method_6112(class_1294.field_5901).method_5578());
        assertTrue(player.method_7357().method_7904(ThematicBlockItems.THE_FLASH_EXPERIMENT));
        assertTrue(near.method_7357().method_7904(ThematicBlockItems.THE_FLASH_EXPERIMENT), "everyone within 32 waits too");
        assertFalse(far.method_7357().method_7904(ThematicBlockItems.THE_FLASH_EXPERIMENT));

        double y = player.method_23318();
        // A set counts each bolt once, since a bolt from an earlier stage can still be near when
        // the next stage is read.
        Set<class_1297> strikes = new HashSet<>();
        for (RepairState stage : List.of(RepairState.PARTIALLY_DAMAGED, RepairState.DAMAGED, RepairState.DESTROYED)) {
            // The first stage comes 60 ticks after the use, each later one 20 ticks after the one
            // before.
            TestGame.tick(stage == RepairState.PARTIALLY_DAMAGED ? 60 : 20);
            assertEquals(stage, world.method_8320(pos).method_11654(BlockFlashExperiment.REPAIR));
            strikes.addAll(world.method_18023(class_1299.field_6112, new class_238(pos).method_1014(1), e -> true));
        }
        // Three distinct bolts, one for each stage.
        assertEquals(3, strikes.size(), "lightning strikes at each stage");
        TestGame.tick(10);
        assertNull(player.method_5854());
        // The rider ends at least 1.2 above the seated height, 1.5 less a 0.3 margin.
        assertTrue(player.method_23318() >= y + 1.5 - 0.3, "lifted out of the seat");
        assertTrue(player.method_6059(ThematicStatusEffects.SPEED_FORCE));
        // Removed so the one-speedster rule does not block later tests.
        player.method_6016(ThematicStatusEffects.SPEED_FORCE);
    }

    @Test
    void theFlashExperimentBrokenBeforeTheFirstStrikeStaysGone() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.THE_FLASH_EXPERIMENT, pos);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        Hands.use(player, pos);
        assertInstanceOf(ChairEntity.class, player.method_5854());
        // Broken with drops on while the player waits in the seat, before the first strike at 60
        // ticks.
        world.method_8651(pos, true, player);
        // 110 ticks covers every stage and the lift of a full run.
        TestGame.tick(110);
        assertTrue(world.method_8320(pos).method_26215(), "the dropped machine is not put back");
        player.method_6016(ThematicStatusEffects.SPEED_FORCE);
    }

    @Test
    void theFlashExperimentRefusesWhenBrokenCoveredCoolingDownOrTakenAndHardenedSteelRepairsIt() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        Hands.place(player, BlockRegistry.THE_FLASH_EXPERIMENT, pos);
        // Forced to DAMAGED so the first use takes the repair path.
        world.method_8501(pos, world.method_8320(pos).method_11657(BlockFlashExperiment.REPAIR, RepairState.DAMAGED));

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        Hands.use(player, pos);
        assertEquals("This machine needs Hardened Steel to be repaired.", lastMessage(player));
        class_1799 steel = Hands.hold(player, SuitIngredients.HARDENED_STEEL, 3);
        // Two uses bring the machine back to DEFAULT, taking one steel each, so the stack of 3
        // ends at 1.
        Hands.use(player, pos);
        Hands.use(player, pos);
        assertEquals(RepairState.DEFAULT, world.method_8320(pos).method_11654(BlockFlashExperiment.REPAIR));
        assertEquals(1, steel.method_7947(), "one steel a step");

        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // A block five above covers the machine from the sky.
        world.method_8501(pos.method_10086(5), class_2246.field_10340.method_9564());
        Hands.use(player, pos);
        assertEquals("This experiment only works when exposed to the sky.", lastMessage(player));
        // Put back to air so the next refusal has another cause.
        world.method_8501(pos.method_10086(5), class_2246.field_10124.method_9564());

        class_3222 speedster = Hands.playerAt(pos);
        // Another player under the effect, at amplifier 0 for 400 ticks, triggers the
        // one-at-a-time refusal.
        speedster.method_6092(new class_1293(ThematicStatusEffects.SPEED_FORCE, 400, 0));
        Hands.use(player, pos);
        assertEquals("Only one person can be in the speedforce at a time.", lastMessage(player));
        speedster.method_6016(ThematicStatusEffects.SPEED_FORCE);

        // A 100-tick cooldown on the machine's item, removed again after the check.
        player.method_7357().method_7906(ThematicBlockItems.THE_FLASH_EXPERIMENT, 100);
        Hands.use(player, pos);
        assertEquals("Your experiment needs time to refresh.", lastMessage(player));
        player.method_7357().method_7900(ThematicBlockItems.THE_FLASH_EXPERIMENT);

        // Using it with the off hand neither seats the player nor sets a cooldown.
        Hands.use(player, class_1268.field_5810, pos);
        assertNull(player.method_5854(), "the off hand starts nothing");
        assertFalse(player.method_7357().method_7904(ThematicBlockItems.THE_FLASH_EXPERIMENT));
    }

    private static String lastMessage(class_3222 player) {
        // Reads the newest entry; throws an index error if the player has been sent none.
        return player.actionBarMessages.get(player.actionBarMessages.size() - 1).getString();
    }

    @Test
    void theShazamThroneOnEngravedLodestoneTurnsIntoTheBookOfChampions() {
        class_3218 world = TestGame.world();
        class_2338 pos = Hands.spot();
        class_3222 player = Hands.playerAt(pos);
        // The throne stands on engraved lodestone, the block under it that lets the use turn it
        // into the book.
        world.method_8501(pos.method_10074(), DecorationBlocks.ENGRAVED_LODESTONE.getBlock().method_9564());
        Hands.place(player, BlockRegistry.SHAZAM_THRONE, pos);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);

        Hands.use(player, pos);
        // The throne is gone, no one is seated, and a single book item lies in the spot's cell.
        assertTrue(world.method_8320(pos).method_26215());
        assertNull(player.method_5854());
        List<class_1542> books = world.method_8390(class_1542.class, new class_238(pos), item -> item.method_6983().method_31574(SuitIngredients.BOOK_OF_CHAMPIONS));
        assertEquals(1, books.size());
        assertEquals(1, books.get(0).method_6983().method_7947());
    }

    @Test
    void onlyAnOperatorOpensThePowerDampenerWhichPutsItsAbilitiesOnCooldownForEveryoneInItsRange() {
        class_3218 world = TestGame.world();
        // The rule's value is kept so it can be restored at the end.
        boolean cooldownsOff = world.method_8450().method_8355(ThematicGameRules.DISABLE_COOLDOWNS);
        // Cooldowns are switched on so the dampener's cooldowns can be seen.
        world.method_8450().method_20746(ThematicGameRules.DISABLE_COOLDOWNS).method_20758(false, world.method_8503());
        // Clears any open screen so the null check after the refused use means something.
        class_310.method_1551().method_1507(null);
        class_2338 pos = Hands.spot();
        class_3222 placer = Hands.playerAt(pos);
        // Permission level 4 makes the placer an operator.
        placer.permissionLevel = 4;
        class_1799 dampener = new class_1799(BlockRegistry.POWER_DAMPENER);
        class_2487 data = new class_2487();
        // The block entity data sets a range of 5 and two blocked entries; the "#" one is stored
        // but has no effect, as checked below.
        data.method_10549("Range", 5.0);
        class_2499 blocked = new class_2499();
        blocked.add(class_2519.method_23256("heat_vision"));
        blocked.add(class_2519.method_23256("#super_breath"));
        data.method_10566("BlockedAbilities", blocked);
        dampener.method_7959("BlockEntityTag", data);
        placer.method_6122(class_1268.field_5808, dampener);
        // The same top-face click Hands.place makes, but with the NBT-bearing stack held directly.
        Hands.click(placer, new class_3965(class_243.method_24953(pos).method_1023(0, 0.5, 0), class_2350.field_11036, pos.method_10074(), false));

        // The client plays as the player who joined last.
        class_3222 player = Hands.playerAt(pos);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The last opened position is kept to check that a refused use leaves it as it was.
        class_2338 before = PowerDampenerData.clientPos;
        Hands.use(player, pos);
        assertSame(before, PowerDampenerData.clientPos, "a player who is not an operator gets nothing");
        assertNull(class_310.method_1551().field_1755);
        class_3222 operator = Hands.playerAt(pos);
        operator.permissionLevel = 4;
        operator.method_6122(class_1268.field_5808, class_1799.field_8037);
        Hands.use(operator, pos);
        assertEquals(pos, PowerDampenerData.clientPos);
        assertEquals(5.0, PowerDampenerData.range);
        assertEquals(List.of("heat_vision", "#super_breath"), PowerDampenerData.blockedAbilities);
        assertInstanceOf(PowerDampenerScreen.class, class_310.method_1551().field_1755);
        class_310.method_1551().method_1507(null);

        class_3222 outside = Hands.playerAt(pos);
        // 7.5 blocks south of the spot, past the range of 5, while the players at z + 2.5 are
        // inside it.
        outside.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 7.5);
        // Active for 200 ticks, longer than the 70 that run.
        AbilityUtils.setActive(player, "heat_vision", 200, true);
        TestGame.tick(70);
        assertFalse(AbilityUtils.isActive(player, "heat_vision"), "the dampener stops it");
        assertTrue(AbilityUtils.isOnCooldown(player, "heat_vision"));
        assertTrue(AbilityUtils.isOnCooldown(operator, "heat_vision"));
        assertFalse(AbilityUtils.isOnCooldown(player, "super_breath"), "'#' entries are off");
        assertFalse(AbilityUtils.isOnCooldown(outside, "heat_vision"));
        // The cooldown has a nonzero length, not only a flag.
        assertNotEquals(0, AbilityUtils.getCooldown(player, "heat_vision"));
        // Broken so the dampener stops acting on later tests.
        world.method_8651(pos, false, null);
        world.method_8450().method_20746(ThematicGameRules.DISABLE_COOLDOWNS).method_20758(cooldownsOff, world.method_8503());
    }
}
