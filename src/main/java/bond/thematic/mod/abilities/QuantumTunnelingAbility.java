/*
 * A press ability that, while active, keeps a record of a solid block below the player and ends
 * itself early, with cooldown, once the player's box touches any of six listed blocks. onActivate
 * and each active tick store the ground block as three integers, and onDeactivate zeroes them.
 * getGroundBlock reads them back and treats all zeros as no record. The constructor registers the
 * instance with EventBus as a damage listener, and the callback answers with whether the ability
 * is active on the damaged entity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.util.AbilityUtils;

import java.util.Arrays;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumTunnelingAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, ITemporarilyActiveAbility {

    /**
     * How many blocks below the player's own block the search goes; with 2.0 the loop checks three
     * levels, e.g. y 64, 63 and 62.
     */
    public static final double MAX_GROUND_DISTANCE = 2.0;
    private static final String GROUND_BLOCK_KEY = "intangibilityGroundBlock";
    private static final String JUST_ACTIVATED_KEY = "intangibilityJustActivated";
    private static final String JUST_DEACTIVATED_KEY = "intangibilityJustDeactivated";

    public QuantumTunnelingAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        EventBus.registerDamageListener(this);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        updateGroundBlock(playerEntity);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // The collision check comes first, so a blocked tick does not update the stored ground
        // block.
        if (isCollidingWithRestrictedBlocks(playerEntity)) {
            if(!playerEntity.method_37908().field_9236){
                // Where field_9236 is false, this sets the ability active with 0 and starts the
                // full cooldown; the other side only returns.
                AbilityUtils.setActive(playerEntity, getId(), 0, false);
                setCooldown(playerEntity,cooldown(playerEntity));
            }
            return;
        }
        updateGroundBlock(playerEntity);
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        clearStoredData(playerEntity);
    }

    private void clearStoredData(@NotNull class_1657 playerEntity) {
        // Zeroes the keys rather than removing them; getGroundBlock reads all-zero coordinates as
        // no stored block.
        AbilityUtils.storeInteger(playerEntity,GROUND_BLOCK_KEY + "X",0);
        AbilityUtils.storeInteger(playerEntity,GROUND_BLOCK_KEY + "Y",0);
        AbilityUtils.storeInteger(playerEntity,GROUND_BLOCK_KEY + "Z",0);
    }

    private void updateGroundBlock(@NotNull class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        if (world == null) return;
        class_2338 playerPos = playerEntity.method_24515();
        class_2338 groundPos = null;
        // Scans downward from the player's block and stops at the first position that is not
        // method_26215 and passes method_26212, so the nearest qualifying block wins.
        for (int y = playerPos.method_10264(); y >= playerPos.method_10264() - MAX_GROUND_DISTANCE; y--) {
            class_2338 checkPos = new class_2338(playerPos.method_10263(), y, playerPos.method_10260());
            if (!world.method_8320(checkPos).method_26215() && world.method_8320(checkPos).method_26212(world, checkPos)) {
                groundPos = checkPos;
                break;
            }
        }
        // When nothing qualifies, the previous stored coordinates remain unchanged.
        if (groundPos != null) {
            AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "X", groundPos.method_10263());
            AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "Y", groundPos.method_10264());
            AbilityUtils.storeInteger(playerEntity, GROUND_BLOCK_KEY + "Z", groundPos.method_10260());
        }
    }

    @Nullable
    public class_2338 getGroundBlock(@NotNull class_1309 playerEntity) {
        int x = AbilityUtils.getInteger(playerEntity, GROUND_BLOCK_KEY + "X");
        int y = AbilityUtils.getInteger(playerEntity, GROUND_BLOCK_KEY + "Y");
        int z = AbilityUtils.getInteger(playerEntity, GROUND_BLOCK_KEY + "Z");
        // A real block at 0, 0, 0 cannot be told apart from no record and also yields null.
        if (x == 0 && y == 0 && z == 0) return null;
        return new class_2338(x, y, z);
    }

    private boolean isCollidingWithRestrictedBlocks(@NotNull class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        if (world == null) return false;
        String[] restrictedBlocks = new String[]{
                "minecraft:bedrock",
                "minecraft:barrier",
                "minecraft:structure_void",
                "minecraft:command_block",
                "minecraft:chain_command_block",
                "minecraft:repeating_command_block"
        };
        // The box is grown by 0.1 on every side, so blocks just touching the player count as
        // collisions.
        class_238 playerBox = playerEntity.method_5829().method_1014(0.1);
        // Block states are matched by comparing their registry ids as strings, such as
        // minecraft:bedrock, against the array built above on each call.
        return world.method_29546(playerBox).anyMatch(state -> Arrays.asList(restrictedBlocks).contains(class_7923.field_41175.method_10221(state.method_26204()).toString()));
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        // Returns true exactly when this ability is active on the damaged entity, whatever the
        // source or amount.
        return AbilityUtils.isActive(entity, getId());
    }
}
