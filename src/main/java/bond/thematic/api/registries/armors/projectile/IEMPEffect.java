/*
 * Disrupts every hittable entity within radius() of the impact, then spawns a ring of shock
 * particles of that radius and plays a sound at the impact point. For players, disruption means
 * putting every recognised gadget in their "gadgets" inventory and every recognised arrow in their
 * "quiver" inventory on a cooldown of amplifier() ticks, then playing a sound on the player.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public interface IEMPEffect extends IEffectLike {
    default void applyEMPEffect(class_1937 world, class_243 pos, class_1309 attacker, double radius) {
        if (world.field_9236) return;

        // 对范围内生物施加效果
        GadgetUtil.effectCircle(world, pos, (int)radius).forEach(target -> {
            // The attacker is excluded, so it never disrupts its own gadgets.
            if (attacker != target && attacker.thematic$canHit(target)) {
                applyEMPDisruption(target);
            }
        });

        //Spawn Particle
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(world, pos, new CircleParticle(0.65f, (float) radius, 96, ThematicParticleTypes.SHOCK_PARTICLE));

        //Play Sound
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14896, class_3419.field_15251, 1.0f, 0.5f);
    }

    default void applyEMPDisruption(class_1309 target) {
        // Non-player targets are scanned but receive no effect.
        if (target instanceof class_1657 playerEntity){
            // The INVENTORIES component is cast to InventoryComponent, and the two inventories are
            // fetched by the names "gadgets" and "quiver".
            InventoryComponent inventoryComponent = (InventoryComponent) EntityComponents.INVENTORIES.get(playerEntity);
            NBTInventory gadgets = inventoryComponent.getInventory("gadgets");
            NBTInventory quiver = inventoryComponent.getInventory("quiver");
            
            // 处理小工具物品冷却
            for (class_1799 itemStack : gadgets.getItems()) {
                ThematicGadget thematicGadget = ThematicHelper.getGadget(itemStack);
                if (thematicGadget != null) {
                    // 施加物品冷却（amplifier值可以作为冷却时间）
                    int empCooldown = (int) amplifier();
                    // Cooldowns are keyed by item type, so two stacks of the same gadget get one
                    // shared cooldown. Stacks for which getGadget returns null are skipped. With
                    // amplifier() at 60.0, each gadget is locked for 60 ticks.
                    playerEntity.method_7357().method_7906(itemStack.method_7909(), empCooldown);
                }
            }
            
            // 处理箭矢物品冷却
            for (class_1799 itemStack : quiver.getItems()) {
                ThematicArrow thematicArrow = ThematicHelper.getArrow(itemStack);
                if (thematicArrow != null) {
                    // 使用与小工具相同的冷却时间
                    int empCooldown = (int) amplifier();
                    // Arrows use the same truncated amplifier() value. The sound that follows
                    // plays once per player, even when nothing was put on cooldown.
                    playerEntity.method_7357().method_7906(itemStack.method_7909(), empCooldown);
                }
            }

            // 播放音效
            playerEntity.method_5783(class_3417.field_19199, 1.0F, 1.0F);
        }
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyEMPEffect(world, pos, attacker, radius());
    }
}
