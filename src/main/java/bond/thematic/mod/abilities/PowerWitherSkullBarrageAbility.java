/*
 * While held, every fifth tick fires a pair of wither skulls from points 1.5 blocks to either side
 * of the eyes, along the look direction. Each skull is owned by the player and is tagged in
 * persistent data with the corps prefix and the owner's UUID string, so other code can recognise
 * it. shouldTick decides when onTick runs, and onTick itself does not check the held state.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1687;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2519;

import org.jetbrains.annotations.NotNull;

public class PowerWitherSkullBarrageAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {

    private final CorpsType corpsType;

    public PowerWitherSkullBarrageAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
        this.corpsType = corpsType;
    }

    /**
     * The look vector has unit length, so the velocity is four times it. The tags are written
     * after the skull is added to the world.
     */
    private void spawnWitherSkull(class_1657 owner, class_243 spawnPos) {
        class_1687 witherSkull = new class_1687(class_1299.field_6130, owner.method_37908());
        witherSkull.method_7432(owner);
        witherSkull.method_33574(spawnPos);
        class_243 velocity = owner.method_5720().method_1021(4.0D);
        witherSkull.method_18799(velocity);
        owner.method_37908().method_8649(witherSkull);

        PersistentDataComponent dataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(witherSkull);
        dataComponent.set("prefix", class_2519.method_23256(corpsType.getPrefix()));
        dataComponent.set("ownerUUID", class_2519.method_23256(owner.method_5845()));
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Entity age modulo 5 gives four volleys, or eight skulls, per second at 20 ticks per
        // second.
        if (playerEntity.field_6012 % 5 == 0) {
            class_243 eyePos = playerEntity.method_33571();

            class_243 lookDir = playerEntity.method_5720();
            // (-z, 0, x) is the horizontal perpendicular to the look. Facing +z (0,0,1) gives
            // (-1,0,0). When looking straight up or down, x and z are 0, normalize yields the zero
            // vector, and both skulls spawn at the eyes.
            class_243 rightDir = new class_243(-lookDir.field_1350, 0, lookDir.field_1352).method_1029();

            double spawnOffset = 1.5;
            class_243 rightSpawnPos = eyePos.method_1019(rightDir.method_1021(spawnOffset));
            class_243 leftSpawnPos = eyePos.method_1019(rightDir.method_1021(-spawnOffset));

            spawnWitherSkull(playerEntity, rightSpawnPos);
            spawnWitherSkull(playerEntity, leftSpawnPos);
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // The int cast truncates, so a cooldown below 1 counts as finished.
        return AbilityUtils.isHeldDown(player, this.getId()) || (int) this.getCooldown(player) > 0;
    }
}
