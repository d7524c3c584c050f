/*
 * Checks that each particle system held in a public static field of ThematicParticleSystems, when
 * spawned in the test world, shows up in the client world's particle list. systems() supplies
 * three things per case: the field name, the data object passed to spawn, and optionally the
 * particle type that must appear. The test finds the system by reflection, empties the client
 * list, spawns at field.ahead(2), then checks the list. Every shown particle must lie within 40 on
 * x and z of the expected centre. One Field is opened on first use and kept in a static for every
 * later case.
 */
package bond.thematic.entities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.registries.particle.system.HeartParticle;
import bond.thematic.api.registries.particle.system.PoofParticle;
import bond.thematic.api.registries.particle.system.PositionParticle;
import bond.thematic.api.registries.particle.system.RelativeParticleData;
import io.wispforest.owo.particles.systems.ParticleSystem;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ParticleSystemsTest {
    /**
     * Static so that it outlives the per-invocation test instances and is opened only once for all
     * cases.
     */
    private static Field field;

    static Stream<Arguments> systems() {
        // The provider runs before any test body, so the game is started here before particle
        // types are read below.
        TestGame.start();
        // dust and flame serve both as the data the systems draw with and as the type expected
        // among the shown particles.
        class_2394 dust = ThematicParticleTypes.GREEN_GAS, flame = class_2398.field_11240;
        // One CircleParticle is shared by every circle-based case.
        CircleParticle circle = new CircleParticle(1f, 2f, 8, dust);
        // The target (3, 2, 5) is also the centre the range check uses for STALK_SYSTEM and
        // SPHERE_SYSTEM.
        PositionParticle target = new PositionParticle(3, 2, 5);
        // A null third argument means only "something was shown" and the range are checked.
        // DOME_PARTICLE_SYSTEM is listed six times, once per dome shape.
        return Stream.of(
                Arguments.of("RELATIVE_PLAYER_PARTICLE_SYSTEM", new RelativeParticleData(flame, 0, 0.1, 0), flame),
                Arguments.of("STALK_SYSTEM", target, ThematicParticleTypes.STALK),
                Arguments.of("SPHERE_SYSTEM", target, ThematicParticleTypes.CIRCLE),
                Arguments.of("KRYPTONITE_SYSTEM", circle, null),
                Arguments.of("UNFILLED_CIRCLE_SYSTEM", circle, dust),
                Arguments.of("CIRCLE_PARTICLE_SYSTEM", circle, dust),
                Arguments.of("TORNADO_PARTICLE_SYSTEM", circle, dust),
                Arguments.of("ROARING_SKIES_TORNADO", circle, dust),
                Arguments.of("DOME_PARTICLE_SYSTEM", DomeParticleData.fullDome(flame, 3f, 2f, 8), flame),
                Arguments.of("DOME_PARTICLE_SYSTEM", DomeParticleData.atmospheric(flame, 3f, 2f, 8), flame),
                Arguments.of("DOME_PARTICLE_SYSTEM", DomeParticleData.expandingRing(flame, 3f, 8), flame),
                Arguments.of("DOME_PARTICLE_SYSTEM", new DomeParticleData(flame, 3f, 2f, 8, DomeParticleData.DomeEffectType.COLUMN), flame),
                Arguments.of("DOME_PARTICLE_SYSTEM", new DomeParticleData(flame, 3f, 2f, 8, DomeParticleData.DomeEffectType.BURST_ONLY), flame),
                Arguments.of("DOME_PARTICLE_SYSTEM", new DomeParticleData(flame, 3f, 2f, 8, DomeParticleData.DomeEffectType.DOME_ONLY), flame),
                Arguments.of("HEART_PARTICLE_SYSTEM", new HeartParticle(), null),
                Arguments.of("POOF_PARTICLE_SYSTEM", new PoofParticle(), null),
                Arguments.of("ARC", new PositionParticle(0, 0, 1), null),
                Arguments.of("HARPOON_BEAM", target, null),
                Arguments.of("WEB_BEAM", target, null),
                Arguments.of("WHIRLPOOL_SYSTEM", circle, null),
                Arguments.of("CORPS_SURGE_SYSTEM", circle, dust),
                Arguments.of("SONIC_SCREAM_SYSTEM", circle, null),
                Arguments.of("GAMMA_SHOCKWAVE", circle, null),
                Arguments.of("HELIX_SYSTEM", circle, dust),
                Arguments.of("CIRCLE", circle, dust),
                Arguments.of("FIRE_VORTEX", circle, null),
                Arguments.of("EXTINGUISHER_PUFF", circle, null));
    }

    /**
     * The reflected field value comes back as Object and is cast to ParticleSystem<Object>.
     */
    @SuppressWarnings("unchecked")
    @ParameterizedTest
    @MethodSource("systems")
    void aSystemSpawnedOnTheServerShowsOnTheClientWithItsData(String name, Object data, class_2394 carried) throws ReflectiveOperationException {
        if (field == null) field = Field.open();
        // getField finds only public fields and the name must match exactly, else a
        // ReflectiveOperationException fails the case; get(null) works because the field is
        // static.
        ParticleSystem<Object> system = (ParticleSystem<Object>) ThematicParticleSystems.class.getField(name).get(null);
        // Cast to class_638 to reach its particles list.
        class_638 client = (class_638) class_310.method_1551().field_1687;
        // Cleared so that only particles from this spawn are counted.
        client.particles.clear();
        class_243 origin = field.ahead(2);
        // The spawn goes through field.world while the checks read the client list, so a pass
        // means the particles reached the client.
        system.spawn(field.world, origin, data);
        // A snapshot, so particles added later cannot change what the assertions see.
        List<class_638.Particle> shown = List.copyOf(client.particles);
        assertFalse(shown.isEmpty());
        // Compared by identity, so the exact registered type object must appear.
        if (carried != null) assertTrue(shown.stream().anyMatch(p -> p.type() == carried));
        // These two systems draw around the target in their data rather than the spawn origin.
        class_243 around = name.equals("STALK_SYSTEM") || name.equals("SPHERE_SYSTEM") ? new class_243(3, 2, 5) : origin;
        // Only x and z are bounded, strictly under 40; y is not checked. The name is the failure
        // message.
        assertTrue(shown.stream().allMatch(p -> Math.abs(p.x() - around.field_1352) < 40 && Math.abs(p.z() - around.field_1350) < 40), name);
    }
}
