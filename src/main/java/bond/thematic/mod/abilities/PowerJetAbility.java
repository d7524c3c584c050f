package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.mod.entity.living.ConstructJetEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class PowerJetAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    /**
     * A negative forward distance scaled onto the look vector puts the formation 5 blocks behind
     * the player, against the look direction.
     */
    private static final double FORMATION_SPAWN_DISTANCE_FORWARD = -5.0;
    private static final double FORMATION_WING_SPREAD = 6.5;            // Sideways distance of the wing jets
    private static final double FORMATION_WING_STAGGER_BACK = 2.25;     // How many blocks back the wing pieces are

    private static final double FORMATION_SPAWN_HEIGHT_OFFSET = 4.0;
    private final CorpsType corpsType;

    public PowerJetAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // A null corps falls back to GREEN so later corps lookups and jet construction never see
        // null.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    // Factory method for corps-specific jet abilities
    public static PowerJetAbility createForCorps(CorpsType corpsType) {
        CorpsType resolvedCorpsType = corpsType == null ? CorpsType.GREEN : corpsType;
        String abilityId = resolvedCorpsType.createAbilityId("jet");
        return new PowerJetAbility(abilityId, resolvedCorpsType);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        class_1309 target = null;
        class_1297 targetedEntity = getTarget(playerEntity);
        if (targetedEntity instanceof class_1309) {
            target = (class_1309) targetedEntity;
        }

        // No jets spawn when the target is missing, not a living entity, or already dead, so each
        // jet always starts with a live target.
        if (target == null || !target.method_5805()) {
            return;
        }

        class_1937 world = playerEntity.method_37908();

        class_243 playerLook = playerEntity.method_5720();
        class_243 playerEyePos = playerEntity.method_33571();

        // Calculate player's right and up vectors relative to their look direction
        class_243 playerUp = new class_243(0, 1, 0); // General world up
        class_243 playerRight = playerLook.method_1036(playerUp).method_1029(); // Player's local right
        // If playerLook is nearly straight up/down, playerRight might be ill-defined. Fallback:
        if (playerRight.method_1027() < 1.0E-5) { // Use a small epsilon
            // When the look is nearly vertical the cross product with world up is close to zero; a
            // yaw rotated by 90 degrees gives a horizontal right vector that stays stable.
            playerRight = class_243.method_1030(0, playerEntity.method_36454() + 90).method_1029(); // Use yaw for stable right vector
        }


        // Base spawn point, behind the player and raised above eye height
        class_243 baseSpawnPoint = playerEyePos.method_1019(playerLook.method_1021(FORMATION_SPAWN_DISTANCE_FORWARD)).method_1031(0, FORMATION_SPAWN_HEIGHT_OFFSET, 0);

        // Formation: 1 lead, 2 wingmen in a V shape (index 0 = leader, 1 = left wing, 2 = right wing)
        // Leader
        spawnJet(world, playerEntity, target, baseSpawnPoint, 0, this.corpsType);
        // Left Wingman
        class_243 jet2Pos = baseSpawnPoint.method_1020(playerRight.method_1021(FORMATION_WING_SPREAD))
                .method_1019(playerLook.method_1021(-FORMATION_WING_STAGGER_BACK)); // Move left and slightly back
        // Wing slots subtract or add 6.5 times the right vector and add the look vector scaled by
        // minus 2.25, so each wing sits 6.5 blocks sideways and 2.25 blocks behind the leader.
        spawnJet(world, playerEntity, target, jet2Pos, 1, this.corpsType);
        // Right Wingman
        class_243 jet3Pos = baseSpawnPoint.method_1019(playerRight.method_1021(FORMATION_WING_SPREAD))
                .method_1019(playerLook.method_1021(-FORMATION_WING_STAGGER_BACK)); // Move right and slightly back
        spawnJet(world, playerEntity, target, jet3Pos, 2, this.corpsType);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
    }


    private void spawnJet(class_1937 world, class_1657 owner, class_1309 target, class_243 spawnPos, int formationSlot, CorpsType type) {
        // The jets are only created on the server; on the client this returns before anything is
        // spawned.
        if (world.field_9236) return;
        ConstructJetEntity jet = new ConstructJetEntity(world, owner, target, formationSlot, type);
        jet.setDamage((float) damage(owner));
        // The duration is divided by 20, turning ticks into seconds at 20 ticks per second; 200
        // ticks gives 10.0.
        jet.setDuration(duration(owner) / 20.0);
        jet.setAmplifier((int) amplifier(owner));

        jet.method_33574(spawnPos);

        // Make them fly in the direction of the target initially
        class_243 initialFlyDir = target.method_19538().method_1020(spawnPos).method_1029().method_1021(0.5);
        jet.method_18799(initialFlyDir);


        world.method_8649(jet);
    }

    @Override
    public boolean requiresTarget() {
        return true; // Jets initially orient towards a target
    }

    @Override
    public boolean isUltimate() {
        return true; // Define this as an ultimate ability
    }
}
