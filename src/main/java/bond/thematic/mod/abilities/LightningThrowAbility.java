/*
 * A press on the server plays a sound, fires a burst of lightning bolts, swings the main hand and
 * spends the cooldown. The burst starts just below and in front of the eyes. Each bolt is aimed
 * along the look with a small random tilt.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.jetbrains.annotations.NotNull;

/**
 * Hurls a tight burst of lightning bolts where the wearer looks; each bolt hurts and shocks what
 * it hits.
 */
public class LightningThrowAbility extends ThematicAbility implements IPressableAbility {
    private static final int BURST_SIZE = 3;
    private static final float BOLT_SPEED = 2.5f;
    /**
     * Largest offset added to each axis of the look vector before normalizing.
     */
    private static final double SPREAD = 0.04;

    public LightningThrowAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_14865, class_3419.field_15248, 0.6f, 1.4f);
        createTightBurstPattern(playerEntity);
        // Swings the main hand for the throw.
        playerEntity.method_23667(class_1268.field_5808, true);
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    /**
     * BURST_SIZE bolts (plus one per amplifier level above 1) from just below the eyes, scattered
     * only slightly around the look direction.
     */
    protected void createTightBurstPattern(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        // Checked again here because the method is protected and can be reached without going
        // through onPress.
        if (world.field_9236) return;
        class_5819 random = playerEntity.method_6051();
        class_243 look = playerEntity.method_5720();
        // Start point: 0.2 below the eyes and half a block along the look.
        class_243 start = playerEntity.method_33571().method_1031(0, -0.2, 0).method_1019(look.method_1021(0.5));
        // Amplifier 3 gives 3 + 2 = 5 bolts; an amplifier of 1 or below gives 3.
        int bolts = BURST_SIZE + Math.max(0, (int) amplifier(playerEntity) - 1);
        for (int i = 0; i < bolts; i++) {
            // Each axis shifts by up to ±0.04; normalizing afterwards keeps every bolt's speed at
            // exactly BOLT_SPEED.
            class_243 direction = look.method_1031((random.method_43058() - 0.5) * 2 * SPREAD, (random.method_43058() - 0.5) * 2 * SPREAD,
                    (random.method_43058() - 0.5) * 2 * SPREAD).method_1029();
            LightningThrowEntity bolt = new LightningThrowEntity(world, playerEntity, (float) damage(playerEntity), 0.6f, 0.8f, 1.0f);
            bolt.method_5814(start.field_1352, start.field_1351, start.field_1350);
            bolt.method_18800(direction.field_1352 * BOLT_SPEED, direction.field_1351 * BOLT_SPEED, direction.field_1350 * BOLT_SPEED);
            world.method_8649(bolt);
        }
    }
}
