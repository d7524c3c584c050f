// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, flags, riding, NBT and ticking as plain fields.
package net.minecraft;

import com.google.gson.JsonObject;
import dev.onyxstudios.cca.internal.CardinalComponents;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 implements class_1275, class_5568, class_2165 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public boolean field_5960;
    public double field_5969;
    public double field_5971;
    public class_5819 field_5974 = new JavaRandom(new java.util.Random());
    public boolean field_5976;
    public float field_5982;
    public float field_6004;
    public boolean field_6007;
    public class_2945 field_6011;
    public int field_6012;
    public double field_6014;
    public float field_6017;
    public int field_6008;
    public double field_6036;
    public boolean field_6037;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private double vx, vy, vz;
    private float yaw, pitch;
    private boolean onGround, sneaking, sprinting, swimming, noGravity, onFireFlag, invisible, glowing, silent, touchingWater, submergedInWater;
    private int fireTicks, frozenTicks, air = 300;
    private class_4050 pose = class_4050.field_18076;
    private float standingEyeHeight;
    private class_2561 customName;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297.class_5529 removalReason;
    private double movementMultiplier = 1;
    public class_270 scoreboardTeam;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        method_5693();
        this.standingEyeHeight = method_18381(class_4050.field_18076);
    }

    // ---- ticking

    public void method_5773() {
        method_5670();
        if (!world.field_9236) CardinalComponents.tickServerComponents(this);
    }

    public void method_5670() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5971 = y;
        field_5982 = yaw;
        field_6004 = pitch;
        if (vehicle != null && vehicle.method_31481()) method_5848();
        if (vehicle != null) method_5814(vehicle.x, vehicle.y + vehicle.method_5621(), vehicle.z);
        method_5876();
        updateSubmergedInWaterState();
        // This tick has no lava or portal handling, which the game's base tick does.
        if (touchingWater) {
            field_6017 = 0;
            if (fireTicks > 0) fireTicks = 0;
        }
        if (!world.field_9236) {
            if (fireTicks > 0) {
                if (method_5753()) {
                    fireTicks = Math.max(0, fireTicks - 4);
                } else {
                    if (fireTicks % 20 == 0) method_5643(method_48923().onFire(), 1.0f);
                    fireTicks--;
                }
            }
            onFireFlag = fireTicks > 0;
        }
        field_6012++;
    }

    // Whether the entity touches water now; an entity that was dry starts swimming.
    protected boolean method_5876() {
        // Water is sampled at a single point just above the feet. The game measures fluid height
        // over the whole box, so an entity touching water only at its sides reads as dry here.
        boolean inWater = isWaterAt(x, y + 0.001, z);
        if (inWater && !touchingWater && field_6012 > 0) method_5746();
        touchingWater = inWater;
        return touchingWater;
    }

    protected void updateSubmergedInWaterState() {
        submergedInWater = isWaterAt(x, method_23320() - 0.11111111, z);
    }

    // The splash of an entity that falls into water (drawn and heard only).
    protected void method_5746() { }

    private boolean isWaterAt(double px, double py, double pz) {
        return world.method_8320(new class_2338((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz))).method_26227().method_39360(class_3612.field_15910);
    }

    // Moves by the given offset; a downward move stops on top of the first non-air block below.
    public void method_5784(class_1313 movementType, class_243 movement) {
        movement = method_18796(movement, movementType);
        // The multiplier is reset to 1 and velocity is left as it is. The game resets its
        // multiplier and also zeroes velocity once a slowdown has been applied.
        double dx = movement.field_1352 * movementMultiplier, dy = movement.field_1351 * movementMultiplier, dz = movement.field_1350 * movementMultiplier;
        movementMultiplier = 1;
        if (field_5960) {
            method_5814(x + dx, y + dy, z + dz);
            return;
        }
        boolean landed = false;
        if (dy < 0) {
            // Only a downward move that runs into a non-air block in the destination column is
            // stopped, and it stops on that block's top face. Sideways and upward moves pass
            // through blocks here, while the game collides the whole box with block shapes.
            int from = (int) Math.floor(y - 1.0E-7), to = (int) Math.floor(y + dy);
            for (int by = from; by >= to; by--) {
                if (!world.method_8320(new class_2338((int) Math.floor(x + dx), by, (int) Math.floor(z + dz))).method_26215()) {
                    dy = by + 1 - y;
                    landed = true;
                    break;
                }
            }
        }
        method_5814(x + dx, y + dy, z + dz);
        if (landed) {
            vy = 0;
            if (field_6017 > 0) {
                method_5747(field_6017, 1.0f, method_48923().method_48827());
                field_6017 = 0;
            }
        } else if (dy < 0) {
            field_6017 -= (float) dy;
        }
        // Standing stays standing only while a block is still underneath (an entity moved into the air falls).
        onGround = landed || (onGround && dy == 0 && !world.method_8320(new class_2338((int) Math.floor(x), (int) Math.floor(y - 1.0E-4), (int) Math.floor(z))).method_26215());
        checkBlockCollision();
    }

    protected class_243 method_18796(class_243 movement, class_1313 type) { return movement; }

    // As after every move in the game: each block the box is now inside is told the entity touches it.
    private void checkBlockCollision() {
        class_238 box = method_5829();
        for (int bx = (int) Math.floor(box.field_1323 + 1.0E-7); bx <= (int) Math.floor(box.field_1320 - 1.0E-7); bx++) {
            for (int by = (int) Math.floor(box.field_1322 + 1.0E-7); by <= (int) Math.floor(box.field_1325 - 1.0E-7); by++) {
                for (int bz = (int) Math.floor(box.field_1321 + 1.0E-7); bz <= (int) Math.floor(box.field_1324 - 1.0E-7); bz++) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    class_2680 state = world.method_8320(pos);
                    if (!state.method_26215()) state.method_26204().method_9548(state, world, pos, this);
                }
            }
        }
    }

    // ---- position and rotation

    public class_243 method_19538() { return new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + method_17682() * heightScale; }
    public double method_23320() { return y + standingEyeHeight; }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public float method_5751() { return standingEyeHeight; }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5814(double x, double y, double z) {
        method_23327(x, y, z);
    }

    public void method_33574(class_243 vec) { method_5814(vec.field_1352, vec.field_1351, vec.field_1350); }

    public void method_30634(double x, double y, double z) {
        method_5814(x, y, z);
        resetPrevPosition();
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        resetPrevPosition();
        method_36456(yaw);
        method_36457(pitch);
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public void method_5641(double x, double y, double z, float yaw, float pitch) {
        method_5808(x, y, z, yaw % 360.0f, Math.max(-90.0f, Math.min(90.0f, pitch)) % 360.0f);
    }

    public void method_24203(double x, double y, double z) { method_5808(x, y, z, yaw, pitch); }

    public void method_5859(double x, double y, double z) {
        method_5808(x, y, z, yaw, pitch);
        for (class_1297 passenger : passengers) passenger.method_5814(x, y + method_5621(), z);
    }

    public void method_20620(double x, double y, double z) { method_5859(x, y, z); }

    private void resetPrevPosition() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5971 = y;
    }

    public class_243 method_30950(float tickDelta) {
        return new class_243(field_6014 + (x - field_6014) * tickDelta, field_6036 + (y - field_6036) * tickDelta, field_5969 + (z - field_5969) * tickDelta);
    }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public float method_17681() { return method_18377(pose).field_18067; }
    public float method_17682() { return method_18377(pose).field_18068; }

    // Size for a pose: the type's dimensions unless a subclass changes them per pose.
    public class_4048 method_18377(class_4050 pose) { return type.method_18386(); }

    public float method_18381(class_4050 pose) { return method_18377(pose).field_18068 * 0.85f; }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_5705(float tickDelta) { return tickDelta == 1.0f ? yaw : field_5982 + (yaw - field_5982) * tickDelta; }
    public float method_5695(float tickDelta) { return tickDelta == 1.0f ? pitch : field_6004 + (pitch - field_6004) * tickDelta; }
    public float method_5791() { return 0; }
    public float method_43078() { return yaw; }
    public void method_5636(float bodyYaw) { }

    public class_243 method_5720() { return getRotationVector(pitch, yaw); }
    public class_243 method_5828(float tickDelta) { return getRotationVector(method_5695(tickDelta), method_5705(tickDelta)); }

    protected final class_243 getRotationVector(float pitch, float yaw) {
        double f = pitch * 0.017453292f, g = -yaw * 0.017453292f;
        double h = Math.cos(g), i = Math.sin(g), j = Math.cos(f), k = Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }

    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 from = anchor.method_9302(this);
        double dx = target.field_1352 - from.field_1352, dy = target.field_1351 - from.field_1351, dz = target.field_1350 - from.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        method_36457(wrapDegrees((float) -(Math.atan2(dy, horizontal) * 57.2957763671875)));
        method_36456(wrapDegrees((float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f));
        setHeadYaw(yaw);
        field_6004 = pitch;
        field_5982 = yaw;
    }

    protected void setHeadYaw(float headYaw) { }

    static float wrapDegrees(float degrees) {
        float f = degrees % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }

    public class_2350 method_5735() { return class_2350.method_10139((int) Math.floor(yaw / 90.0 + 0.5) & 3); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 vec) { return method_5649(vec.field_1352, vec.field_1351, vec.field_1350); }
    public double method_5858(class_1297 entity) { return method_5649(entity.x, entity.y, entity.z); }
    public float method_5739(class_1297 entity) { return (float) Math.sqrt(method_5858(entity)); }

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = new class_243(x, method_23320(), z);
        class_243 dir = method_5828(tickDelta);
        class_243 end = new class_243(start.field_1352 + dir.field_1352 * maxDistance, start.field_1351 + dir.field_1351 * maxDistance, start.field_1350 + dir.field_1350 * maxDistance);
        // includeFluids is ignored and the fluid handling is fixed; in the game, true makes the
        // ray stop at fluids.
        return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));
    }

    // ---- velocity

    public class_243 method_18798() { return new class_243(vx, vy, vz); }
    public void method_18799(class_243 vec) { method_18800(vec.field_1352, vec.field_1351, vec.field_1350); }

    public void method_18800(double x, double y, double z) {
        vx = x;
        vy = y;
        vz = z;
    }

    public void method_5762(double dx, double dy, double dz) {
        method_18800(vx + dx, vy + dy, vz + dz);
        field_6007 = true;
    }

    public void method_5700(boolean drag) {
        vy = drag ? Math.max(-0.9, vy - 0.03) : Math.min(1.8, vy + 0.1);
    }

    public void method_5764(boolean drag) {
        vy = drag ? Math.max(-0.3, vy - 0.03) : Math.min(0.7, vy + 0.06);
        field_6017 = 0;
    }

    /**
     * Only the x factor is kept, and it later scales all three axes. The game keeps the whole
     * vector, so a cobweb's smaller vertical factor applies there but not here.
     */
    public void method_5844(class_2680 state, class_243 multiplier) {
        field_6017 = 0;
        movementMultiplier = multiplier.field_1352;
    }

    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    // ---- flags

    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_21751() { return sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5681() { return swimming; }
    public void method_5796(boolean swimming) { this.swimming = swimming; }
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5851() { return glowing; }
    public void method_5834(boolean glowing) { this.glowing = glowing; }
    public boolean method_5701() { return silent; }
    public void method_5803(boolean silent) { this.silent = silent; }
    public class_4050 method_18376() { return pose; }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
        this.standingEyeHeight = method_18381(pose);
    }

    public boolean method_5799() { return touchingWater; }
    public boolean method_5869() { return submergedInWater; }
    public boolean method_7325() { return false; }

    // ---- fire and freezing

    public void method_5639(int seconds) {
        // Fire protection armor does not shorten the time here, as it does for living entities in
        // the game.
        if (fireTicks < seconds * 20) fireTicks = seconds * 20;
    }

    public void method_20803(int ticks) { fireTicks = ticks; }
    public int method_20802() { return fireTicks; }
    public void method_5646() { fireTicks = 0; onFireFlag = false; }
    public void method_33572(boolean onFire) { onFireFlag = onFire; }
    public boolean method_5809() { return !method_5753() && (fireTicks > 0 || onFireFlag); }
    public boolean method_5753() { return type.method_19946(); }
    public int method_32312() { return frozenTicks; }
    public void method_32317(int ticks) { frozenTicks = ticks; }
    public int method_5669() { return air; }
    public void method_5855(int air) { this.air = air; }
    public int method_5748() { return 300; }

    public void method_5800(class_3218 world, class_1538 lightning) {
        if (fireTicks <= 0) method_5639(8);
        else fireTicks++;
        method_5643(method_48923().method_48809(), 5.0f);
    }

    // ---- damage and removal

    public boolean method_5643(class_1282 source, float amount) { return false; }
    /**
     * Only removal makes an entity immune here. The game also honours the invulnerable flag and
     * fire or fall immunity.
     */
    public boolean method_5679(class_1282 source) { return removalReason != null; }
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        for (class_1297 passenger : passengers) passenger.method_5747(fallDistance, damageMultiplier, source);
        return false;
    }

    public boolean method_5805() { return !method_31481(); }
    public boolean method_5863() { return false; }
    public boolean method_31481() { return removalReason != null; }
    public class_1297.class_5529 method_35049() { return removalReason; }

    public void method_5650(class_1297.class_5529 reason) {
        if (removalReason == null) removalReason = reason;
        method_5772();
        method_5848();
    }

    public void method_31472() { method_5650(class_1297.class_5529.field_26999); }
    public void method_5768() { method_5650(class_1297.class_5529.field_26998); }

    public class_1297 method_5731(class_3218 destination) {
        if (world == destination || method_31481()) return this;
        class_1297 copy = type.method_5883(destination);
        if (copy == null) return null;
        copy.method_5651(method_5647(new class_2487()));
        copy.method_5808(x, y, z, yaw, pitch);
        method_5650(class_1297.class_5529.field_27002);
        destination.method_8649(copy);
        return copy;
    }

    // ---- riding

    public boolean method_5804(class_1297 entity) { return method_5873(entity, false); }

    public boolean method_5873(class_1297 entity, boolean force) {
        if (entity == this || entity == vehicle) return false;
        // Unless forced, a vehicle takes one passenger, as the game's default canAddPassenger.
        if (!force && !entity.passengers.isEmpty()) return false;
        for (class_1297 v = entity.vehicle; v != null; v = v.vehicle) if (v == this) return false;
        if (vehicle != null) method_5848();
        vehicle = entity;
        entity.passengers.add(this);
        method_5814(entity.x, entity.y + entity.method_5621(), entity.z);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void method_5772() {
        for (class_1297 passenger : new ArrayList<>(passengers)) passenger.method_5848();
    }

    public class_1297 method_5854() { return vehicle; }
    public double method_5621() { return method_17682() * 0.75; }
    public boolean method_5765() { return vehicle != null; }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public List<class_1297> method_5685() { return List.copyOf(passengers); }

    public class_1309 method_5642() { return null; }

    // ---- identity and naming

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public String method_5845() { return uuid.toString(); }
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_1937 method_5770() { return world; }
    public void method_51502(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world.method_8503(); }
    public class_8109 method_48923() { return world.method_48963(); }

    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 method_5797() { return customName; }
    public boolean method_16914() { return customName != null; }
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43471(type.method_5882()); }
    /**
     * The team prefix, colour and hover tooltip that the game adds to the display name are not
     * applied here.
     */
    public class_2561 method_5476() { return method_5477(); }
    public void method_43496(class_2561 message) { }

    public class_270 method_5781() { return scoreboardTeam; }
    public boolean method_5722(class_1297 other) { return scoreboardTeam != null && scoreboardTeam == other.method_5781(); }

    public String method_5820() { return method_5845(); }
    public boolean method_5732() { return true; }

    public int method_5691() { return 0; }
    public boolean method_5687(int level) { return method_5691() >= level; }

    public class_2168 method_5671() {
        return new class_2168(this, method_19538(), world instanceof class_3218 serverWorld ? serverWorld : null, method_5691(), method_5477().getString(), method_5682(), this);
    }

    // ---- items and sound

    public void method_5673(class_1304 slot, class_1799 stack) { }
    public Iterable<class_1799> method_5743() { return List.of(); }

    public class_1542 method_5699(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world.field_9236) return null;
        // No pickup delay is set on the dropped item here, unlike the game's default delay.
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        world.method_8649(item);
        return item;
    }

    public class_1542 method_5775(class_1799 stack) { return method_5699(stack, 0.0F); }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!silent) world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
    }

    public class_3419 method_5634() { return class_3419.field_15254; }

    // ---- overridable hooks

    protected void method_5693() { }
    public void method_5694(class_1657 player) { }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    // ---- NBT

    public boolean method_5786(class_2487 nbt) { return vehicle == null && method_5662(nbt); }

    public boolean method_5662(class_2487 nbt) {
        if (removalReason != null || !type.method_5893()) return false;
        nbt.method_10582("id", class_1299.method_5890(type).toString());
        method_5647(nbt);
        return true;
    }

    public class_2487 method_5647(class_2487 nbt) {
        // Keys the game writes, such as Air, Invulnerable, PortalCooldown and Tags, are left out
        // here.
        nbt.method_10566("Pos", doubles(x, y, z));
        nbt.method_10566("Motion", doubles(vx, vy, vz));
        nbt.method_10566("Rotation", doubles(yaw, pitch));
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10556("OnGround", onGround);
        nbt.method_25927("UUID", uuid);
        if (customName != null) {
            JsonObject json = new JsonObject();
            // Only the plain string of the name is stored, so its styling is lost. The game stores
            // the name's full text JSON.
            json.addProperty("text", customName.getString());
            nbt.method_10582("CustomName", json.toString());
        }
        if (noGravity) nbt.method_10556("NoGravity", true);
        if (silent) nbt.method_10556("Silent", true);
        if (glowing) nbt.method_10556("Glowing", true);
        if (frozenTicks > 0) nbt.method_10569("TicksFrozen", frozenTicks);
        method_5652(nbt);
        if (!passengers.isEmpty()) {
            class_2499 list = new class_2499();
            for (class_1297 passenger : passengers) {
                class_2487 passengerNbt = new class_2487();
                if (passenger.method_5662(passengerNbt)) list.add(passengerNbt);
            }
            if (!list.isEmpty()) nbt.method_10566("Passengers", list);
        }
        CardinalComponents.writeToNbt(this, nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("Pos")) {
            class_2499 pos = nbt.method_10554("Pos", 6);
            method_5814(number(pos, 0), number(pos, 1), number(pos, 2));
            resetPrevPosition();
        }
        if (nbt.method_10545("Motion")) {
            class_2499 motion = nbt.method_10554("Motion", 6);
            method_18800(number(motion, 0), number(motion, 1), number(motion, 2));
        }
        if (nbt.method_10545("Rotation")) {
            class_2499 rotation = nbt.method_10554("Rotation", 6);
            method_36456((float) number(rotation, 0));
            method_36457((float) number(rotation, 1));
            field_5982 = yaw;
            field_6004 = pitch;
        }
        field_6017 = nbt.method_10583("FallDistance");
        fireTicks = nbt.method_10550("Fire");
        onGround = nbt.method_10577("OnGround");
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        if (nbt.method_10545("CustomName")) customName = class_2561.class_2562.method_10877(nbt.method_10558("CustomName"));
        noGravity = nbt.method_10577("NoGravity");
        silent = nbt.method_10577("Silent");
        glowing = nbt.method_10577("Glowing");
        frozenTicks = nbt.method_10550("TicksFrozen");
        method_5749(nbt);
        CardinalComponents.readFromNbt(this, nbt);
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double value : values) list.add(class_2489.method_23241(value));
        return list;
    }

    private static double number(class_2499 list, int index) {
        return index < list.size() ? ((class_2514) list.get(index)).method_10697() : 0;
    }

    protected void method_5652(class_2487 nbt) { }
    protected void method_5749(class_2487 nbt) { }
    public class_2596<class_2602> method_18002() { return new class_2604(this); }

    public class_2945 method_5841() { return field_6011; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + class_1299.method_5890(type) + " at " + x + ", " + y + ", " + z + "]";
    }

    public enum class_5529 {
        field_26998,
        field_26999,
        field_27002;
    }

    public interface class_4738 {
        void accept(class_1297 entity, double d1, double d2, double d3);
    }

    // java.util.Random behind Minecraft's Random interface; entities each own one.
    static final class JavaRandom implements class_5819 {
        private final java.util.Random random;

        JavaRandom(java.util.Random random) { this.random = random; }

        public int method_43048(int bound) { return random.nextInt(bound); }
        public boolean method_43056() { return random.nextBoolean(); }
        public float method_43057() { return random.nextFloat(); }
        public double method_43058() { return random.nextDouble(); }
    }
}
