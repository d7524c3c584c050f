// Stand-in for Minecraft's World (class_1937): an in-memory world of block states, block entities, entities, time and weather.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = key("dimension", "overworld");
    public static final class_5321<class_1937> field_25180 = key("dimension", "the_nether");
    public static final class_5321<class_1937> field_25181 = key("dimension", "the_end");
    private static final int BOTTOM_Y = -64, HEIGHT = 384, MAX_UPDATE_DEPTH = 512;

    public class_5819 field_9229 = class_5819.method_43047();
    public boolean field_9236;

    protected final MinecraftServer server;
    private final class_5321<class_1937> registryKey;
    private final class_5321<class_2874> dimensionKey;
    private final Map<Long, class_2680> blocks = new LinkedHashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Long, class_5558<?>> tickers = new HashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_1928 gameRules = new class_1928();
    private final class_6880<class_1959> biome = class_6880.method_40223(new class_1959());
    private class_8109 damageSources;
    protected long time, timeOfDay;
    protected boolean raining, thundering;
    private long tickOrder;

    /**
     * The game's world has no constructor like this; it gives a client-side overworld with no
     * server, so setBlockState skips the old block's hook.
     */
    protected class_1937() {
        this(null, field_25179, true);
    }

    protected class_1937(MinecraftServer server, class_5321<class_1937> registryKey, boolean isClient) {
        this.server = server;
        this.registryKey = registryKey;
        this.dimensionKey = key("dimension_type", registryKey.method_29177().method_12832());
        this.field_9236 = isClient;
    }

    private static <T> class_5321<T> key(String registry, String id) {
        return class_5321.method_29179(class_5321.method_29180(new class_2960(registry)), new class_2960(id));
    }

    // ---- blocks

    private static long pack(class_2338 pos) {
        return ((long) pos.method_10263() & 0x3FFFFFFL) << 38 | ((long) pos.method_10260() & 0x3FFFFFFL) << 12 | ((long) pos.method_10264() & 0xFFFL);
    }

    private static class_2338 unpack(long key) {
        return new class_2338((int) (key >> 38), (int) (key << 52 >> 52), (int) (key << 26 >> 38));
    }

    private static class_2680 air() {
        return class_2246.field_10124.method_9564();
    }

    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < BOTTOM_Y || pos.method_10264() >= BOTTOM_Y + HEIGHT;
    }

    /**
     * Positions never set read as plain air, even outside the build height, where the game returns
     * void air.
     */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pack(pos));
        return state != null ? state : air();
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pack(pos));
    }

    public void method_8544(class_2338 pos) {
        long key = pack(pos);
        class_2586 be = blockEntities.remove(key);
        tickers.remove(key);
        if (be != null) be.method_11012();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return setBlockState(pos, state, flags, MAX_UPDATE_DEPTH);
    }

    // Flags as in the game: 1 notifies neighbours' neighborUpdate, 16 skips neighbour shape updates, 32 skips drops, 64 = moved.
    private boolean setBlockState(class_2338 pos, class_2680 state, int flags, int depth) {
        if (method_31606(pos)) return false;
        long key = pack(pos);
        pos = unpack(key);
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        if (state.method_26215()) blocks.remove(key); else blocks.put(key, state);
        class_2248 block = state.method_26204();
        // Unlike the game, the new block's added hook is never called, and flags 2 and 4 (client
        // sync, re-render) have no effect.
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, (flags & 64) != 0);
        if (old.method_26204() != block && blockEntities.containsKey(key)) method_8544(pos);
        if (block instanceof class_2343 provider) placeBlockEntity(key, pos, state, provider);
        if ((flags & 1) != 0) method_8452(pos, old.method_26204());
        if ((flags & 16) == 0 && depth > 0) updateNeighbourStates(pos, state, flags & ~33, depth - 1);
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void placeBlockEntity(long key, class_2338 pos, class_2680 state, class_2343 provider) {
        class_2586 be = blockEntities.get(key);
        if (be == null) {
            be = provider.method_10123(pos, state);
            if (be == null) return;
            be.field_11863 = this;
            blockEntities.put(key, be);
        } else {
            be.method_31664(state);
        }
        class_5558<?> ticker = provider.method_31645(this, state, (class_2591) be.method_11017());
        if (ticker != null) tickers.put(key, ticker); else tickers.remove(key);
    }

    private void updateNeighbourStates(class_2338 pos, class_2680 state, int flags, int depth) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighbourPos = pos.method_10093(dir);
            class_2680 neighbour = method_8320(neighbourPos);
            if (neighbour.method_26215()) continue;
            class_2680 updated = neighbour.method_26204().method_9559(neighbour, dir.method_10153(), state, this, neighbourPos, pos);
            if (updated.equals(neighbour)) continue;
            if (updated.method_26215()) {
                if (!field_9236) breakBlock(neighbourPos, (flags & 32) == 0, null, depth);
            } else {
                setBlockState(neighbourPos, updated, flags & ~32, depth);
            }
        }
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // Leaves air even where a fluid was; the game puts back the block of the position's fluid
        // state, such as water for a waterlogged block.
        return method_8652(pos, air(), 3 | (move ? 64 : 0));
    }

    public boolean method_8651(class_2338 pos, boolean drop, class_1297 entity) {
        return breakBlock(pos, drop, entity, MAX_UPDATE_DEPTH);
    }

    private boolean breakBlock(class_2338 pos, boolean drop, class_1297 entity, int depth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) class_2248.method_9511(state, this, pos, method_8321(pos), entity, class_1799.field_8037);
        // This also leaves air where the game would leave the fluid, and plays no break effect.
        return setBlockState(pos, air(), 3, depth);
    }

    // The stored (non-air) blocks whose cube meets the box.
    List<class_2338> storedIn(class_238 box) {
        List<class_2338> found = new ArrayList<>();
        for (long key : blocks.keySet()) {
            class_2338 pos = unpack(key);
            if (new class_238(pos).method_994(box)) found.add(pos);
        }
        return found;
    }

    public Stream<class_2680> method_29546(class_238 box) {
        return storedIn(box).stream().map(this::method_8320);
    }

    // Shapes are returned in block-local coordinates; callers only test whether there is any.
    public Iterable<class_265> method_20812(class_1297 entity, class_238 box) {
        List<class_265> shapes = new ArrayList<>();
        for (class_2338 pos : storedIn(box)) {
            class_265 shape = method_8320(pos).method_26220(this, pos);
            if (shape.method_1110()) continue;
            for (class_238 part : shape.method_1090()) {
                if (part.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_994(box)) {
                    shapes.add(shape);
                    break;
                }
            }
        }
        return shapes;
    }

    /**
     * Any stored block above at the same x and z counts as cover, even one sky light passes in the
     * game, such as glass.
     */
    public boolean method_8311(class_2338 pos) {
        for (long key : blocks.keySet()) {
            class_2338 other = unpack(key);
            if (other.method_10263() == pos.method_10263() && other.method_10260() == pos.method_10260() && other.method_10264() > pos.method_10264()) return false;
        }
        return true;
    }

    // No light engine: sky light is 15 under open sky, block light is 0.
    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9284 && method_8311(pos) ? 15 : 0;
    }

    /**
     * A flat 11 comes off at night; the game's ambient darkness changes gradually through dusk and
     * dawn and with rain and thunder.
     */
    public int method_22339(class_2338 pos) {
        return Math.max(0, method_8314(class_1944.field_9284, pos) - (method_8530() ? 0 : 11));
    }

    /**
     * Counts only weak power a neighbour emits toward this position; the game also counts strong
     * power conducted through a solid neighbour.
     */
    public boolean method_49803(class_2338 pos) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighbourPos = pos.method_10093(dir);
            class_2680 neighbour = method_8320(neighbourPos);
            if (!neighbour.method_26215() && neighbour.method_26204().method_9524(neighbour, this, neighbourPos, dir) > 0) return true;
        }
        return false;
    }

    public void method_8452(class_2338 pos, class_2248 source) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighbourPos = pos.method_10093(dir);
            class_2680 neighbour = method_8320(neighbourPos);
            if (!neighbour.method_26215()) neighbour.method_26204().method_9612(neighbour, this, neighbourPos, source, pos, false);
        }
    }

    /**
     * Comparators and world listeners get no update here, unlike the game.
     */
    public void method_8455(class_2338 pos, class_2248 block) { }
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }

    // A voxel walk from start to end; the first stored block other than water is hit, else a MISS at the end.
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750(), end = context.method_17747();
        double dx = end.field_1352 - start.field_1352, dy = end.field_1351 - start.field_1351, dz = end.field_1350 - start.field_1350;
        int x = (int) Math.floor(start.field_1352), y = (int) Math.floor(start.field_1351), z = (int) Math.floor(start.field_1350);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tMaxX = boundary(start.field_1352, x, dx), tMaxY = boundary(start.field_1351, y, dy), tMaxZ = boundary(start.field_1350, z, dz);
        double tDeltaX = dx == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dx);
        double tDeltaY = dy == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dy);
        double tDeltaZ = dz == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dz);
        class_2350 back = facing(-dx, -dy, -dz);
        double t = 0;
        class_2350 face = back;
        while (true) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = method_8320(pos);
            // Each hit counts as a full cube, whatever the block's shape or the context's shape
            // and fluid settings; lava stops the ray too.
            if (!state.method_26215() && state.method_26204() != class_2246.field_10382) {
                return new class_3965(new class_243(start.field_1352 + dx * t, start.field_1351 + dy * t, start.field_1350 + dz * t), face, pos, t == 0);
            }
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
                face = stepX > 0 ? class_2350.field_11039 : class_2350.field_11034;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
                face = stepY > 0 ? class_2350.field_11033 : class_2350.field_11036;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
                face = stepZ > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
            if (t > 1) break;
        }
        class_2338 endPos = new class_2338((int) Math.floor(end.field_1352), (int) Math.floor(end.field_1351), (int) Math.floor(end.field_1350));
        return class_3965.method_17778(end, back, endPos);
    }

    private static double boundary(double start, int cell, double delta) {
        if (delta == 0) return Double.POSITIVE_INFINITY;
        return (delta > 0 ? cell + 1 - start : start - cell) / Math.abs(delta);
    }

    private static class_2350 facing(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x > 0 ? class_2350.field_11034 : class_2350.field_11039;
        if (ay >= az) return y > 0 ? class_2350.field_11036 : class_2350.field_11033;
        return z > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }

    /**
     * Every chunk counts as loaded, where the game answers from its chunk manager.
     */
    public boolean method_8393(int chunkX, int chunkZ) { return true; }
    /**
     * Fixed for every dimension; the game reads bottom and height from the dimension type, so the
     * nether and end differ.
     */
    public int method_31607() { return BOTTOM_Y; }
    public int method_31605() { return HEIGHT; }
    public boolean method_8608() { return field_9236; }

    /**
     * One biome serves every position; the game looks it up per position.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    // Every block entity by position (for tests and the launcher).
    public Map<class_2338, class_2586> blockEntities() {
        Map<class_2338, class_2586> all = new LinkedHashMap<>();
        blockEntities.forEach((key, be) -> all.put(unpack(key), be));
        return all;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (Map.Entry<Long, class_5558<?>> entry : new ArrayList<>(tickers.entrySet())) {
            class_2586 be = blockEntities.get(entry.getKey());
            if (be == null || be.field_11865 || tickers.get(entry.getKey()) != entry.getValue()) continue;
            class_2338 pos = unpack(entry.getKey());
            ((class_5558) entry.getValue()).method_31662(this, pos, method_8320(pos), be);
        }
    }

    // ---- entities

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481()) return false;
        for (class_1297 other : entities) {
            if (other == entity || other.method_5667().equals(entity.method_5667()) && !other.method_31481()) return false;
        }
        if (entity.method_37908() != this) entity.method_51502(this);
        entities.add(entity);
        return true;
    }

    // Live entities, in spawn order.
    public List<class_1297> entities() {
        List<class_1297> live = new ArrayList<>();
        for (class_1297 entity : entities) if (!entity.method_31481()) live.add(entity);
        return live;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entity != except && entity.method_5829().method_994(box) && predicate.test(entity)) found.add(entity);
        }
        return found;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8333(except, box, entity -> !entity.method_7325());
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : method_8333(null, box, type::isInstance)) {
            if (predicate.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : method_8333(null, box, entity -> true)) {
            T match = filter instanceof class_1299<?> type ? (entity.method_5864() == type ? (T) entity : null) : filter.method_31796(entity);
            if (match != null && predicate.test(match)) found.add(match);
        }
        return found;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities()) if (entity instanceof class_1657 player) players.add(player);
        return players;
    }

    public List<class_1657> method_18464(class_4051 targetPredicate, class_1309 entity, class_238 box) {
        List<class_1657> players = new ArrayList<>();
        for (class_1657 player : method_18456()) {
            if (player != entity && player.method_5829().method_994(box)) players.add(player);
        }
        return players;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) if (player.method_5667().equals(uuid)) return player;
        return null;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities()) if (entity.method_5628() == id) return entity;
        return null;
    }

    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        long key = pack(pos);
        for (ScheduledTick tick : scheduledTicks) if (tick.key == key && tick.block == block) return;
        scheduledTicks.add(new ScheduledTick(key, block, time + delay));
    }

    protected record ScheduledTick(long key, class_2248 block, long due) {
    }

    // Runs the scheduled ticks that are due, in the order they were scheduled.
    protected void runScheduledTicks(class_3218 world) {
        List<ScheduledTick> due = new ArrayList<>();
        scheduledTicks.removeIf(tick -> tick.due <= time && due.add(tick));
        for (ScheduledTick tick : due) {
            class_2338 pos = unpack(tick.key);
            class_2680 state = method_8320(pos);
            if (state.method_26204() == tick.block) tick.block.method_9588(state, world, pos, field_9229);
        }
    }

    protected void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    // ---- time, weather, rules and the rest

    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }
    /**
     * Day by the clock alone; the game's test uses ambient darkness, which rain and thunder raise,
     * and fixed-time dimensions are never day.
     */
    public boolean method_8530() { return Math.floorMod(timeOfDay, 24000L) < 13000L; }
    public boolean method_8419() { return raining; }
    public boolean method_8546() { return thundering; }
    public long method_39224() { return tickOrder++; }
    public class_1928 method_8450() { return gameRules; }
    public class_5321<class_1937> method_27983() { return registryKey; }
    public class_5321<class_2874> method_44013() { return dimensionKey; }
    public MinecraftServer method_8503() { return server; }
    public class_5819 method_8409() { return field_9229; }

    public class_8109 method_48963() {
        if (damageSources == null) damageSources = new class_8109();
        return damageSources;
    }

    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1937.class_7867 sourceType) {
        return method_8537(entity, x, y, z, power, false, sourceType);
    }

    // NONE keeps blocks; MOB breaks them while the mobGriefing rule is on.
    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 sourceType) {
        boolean destroy = sourceType == class_7867.field_40890 && gameRules.method_8355(class_1928.field_19388);
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, createFire, destroy);
        explosion.method_8348();
        explosion.method_8350(true);
        return explosion;
    }

    // Sounds are not played, only kept in the order they were made; particles and world events are not simulated.
    public final List<PlayedSound> sounds = new ArrayList<>();

    public record PlayedSound(class_3414 sound, class_2338 pos, float volume, float pitch) {
    }

    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, pos, volume, pitch));
    }

    /**
     * This overload keeps nothing in sounds, while the game plays it like the others.
     */
    public void method_8465(class_1657 player, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) { }
    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), volume, pitch));
    }
    public void method_8494(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { }
    public void close() { }

    /**
     * The game also has BLOCK and TNT source types, which this stub lacks.
     */
    public enum class_7867 {
        field_40888,
        field_40890;
    }

    public class_5455 method_30349() { return class_5455.INSTANCE; }
}
