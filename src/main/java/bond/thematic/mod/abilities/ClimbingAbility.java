/*
 * Passive wall climbing that only works while the toggle_claw ability is active. Each tick it
 * ray-casts from the player. When the hit is a side face of a solid block and the player is off
 * the ground, it sets a climbing flag in the player's ability data, swings both hands on the first
 * such tick, and sends an S2CClimbing packet to the player and to every player tracking them. Any
 * failed check goes through stopClimbing, which clears the flag and turns gravity back on.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CClimbing;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.RayCastComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.Objects;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2481;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ClimbingAbility extends ThematicAbility implements ITickableAbility {

    public ClimbingAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked whenever toggle_claw is not active, which makes onTick stop climbing.
        return !AbilityUtils.isActive(livingEntity, "toggle_claw");
    }

    /**
     * Acts only while the flag is set, so calling it on every tick when not climbing changes
     * nothing; gravity is turned back on only if the player still has this ability and currently
     * has gravity off.
     */
    public void stopClimbing(class_1657 playerEntity) {
        // The flag is compared by reference against the shared byte-tag constants, so it must
        // always be written with those same constants.
        if (Objects.requireNonNull(AbilityUtils.data(playerEntity)).get("climbing") == class_2481.field_21027) {
            Objects.requireNonNull(AbilityUtils.data(playerEntity)).set("climbing", class_2481.field_21026);
            if (AbilityUtils.hasAbility(playerEntity, getId()) && playerEntity.method_5740()) {
                playerEntity.method_5875(false);
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        if (isBlocked(playerEntity) || !ThematicHelper.hasPassive(playerEntity, this.getId())) {
            stopClimbing(playerEntity);
            return;
        }

        RayCastComponent rayCastComponent = EntityComponents.RAYCAST.get(playerEntity);
        // The cast length is this ability's range for the player, and the hit position and face
        // are read back from the component afterward.
        rayCastComponent.rayCastBlock(playerEntity, range(playerEntity));

        class_2338 targetPos = rayCastComponent.getBlockPos();
        class_2350 hitSide  = rayCastComponent.getHitSide();

        // Only walls can be climbed, not floors or ceilings
        if (targetPos == null || hitSide == null || hitSide == class_2350.field_11036 || hitSide == class_2350.field_11033) {
            stopClimbing(playerEntity);
            return;
        }

        class_2680 lookBlock = playerEntity.method_37908().method_8320(targetPos);

        // Climbing needs the player to be off the ground and looking at a block that is neither
        // air nor non-solid.
        if (!playerEntity.method_24828() && !lookBlock.method_26215()
                && lookBlock.method_26212(playerEntity.method_37908(), targetPos)) {

            if (playerEntity instanceof class_3222 serverPlayerEntity) {
                // Both hands swing only on the transition into climbing, not on every climbing
                // tick.
                if (Objects.requireNonNull(AbilityUtils.data(playerEntity)).get("climbing") != class_2481.field_21027) {
                    Objects.requireNonNull(AbilityUtils.data(playerEntity)).set("climbing", class_2481.field_21027);
                    serverPlayerEntity.method_23667(class_1268.field_5808, true);
                    serverPlayerEntity.method_23667(class_1268.field_5810, true);
                }
                // The packet is sent on every climbing tick, first to the climber and then to each
                // other player tracking them.
                S2CClimbing packet = new S2CClimbing(playerEntity.method_5667());
                ThematicNetwork.THEMATIC_NETWORK.serverHandle(serverPlayerEntity).send(packet);
                for (class_3222 target : PlayerLookup.tracking(playerEntity)) {
                    if (target != null && target != serverPlayerEntity) {
                        ThematicNetwork.THEMATIC_NETWORK.serverHandle(target).send(packet);
                    }
                }
            }

        } else {
            stopClimbing(playerEntity);
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while a cooldown remains, even after the ability has been removed.
        return getCooldown(player) > 0 || AbilityUtils.hasAbility(player, getId());
    }
}
