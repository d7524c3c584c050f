package bond.thematic;

import bond.thematic.api.callbacks.PlayerAttackCallback;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.callbacks.ProjectileHitEventCallback;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;

/**
 * No Mixin runtime weaves the mod's mixins here, so the tests put what the woven handlers do at
 * the points where the stand-ins run them: PlayerEntityMixin's attack and damage hooks,
 * ProjectileEntityMixin's entity hit and EntityMixin's water and pose hooks.
 */
final class Weaving {
    private Weaving() {
    }

    static void install() {
        class_1657.attackRule = (player, target) -> {
            ThematicArmor armor = ThematicHelper.getArmor(player);
            class_1799 stack = ThematicHelper.getArmorStack(player);
            if (target == null || armor == null || stack == null) return false;
            return PlayerAttackCallback.EVENT.invoker().interact(armor, stack, player, target) || EventBus.firePlayerAttackEvent(player, target);
        };
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (!(entity instanceof class_1657 player)) return true;
            if (EventBus.firePlayerDamageEvent(player, source, amount)) return false;
            ThematicArmor armor = ThematicHelper.getArmor(player);
            class_1799 stack = ThematicHelper.getArmorStack(player);
            if (armor != null && stack != null) PlayerDamageCallback.EVENT.invoker().interact(armor, stack, player, source, amount);
            return true;
        });
        class_1676.entityHitRule = (projectile, entity) -> ProjectileHitEventCallback.EVENT.invoker().interact(projectile, entity);
        class_1297.waterStateRule = EventBus::fireWaterStateEvent;
        class_1297.poseChangeRule = (entity, pose) -> {
            if (entity instanceof class_1657 player) EventBus.firePoseChangeEvent(player, player.method_18376(), pose);
        };
    }
}
