/*
 * Builds a gadget that, when constructed, loads its projectile options by id, registers an entity
 * type and a single-stack item for itself, and adds that item to ItemRegistry.equips. useGadget is
 * the entry point. A THROW gadget has its item create a ThrowableEntity, which is placed at the
 * player and added to the world, while a USE gadget runs the overridable use hook. Both then put
 * the item on a cooldown. Damage, cooldown, radius, duration, amplifier and disabled state are
 * fetched again from ProjectileDefaultsManager on every call, so they follow the current data,
 * while getOptions returns the snapshot taken in the constructor.
 */
package bond.thematic.api.registries.armors.gadget;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.projectile.ProjectileOptions;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.api.registries.entity.EntityRegistry;
import bond.thematic.api.registries.entity.ThrowableEntity;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ThematicGadgetItem;
import bond.thematic.api.util.ThematicHelper;

import java.util.Random;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class ThematicGadget {
    private final String throwableID;
    private final Type type;
    private final class_1299<ThrowableEntity> entityType;
    private final ThematicGadgetItem item;
    public Random random = new Random();
    
    /**
     * Fallback base damage, used only when the loaded options give a damage of zero or less.
     */
    protected float damage = 3.0F;
    /**
     * Set once in the constructor; the option getters below fetch fresh options and never read
     * this field.
     */
    protected ProjectileOptions options;

    public ThematicGadget(String throwableID, Type type) {
        this.throwableID = throwableID;
        this.type = type;
        this.options = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
        // The entity type is registered before the item because the item is constructed with it.
        this.entityType = EntityRegistry.registerGadget(this);
        // The item is registered under the "thematic" namespace with throwableID as its path, and
        // each stack holds at most one.
        this.item = ItemRegistry.registerItem(new ThematicGadgetItem(throwableID, new FabricItemSettings().maxCount(1), entityType, this), class_2960.method_43902("thematic", throwableID));
        ItemRegistry.equips.add(item);
    }

    public class_1792 getItem() {
        return item;
    }
    public class_1299<ThrowableEntity> getEntityType() {
        return entityType;
    }

    @Override
    public String toString() {
        return throwableID;
    }

    /**
     * Both types end by applying a cooldown, so a USE gadget is throttled even when its use hook
     * does nothing.
     */
    public void useGadget(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1799 itemStack) {
        if (this.type.equals(Type.THROW)) {
            ThrowableEntity thrown = item.createThrowable(player.method_37908(), itemStack, player);
            thrown.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 4.0f, 1.0f);
            // The throwable is placed at the player's x and z, and 0.1 below the player's
            // method_23320 value.
            thrown.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
            thrown.method_7432(player);
            player.method_37908().method_8649(thrown);
        }
        if (this.type.equals(Type.USE)) {
            use(armor, armorStack, player, itemStack);
        }
        // cooldown(player) is rounded to the nearest long, and Math.toIntExact throws
        // ArithmeticException if that falls outside int range. For example, a base cooldown of 40
        // with a utility factor of 0.75 gives 30.0, so 30.
        int cooldown = (int) Math.toIntExact(Math.round(cooldown(player)));
        player.method_7357().method_7906(itemStack.method_7909(), cooldown);
    }

    /**
     * Empty by default; subclasses override it to give USE gadgets their behaviour.
     */
    public void use(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1799 itemStack) {}

    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        // The hit is refused, with false and no damage, only when both victim and attacker are
        // class_1309 and thematic$canHit rejects the pair. Non-living victims are always damaged.
        if (entityHitResult.method_17782() instanceof class_1309 victimLiving && attacker instanceof class_1309 attackerLiving)
            if (!victimLiving.thematic$canHit(attackerLiving)) {
                return false;
            }

        class_1297 entity = entityHitResult.method_17782();
        float damage = calculateDamage(attacker);
        // The damage source is built from both the projectile and the attacker through
        // method_48811.
        class_1282 damageSource = entity.method_48923().method_48811(projectile, attacker);
        entity.method_5643(damageSource, damage);

        return true;
    }

    public void onCollision(ThrowableEntity projectile, class_239 hitResult) {}

    public void onBlockHit(class_3965 blockHitResult) {}

    protected float calculateDamage(class_1297 attacker) {
        // 动态获取选项，确保数据是最新的
        ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
        
        // Players get the base damage scaled by their UTILITY attack value. For example, option
        // damage 0 with an attack factor of 1.5 gives 3.0 × 1.5 = 4.5. Other attackers get the
        // unscaled base.
        if (attacker instanceof class_1657 player) {
            double baseDamage = currentOptions.damage() > 0 ? currentOptions.damage() : damage;
            return (float) (baseDamage * ThematicHelper.getAttack(player, ThematicArmor.FIGHTING_TYPE.UTILITY));
        }
        return (float) (currentOptions.damage() > 0 ? currentOptions.damage() : damage);
    }

    public double cooldown(class_1657 player) {
        // 动态获取选项，确保数据是最新的
        ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
        // There is no fallback here, so a base cooldown of 0 always yields a cooldown of 0.
        double baseCooldown = currentOptions.cooldown();
        return baseCooldown * ThematicHelper.getUtility(player);
    }

    public double radius() {
        // 动态获取选项，确保数据是最新的
        ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
        // A positive radius is truncated to a whole number, so 4.7 gives 4.0. A radius of zero or
        // less gives 3.
        return currentOptions.radius() > 0 ? (int)currentOptions.radius() : 3;
    }

    public double duration() {
        // 动态获取选项，确保数据是最新的
        ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
        // Duration is counted in units of 20 ticks. A missing or non-positive value gives 6 × 20 =
        // 120, and 2.5 gives 50.
        double duration = currentOptions.duration() > 0 ? currentOptions.duration() : 6;
        return duration * 20;
    }

    public double amplifier() {
        // 动态获取选项，确保数据是最新的
        ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
        // A non-positive amplifier falls back to 2.
        return currentOptions.amplifier() > 0 ? currentOptions.amplifier() : 2;
    }
    
    public boolean isDisabled() {
        // 动态获取选项，确保数据是最新的
        ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
        return currentOptions.disabled();
    }
    
    /**
     * Returns the constructor snapshot, which can differ from what the getters above read after
     * the defaults change.
     */
    public ProjectileOptions getOptions() { 
        return options; 
    }

    /**
     * Selects the branch taken in useGadget.
     */
    public enum Type {
        USE,
        THROW
    }
}
