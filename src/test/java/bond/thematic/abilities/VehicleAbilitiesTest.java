/*
 * Checks vehicle abilities: calling a Batmobile, Batwing or tank, driving it, and the vehicle's
 * own boost, missile and cannon abilities. Each row presses the suit ability and then inspects the
 * entity the player rides. Rows that use a vehicle ability first call riddenOnClient, which seats
 * the client player in a client-world copy of the vehicle; only after that are the ability keys
 * pressed through TestGame.press. Golems spawned in front of the vehicle measure whether missiles
 * and shells hit.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.entity.living.BatmobileEntityAbstract;
import bond.thematic.mod.entity.living.BatwingEntityAbstract;
import bond.thematic.mod.entity.living.MissileEntity;
import bond.thematic.mod.entity.living.TankEntityAbstract;
import bond.thematic.mod.entity.living.TankGrenadeAbstractEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_310;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** Vehicles called by a suit ability, mounted, driven and firing their own abilities. */
class VehicleAbilitiesTest extends AbilityRows {
    static Stream<Arguments> rows() {
        return Stream.of(
                row("bat_vehicles", () -> {
                    // The entry's cooldown is set to "0.5", and the row waits 10 ticks before
                    // calling the car a second time.
                    Arena a = ability("bat_vehicles", "\"cooldown\":\"0.5\"");
                    a.press();
                    BatmobileEntityAbstract car = assertInstanceOf(BatmobileEntityAbstract.class, a.player.method_5854(), "seated in the Batmobile");
                    // The new car stands 3 blocks from the origin along the coordinate checked,
                    // within 0.01.
                    assertEquals(a.origin.field_1350 + 3, car.method_23321(), 0.01);
                    // The player dismounts and is moved 10 blocks away, so the second call must
                    // fetch the same car to them rather than spawn a new one.
                    a.player.method_5848();
                    a.player.method_5808(a.origin.field_1352 + 10, a.origin.field_1351, a.origin.field_1350, 0, 0);
                    TestGame.tick(10);
                    a.press();
                    assertSame(car, a.player.method_5854(), "the same car comes when called again");
                    assertEquals(a.origin.field_1352 + 10, car.method_23317(), 0.01);
                }),
                row("bat_vehicles in the air", () -> {
                    Arena a = ability("bat_vehicles", "");
                    // With the player marked as not on the ground, the same ability calls the
                    // Batwing instead of the Batmobile.
                    a.player.method_24830(false);
                    a.press();
                    assertInstanceOf(BatwingEntityAbstract.class, a.player.method_5854());
                }),
                row("summon_tank", () -> {
                    Arena a = ability("summon_tank", "");
                    a.press();
                    assertInstanceOf(TankEntityAbstract.class, a.player.method_5854());
                }),
                row("driving", () -> {
                    Arena a = ability("bat_vehicles", "");
                    a.press();
                    class_1297 car = a.player.method_5854();
                    double start = car.method_23321();
                    // Full forward input for 10 ticks must move the car 6 blocks, within 0.5, as
                    // the message states.
                    a.player.field_6250 = 1;
                    TestGame.tick(10);
                    assertEquals(start + 6, car.method_23321(), 0.5, "0.6 blocks a tick along the driver's look");
                    assertSame(car, a.player.method_5854(), "the driver rides along");
                }),
                row("vehicle_boost", () -> {
                    Arena a = ability("bat_vehicles", "");
                    a.press();
                    // The vehicle keys only reach the vehicle once the client player is seated in
                    // a client-side copy.
                    class_1297 car = riddenOnClient(a);
                    double start = car.method_23321();
                    TestGame.press("key.thematic.ability_0");
                    TestGame.tick(8);
                    // The boost must carry the car more than 10 blocks in 8 ticks with no forward
                    // input set.
                    assertTrue(car.method_23321() - start > 10, "boosted forward without input");
                }),
                row("vehicle_missile", () -> {
                    Arena a = ability("bat_vehicles", "");
                    a.press();
                    riddenOnClient(a);
                    // The golem is spawned 14 blocks away, so after 15 ticks any damage to it can
                    // only come from the missile.
                    class_1439 golem = a.spawn(class_1299.field_6147, 14);
                    TestGame.press("key.thematic.ability_1");
                    // Exactly one missile must exist within 10 blocks right after the key press.
                    assertEquals(1, a.around(MissileEntity.class, 10).size());
                    TestGame.tick(15);
                    assertTrue(hurt(golem) > 0);
                }),
                row("tank_cannon", () -> {
                    Arena a = ability("summon_tank", "");
                    a.press();
                    riddenOnClient(a);
                    class_1439 golem = a.spawn(class_1299.field_6147, 14);
                    TestGame.press("key.thematic.ability_0");
                    // The tank's ability_0 fires a single grenade within 10 blocks; the golem must
                    // take damage 15 ticks later.
                    assertEquals(1, a.around(TankGrenadeAbstractEntity.class, 10).size());
                    TestGame.tick(15);
                    assertTrue(hurt(golem) > 0, "the shell explodes on it");
                })
        );
    }

    @Test
    void theCannonWaitsForItsCooldown() {
        Arena a = ability("summon_tank", "");
        a.press();
        riddenOnClient(a);
        TestGame.press("key.thematic.ability_0");
        // Two presses with no tick between them must produce only one grenade, because the second
        // is refused by the cooldown.
        TestGame.press("key.thematic.ability_0");
        assertEquals(1, a.around(TankGrenadeAbstractEntity.class, 10).size());
    }

    /** The client's own copy of the ridden vehicle, with the client player seated, as the server's spawn and mount packets make it. */
    private static class_1297 riddenOnClient(Arena a) {
        // The player must already ride an AbstractVehicleEntity, or this cast fails.
        AbstractVehicleEntity vehicle = (AbstractVehicleEntity) a.player.method_5854();
        class_746 client = class_310.method_1551().field_1724;
        // A new entity of the same type is created in the client world and placed at the server
        // vehicle's position and yaw, with pitch 0.
        class_1297 copy = vehicle.method_5864().method_5883(class_310.method_1551().field_1687);
        copy.method_5808(vehicle.method_23317(), vehicle.method_23318(), vehicle.method_23321(), vehicle.method_36454(), 0);
        // The client player is seated on the copy with the second argument true; the server
        // vehicle, not the copy, is what the method returns.
        client.method_5873(copy, true);
        return vehicle;
    }
}
