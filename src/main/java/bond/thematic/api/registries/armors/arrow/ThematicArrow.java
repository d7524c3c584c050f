/*
 * Base for each arrow kind. The constructor looks up tuning options by the arrow's ID, then
 * registers an entity type and an item for it. createArrow passes this object to every new
 * ThematicArrowEntity, and the tick and hit methods take that entity back. Subclasses change
 * behaviour by overriding the empty hooks and onEntityHit. Damage, cooldown, radius, duration,
 * amplifier and disabled state are read from ProjectileDefaultsManager again on every call, while
 * options keeps only the values found at construction.
 */
package bond.thematic.api.registries.armors.arrow;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.projectile.ProjectileOptions;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.EntityRegistry;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

public abstract class ThematicArrow {
	private final String throwableID;
	private final float cooldown;
	private final class_1299<ThematicArrowEntity> entityType;
	private final ThematicArrowItem item;
	/**
	 * Holds only the most recent entity from createArrow; each call overwrites it, so with several
	 * arrows in flight it refers to the last one.
	 */
	public ThematicArrowEntity arrowEntity;
	public Random random = new Random();
	public boolean breakOnPlayerCollision = true;

	/**
	 * Fallback base damage, used by calculateDamage when the configured damage is zero or
	 * negative.
	 */
	protected float damage = 7.7f;

	/**
	 * Snapshot taken in the constructor; the getters below query the manager again instead of
	 * reading this.
	 */
	protected ProjectileOptions options;

	public ThematicArrow(String throwableID, float cooldown) {
		this.throwableID = throwableID;
		this.cooldown = cooldown;

		this.options = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);

		// this is passed before item is assigned, so getItem still returns null while
		// registerArrow runs.
		this.entityType = EntityRegistry.registerArrow(this);
		this.item = ItemRegistry.registerItem(
				new ThematicArrowItem(throwableID, new FabricItemSettings().maxCount(1), this.entityType, this),
				class_2960.method_43902("thematic", throwableID)
		);
		ItemRegistry.equips.add(this.item);

	}
	
	public class_1792 getItem() {
		return this.item;
	}
	
	public class_1299<ThematicArrowEntity> getEntityType() {
		return this.entityType;
	}

	public String toString() {
		return this.throwableID;
	}

	public void tick(ThematicArrowEntity entity) {}

	/**
	 * Builds a new entity bound to this arrow, the player and the stack, and stores it in
	 * arrowEntity before returning it.
	 */
	public ThematicArrowEntity createArrow(class_3218 serverWorld, class_1799 itemStack, class_1657 playerEntity) {
		this.arrowEntity =  new ThematicArrowEntity(this.entityType, serverWorld, playerEntity, itemStack, this);
		return this.arrowEntity;
	};

	public void use(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1799 itemStack) {}

	/**
	 * Returns false only when both sides are living and thematic$canHit refuses the attacker.
	 * Every other path returns true, even when no damage is dealt because the attacker is not
	 * living.
	 */
	public boolean onEntityHit(ThematicArrowEntity projectile, class_1297 attacker, class_3966 entityHitResult) {
		class_1297 entity = entityHitResult.method_17782();

		if(entity instanceof class_1309 victimLiving && attacker instanceof class_1309 attackerLiving) {
			if(!victimLiving.thematic$canHit(attackerLiving))
				return false;

			// With the poison_tipped ability active, four status effects are applied before the
			// damage: two lasting 50 and 40 at amplifier 1, and two lasting 35 at amplifier 20.
			if(AbilityUtils.isActive((class_1309) attacker, "poison_tipped")) {
				victimLiving.method_6092(new class_1293(ThematicStatusEffects.field_5899, 50, 1));
				victimLiving.method_6092(new class_1293(ThematicStatusEffects.field_5920, 40, 1));
				victimLiving.method_6092(new class_1293(ThematicStatusEffects.field_5909, 35, 20));
				victimLiving.method_6092(new class_1293(ThematicStatusEffects.field_5911, 35, 20));
			}
		}

		// Damage is computed for any attacker but dealt only when the attacker is living, using a
		// source built from both the projectile and the attacker.
		float damage = this.calculateDamage(attacker);
		if(attacker instanceof class_1309 livingEntity){
			entity.method_5643(entity.method_48923().method_48800(projectile, (class_1309) attacker), damage);
		}
		return true;
	};

	public void onCollision(class_1297 projectile, class_239 hitResult) {};
	
	public void onBlockHit(class_3965 blockHitResult) {}
	
	public enum Type {
		USE,
		THROW;
	}
	
	public String getThrowableID() {
		return this.throwableID;
	}
	
	/**
	 * Returns the constructor's cooldown, not the configured one that cooldown(player) uses.
	 */
	public double cooldown() {
		return this.cooldown;
	}

	/**
	 * Configured damage wins when it is above zero, otherwise the damage field is used, and player
	 * attackers then get scaled by their UTILITY attack factor. For example, a configured damage
	 * of 0 and a factor of 1.5 give 7.7 × 1.5 = 11.55, while a non-player attacker gets 7.7
	 * unscaled.
	 */
	protected float calculateDamage(class_1297 attacker){
		ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
		if(attacker instanceof class_1657 player){
			double baseDamage = currentOptions.damage() > 0 ? currentOptions.damage() : damage;

			return (float) (baseDamage * ThematicHelper.getAttack(player, ThematicArmor.FIGHTING_TYPE.UTILITY));
		}
		return (float) (currentOptions.damage() > 0 ? currentOptions.damage() : damage);
	}

	/**
	 * Returns the cooldown with utility bonus applied
	 * @param player The player for utility scaling bonus calculation
	 * @return The cooldown with utility adjustments
	 */
	public double cooldown(class_1657 player) {
		// Get current options from the manager
		ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
		// Unlike the other getters, this has no fallback, so a configured cooldown of 0 stays 0
		// whatever the utility value.
		double baseCooldown = currentOptions.cooldown();

		// For example, a configured 40 and a utility value of 0.8 give 32.
		return baseCooldown * ThematicHelper.getUtility(player);
	}

	public double radius() {
		ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
		// A configured radius of zero or less falls back to 2.
		return currentOptions.radius() > 0 ? currentOptions.radius() : 2;
	}

	public double duration() {
		ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
		// The configured value is in seconds and is returned in ticks at 20 per second. With no
		// positive value it falls back to 6 seconds, giving 120.
		double duration = currentOptions.duration() > 0 ? currentOptions.duration() : 6;
		return duration * 20;
	}

	public double amplifier() {
		ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
		// A configured amplifier of zero or less falls back to 1.
		return currentOptions.amplifier() > 0 ? currentOptions.amplifier() : 1;
	}

	public boolean isDisabled() {
		ProjectileOptions currentOptions = ProjectileDefaultsManager.getInstance().getDefaultsWithFallback(throwableID);
		return currentOptions.disabled();
	}

	public ProjectileOptions getOptions(){
		return this.options;
	}

	public float customSpeed() {
		return -1;
	}

	public boolean hasGlint(class_1799 stack) {
		return false;
	}

	public void appendTooltip(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
		
	}


    /**
     * Reports the public breakOnPlayerCollision field, which starts as true and can be changed on
     * the instance at any time.
     */
    public boolean shouldBreakOnPlayerCollision() {
        return breakOnPlayerCollision;
    }
}
