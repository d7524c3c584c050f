package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.mixin.core.PlayerEntityIntangibilityMixin;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4050;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IntangibilityTest {
    private static int players;

    private static class_3222 ghost(double x, double y) {
        class_3222 player = Mix.join(Woven.create(PlayerEntityIntangibilityMixin.class, class_3222.class, TestGame.start(), TestGame.world(), "Ghost" + ++players));
        player.method_5808(x, y, 0.5, 0, 0);
        TestGame.wear(player, Mix.SUIT);
        return player;
    }

    private static boolean tick(class_3222 player) {
        Woven.call(player, "thematic$updateIntangibilityState", new CallbackInfo("tick", false));
        player.field_5960 = false;
        Woven.call(player, "thematic$applyIntangibilityEffects", new CallbackInfo("tick", false));
        return player.field_5960;
    }

    @AfterAll
    static void shippedSuitAgain() {
        Launcher.reloadData();
    }

    @Test
    void intangiblePlayersWalkThroughWallsButNotRestrictedBlocks() {
        Mix.suit("intangibility key.thematic.ability_0");
        double x = Mix.floor();
        class_3222 player = ghost(x, 64);
        assertFalse(tick(player));

        TestGame.press("key.thematic.ability_0");
        assertTrue(AbilityUtils.isActive(player, "intangibility"));
        player.field_6017 = 5;
        assertTrue(tick(player), "intangible: no clip");
        assertEquals(0, player.field_6017);
        CallbackInfo pose = new CallbackInfo("updatePose", true);
        player.method_18380(class_4050.field_18081);
        Woven.call(player, "thematic$preventPoseChangeWhenIntangible", pose);
        assertTrue(pose.isCancelled());
        assertEquals(class_4050.field_18076, player.method_18376());

        class_2338 below = new class_2338((int) Math.floor(x), 63, 0);
        TestGame.world().method_8501(below, class_2246.field_9987.method_9564());
        assertFalse(tick(player), "bedrock within reach stops it");

        String[] blocks = Thematic.config.intangibilityBlocks();
        try {
            Thematic.config.intangibilityBlocks(new String[]{"minecraft:stone"});
            assertTrue(tick(player), "bedrock is not on the configured list");
            player.method_5814(x + 2, 64, 0.5);
            assertFalse(tick(player), "standing on stone, which the list names");
        } finally {
            Thematic.config.intangibilityBlocks(blocks);
        }
    }

    @Test
    void quantumTunnelingKeepsToTheGroundAndCannotJump() {
        Mix.suit("quantum_tunneling key.thematic.ability_1");
        double x = Mix.floor();
        class_3222 player = ghost(x, 64);
        CallbackInfo jump = new CallbackInfo("jump", true);
        Woven.call(player, "thematic$preventJumpingDuringQuantumTunneling", jump);
        assertFalse(jump.isCancelled());

        TestGame.press("key.thematic.ability_1");
        assertTrue(AbilityUtils.isActive(player, "quantum_tunneling"));
        player.method_5814(x, 64.5, 0.5);
        player.method_18800(0.2, 0.3, 0.1);
        assertTrue(tick(player));
        assertEquals(new class_243(x, 64, 0.5), player.method_19538(), "pinned to the ground's top");
        assertEquals(new class_243(0.2, 0, 0.1), player.method_18798());
        assertTrue(player.method_24828());
        Woven.call(player, "thematic$preventJumpingDuringQuantumTunneling", jump);
        assertTrue(jump.isCancelled());
    }

    @Test
    void speedMirageNeverCountsAsSubmerged() {
        Mix.suit("speed_mirage key.thematic.passive");
        class_3222 player = ghost(Mix.floor(), 64);
        CallbackInfoReturnable<Boolean> submerged = new CallbackInfoReturnable<>("updateWaterSubmersionState", true);
        Woven.call(player, "thematic$submergeWater", submerged);
        assertEquals(Boolean.FALSE, submerged.getReturnValue());
        assertTrue(submerged.isCancelled());
    }
}
