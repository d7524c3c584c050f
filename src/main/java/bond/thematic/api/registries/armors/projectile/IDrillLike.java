/*
 * Splits impact handling by hit type. On a block hit, a player attacker who passes
 * ThematicHelper.canGrief mines the block, provided canMine accepts its state. On an entity hit,
 * any living target other than the attacker gets three debuffs. Mining works out drops with a tool
 * stack created only for the loot calculation, spawns those drops at the block, then removes the
 * block.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public interface IDrillLike extends IEffectLike {
    default void applyDrillEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        if (world.field_9236) return;

        // The type check and the instanceof check must both match before either branch runs.
        if (hitResult.method_17783() == class_239.class_240.field_1332 && hitResult instanceof class_3965 blockHitResult) {
            class_2338 blockPos = blockHitResult.method_17777();
            class_2680 state = world.method_8320(blockPos);

            // Only a player attacker can be checked for griefing; other attackers do not mine.
            if (canMine(state) && attacker instanceof class_1657 player && ThematicHelper.canGrief(player, blockPos, false)) {
                // Attackers that are not class_1657 never mine, and the griefing check is called
                // with false.
                mineBlock(world, blockPos, state, attacker);
            }
        } else if (hitResult.method_17783() == class_239.class_240.field_1331 && hitResult instanceof class_3966 entityHitResult) {
            // A projectile hitting its own attacker applies no debuffs.
            class_1297 entity = entityHitResult.method_17782();
            if (entity instanceof class_1309 target && target != attacker) {
                applyDrillDebuffs(target);
            }
        }
    }

    default boolean canMine(class_2680 state) {
        // States whose method_26214 value is negative are refused. It is called with a null world
        // and position.
        return state.method_26214(null, null) >= 0;
    }

    default void mineBlock(class_1937 world, class_2338 pos, class_2680 state, class_1309 attacker) {
        // Only a class_3218 world mines; in any other world the method does nothing.
        if (world instanceof class_3218 serverWorld) {
            // 创建工具用于Loot表计算
            class_1799 pickaxe = new class_1799(class_1802.field_8377);
            // This stack is used only for the loot calculation and is never given to anyone.
            pickaxe.method_7978(class_1893.field_9130, 4); // 添加时运以获取更多掉落物
            
            // 获取Loot表中的物品
            List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, null, attacker, pickaxe);
            
            // 在世界中生成掉落物
            for (class_1799 drop : drops) {
                // Each drop is spawned at the mined position before the block is removed.
                class_2248.method_9577(world, pos, drop);
            }
            
            // 移除方块，并触发破坏动画
            world.method_8651(pos, false, attacker);
        }
    }

    default void applyDrillDebuffs(class_1309 target) {
        // 施加减益效果
        target.method_6092(new class_1293(ThematicStatusEffects.field_5911, (int)duration(), (int)amplifier()));
        target.method_6092(new class_1293(ThematicStatusEffects.field_5909, (int)duration(), (int)amplifier()));
        target.method_6092(new class_1293(ThematicStatusEffects.BLEED, (int)duration(), (int)amplifier()));
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyDrillEffect(world, pos, attacker, hitResult);
    }
}
