package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Grants two items permanently, is immune to stun, and on activation drops a ring of impact
 * grenades around the player.
 */
public class DemolitionExpertAbility extends GiveItemPermanentlyAbility implements ITemporarilyActiveAbility {
    public DemolitionExpertAbility(String id) {
        super(id, "pointblank:m32mgl;1","pointblank:ump45;1");
        effectedStats.put(Stats.DEFENSE, 10);
        // The granted items are not put in the off hand.
        this.offHandEquip = false;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        ITemporarilyActiveAbility.super.onPress(playerEntity, armorStack);
        // The items are given on every press, after the shared temporary-activation handling.
        giveItem(playerEntity);
    }
    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        ITemporarilyActiveAbility.super.onActivate(playerEntity, armorStack);
        // Angles step by pi/4, so only 8 distinct positions exist; grenades 8 to 11 spawn on the
        // same spots as 0 to 3.
        for (int i = 0; i < 12; i++) {
            // Create the grenade entity
            GrenadeAbstractEntity grenade = new GrenadeAbstractEntity(playerEntity.method_37908(), playerEntity);

            // Calculate spawn position around the player in a circle
            float angle = (float) (i * Math.PI / 4); // Angle between each grenade around the circle
            // With radius 8, grenade i sits at (sin, cos) times 8 from the player, for example i=2
            // gives x+8, z+0.
            double radius = 8.0; // Distance from player
            double spawnX = playerEntity.method_23317() + Math.sin(angle) * radius;
            double spawnZ = playerEntity.method_23321() + Math.cos(angle) * radius;
            // Spawned 15 blocks up and aimed about 15 blocks down, so the flight is nearly
            // vertical.
            double spawnY = playerEntity.method_23318() + 15.0; // Spawn height above player

            // Set the initial position of the grenade mid-air
            grenade.method_23327(spawnX, spawnY, spawnZ);

            // Determine a random downward direction for the grenade
            double targetX = spawnX + (Math.random() * 2 - 1); // Slight variation
            // The random offset is within ±1 block on each horizontal axis.
            double targetZ = spawnZ + (Math.random() * 2 - 1); // Slight variation
            double targetY = playerEntity.method_23318(); // Target downward

            // Calculate direction vector from spawn position to target
            double dirX = targetX - spawnX;
            double dirY = targetY - spawnY;
            double dirZ = targetZ - spawnZ;
            // This length is never zero because dirY is always -15.
            double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);

            // Normalize direction
            dirX /= length;
            dirY /= length;
            dirZ /= length;

            // Set the velocity based on the direction and a moderate speed for a downward dive
            float speed = 1.2f;
            // The direction is unit length here; the speed of 1.2 sets the launch velocity, with
            // no inaccuracy.
            grenade.method_7485(dirX, dirY, dirZ, speed, 0);

            // Set damage and flags for impact explosion
            grenade.method_7438(damage(playerEntity));
            // Grenades cannot be picked up.
            grenade.field_7572 = class_1665.class_1666.field_7594;
            grenade.setExplodeOnImpact(true);

            // Spawn the grenade in the world
            playerEntity.method_37908().method_8649(grenade);
        }
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        ITemporarilyActiveAbility.super.onDeactivate(player, armorStack);

        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
                player.method_37908(),
                player.method_19538(),
                new CircleParticle(4f, 10, 32,
                        ThematicParticleTypes.field_11237));
        // Find this item in the player's inventory and remove it by ability listing
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // The tag presence is checked first so that reading the string never runs on stacks
            // without it.
            if (stack.method_7985() && stack.method_7969().method_10545("ThematicComponentTypePerm") && stack.method_7969().method_10558("ThematicComponentTypePerm").equals(getId())) {
                player.method_31548().method_5441(i);
            }
        }
    }

    @Override
    public boolean blocksAbilityKeys() {
        return false;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
