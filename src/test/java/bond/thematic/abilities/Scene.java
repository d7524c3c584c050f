package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1355;
import net.minecraft.class_1676;
import net.minecraft.class_1687;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import java.util.Random;

/** One player at a fresh spot over a stone floor, wearing the test suit with the row's abilities. */
final class Scene {
    static final String SUIT = "vixen";
    /**
     * Counts scenes so each one gets its own spot 1000 blocks further along x.
     */
    private static int areas;
    final class_3222 player;
    final class_3218 world;
    /**
     * Only z has an initializer. x is set per scene in the constructor.
     */
    final double x, z = -7000.5;
    final String[] entries;
    class_1309 target;
    class_1676 projectile;

    /**
     * Each entry: the ability id, then space-separated "key.thematic..." and "name=value" option
     * fields, e.g. "luck key.thematic.ability_0 level=2". An entry "@aquaman ..." wears that shipped
     * suit with its own data instead (the rest of the entry only names the row).
     */
    Scene(String... entries) {
        this.entries = entries;
        world = TestGame.world();
        // Keys left down by an earlier scene must not carry into this one.
        releaseKeys();
        String suitId = SUIT;
        // "@" rows reload the data to wear the shipped suit. Other rows first write their entries
        // into the test suit.
        if (entries[0].startsWith("@")) {
            suitId = entries[0].substring(1).split(" ")[0];
            Launcher.reloadData();
        } else {
            TestGame.abilities(SUIT, entries);
        }
        player = TestGame.player();
        // The first scene is at x=1000.5, the next at 2000.5. The .5 centres the player on a
        // block.
        x = 1000 * ++areas + 0.5;
        // A 17 by 17 stone floor at y=63, reaching 8 blocks each way from the spot.
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) world.method_8501(new class_2338((int) Math.floor(x) + dx, 63, (int) Math.floor(z) + dz), class_2246.field_10340.method_9564());
        }
        at(64, 0);
        // An empty hand: the player picks a free hotbar slot (joining gives a wallet in the first).
        player.method_31548().field_7545 = 8;
        class_310.method_1551().field_1724.method_31548().field_7545 = 8;
        TestGame.wear(player, suitId);
        // One tick so the worn suit is in effect before the row acts.
        TestGame.tick(1);
    }

    /** Puts the registered item in the player's main hand. */
    void holding(String itemId) {
        player.method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_10223(new class_2960(itemId))));
    }

    /** Puts the player (and the client's copy) at height y, dz blocks ahead of the spot, facing +z. */
    void at(double y, double dz) {
        player.method_5808(x, y, z + dz, 0, 0);
        // Grounded only at y=64, on the floor top. Any other height counts as airborne.
        player.method_24830(y == 64);
        class_746 client = class_310.method_1551().field_1724;
        // The client copy is moved too, for checks that read the client player.
        client.method_5808(x, y, z + dz, 0, 0);
        client.method_24830(y == 64);
    }

    /** Brings another player to stand dz blocks ahead of this one, facing it. */
    void bring(class_3222 other, double dz) {
        other.method_5808(x, 64, z + dz, 180, 0);
    }

    /**
     * Spawns a mob dz blocks in front of the player (who faces +z), standing still (no goals), and
     * makes the first one the target.
     */
    <T extends class_1309> T mob(class_1299<T> type, double dx, double dz) {
        T mob = type.method_5883(world);
        if (mob instanceof class_1308 goals) {
            // Empty selectors in both fields leave the mob with no goals, so it stays where it is
            // put.
            goals.field_6185 = new class_1355();
            goals.field_6201 = new class_1355();
        }
        // Yaw 180 turns it back toward the player.
        mob.method_5808(x + dx, 64, z + dz, 180, 0);
        mob.method_24830(true);
        world.method_8649(mob);
        // Only the first mob becomes the target. Mobs spawned later, such as attackers or
        // shooters, do not replace it.
        if (target == null) target = mob;
        return mob;
    }

    /** A wither skull shot by a mob 6 blocks ahead, flying at the player's chest. */
    void incoming() {
        class_1687 skull = class_1299.field_6130.method_5883(world);
        skull.method_7432(mob(class_1299.field_6123, 0, 6));
        // Two blocks ahead at y=65.5, moving 1 block per tick along -z.
        skull.method_5808(x, 65.5, z + 2, 0, 0);
        skull.method_18799(new class_243(0, 0, -1));
        world.method_8649(skull);
        projectile = skull;
    }

    void block(int dx, int dy, int dz, class_2248 block) {
        // dy counts from y=64, so dy=-1 is the floor layer.
        world.method_8501(new class_2338((int) Math.floor(x) + dx, 64 + dy, (int) Math.floor(z) + dz), block.method_9564());
    }

    void tick(int ticks) {
        TestGame.tick(ticks);
    }

    void press(String key) {
        TestGame.press(key);
    }

    /** Puts the key down (a tick runs); it stays down until released. */
    void down(String key) {
        TestGame.key(key, true);
    }

    boolean active(String id) {
        return AbilityUtils.isActive(player, id);
    }

    double cooldown(String id) {
        return AbilityUtils.getCooldown(player, id);
    }

    static int amplifier(class_1309 entity, class_1291 effect) {
        class_1293 instance = entity.method_6112(effect);
        return instance == null ? -1 : instance.method_5578();
    }

    static boolean has(class_1309 entity, class_1291 effect) {
        return entity.method_6059(effect);
    }

    class_243 velocity() {
        return player.method_18798();
    }

    <T extends class_1297> long count(Class<T> type) {
        // The 200-block window is far smaller than the 1000-block spacing, so entities from other
        // scenes are not counted.
        return world.entities().stream().filter(type::isInstance).filter(e -> Math.abs(e.method_23317() - x) < 200).count();
    }

    /** Makes the mod's chance rolls land: nextInt gives roll (below its bound), nextFloat gives chance. */
    static void rig(int roll, float chance) {
        Thematic.random = new Random() {
            @Override
            public int nextInt(int bound) {
                // Clamped to bound-1 so the result stays below whatever bound is asked for.
                return Math.min(roll, bound - 1);
            }

            @Override
            public float nextFloat() {
                return chance;
            }

            @Override
            public boolean nextBoolean() {
                // Every coin flip comes out true while rigged.
                return true;
            }
        };
    }

    /** Lets go of every key still held, so the next player does not start with it down. */
    static void releaseKeys() {
        boolean held = false;
        for (class_304 key : KeyBindingHelper.KEY_BINDINGS) {
            if (key.method_1434()) {
                key.method_23481(false);
                held = true;
            }
        }
        // One tick lets the game see the releases. No tick is spent when nothing was held.
        if (held) TestGame.tick(1);
    }

    static void unrig() {
        Thematic.random = new Random();
    }

    /** Takes the test suit data back off, as removing the datapack and reloading would. */
    static void restoreData() {
        TestGame.start();
        Launcher.reloadData();
    }
}
