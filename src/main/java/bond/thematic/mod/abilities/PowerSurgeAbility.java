/*
 * Runs a delayed area burst for a corps. A press first checks for an empty offhand slot and for
 * this corps's "charge" ability on the player's armor. It then starts the cooldown, puts an
 * enchanted corps battery in the offhand and plays the "brightest.day" animation. After 400 ms a
 * scheduled task puts back the saved offhand stack and runs triggerSurge within the ability's
 * range. triggerSurge buffs the player, spawns particles and sound, and knocks back, damages and,
 * for GREEN or YELLOW only, flashes each hittable living entity in the box.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.effect.PushEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Surge Ability
 * 
 * 1. Requires an empty offhand and the Corps charge ability on the armor.
 * 2. Saves current offhand item.
 * 3. Equips player with an enchanted Battery of their Corps and triggers an animation.
 * 4. After a short delay, returns the saved item to the player.
 * 5. Pushes, damages and flashes all nearby entities around them.
 */
public class PowerSurgeAbility extends ThematicAbility implements IPressableAbility {
    
    /**
     * Decides which battery item is handed out, which charge ability is required, the particle
     * type and which flash effect, if any, is applied.
     */
    private final CorpsType corpsType;
    
    /**
     * Creates a surge ability with the specified ID and default green corps
     */
    public PowerSurgeAbility(String abilityId) {
        // With only an id, the ability acts as GREEN.
        this(abilityId, CorpsType.GREEN);
    }
    
    /**
     * Creates a surge ability with the specified ID and corps type
     */
    public PowerSurgeAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // A null corps falls back to GREEN so that later calls on corpsType never see null.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }
    
    /**
     * Create a surge ability for a Corps
     */
    public static PowerSurgeAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) { corpsType = CorpsType.GREEN; }
        // The id comes from the corps and the fixed name "surge", in the same way the charge
        // lookup builds its id from "charge".
        return new PowerSurgeAbility(corpsType.createAbilityId("surge"), corpsType);
    }
    
    @Override
    public void serverEvents() {
        // Only delegates, so the scheduled "surge" task depends on whatever the superclass sets up
        // here.
        super.serverEvents();
    }
    
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // onPress has no client check of its own, so side filtering relies on canPress.
        press(playerEntity, armorStack);
    }
    
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
    
    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) { // Give player battery, trigger animation
        if (playerEntity == null || armorStack == null || playerEntity.method_37908() == null) { return; }
        // Each guard returns before the cooldown is set, so a failed press costs nothing.
        if (this.getCooldown(playerEntity) > 0) { return; } // Check if on cooldown

        // The battery needs the offhand slot free. A held item blocks the whole ability.
        if (!playerEntity.method_6118(class_1304.field_6171).method_7960()) { return; }

        PowerChargeAbility powerCharge = getPowerChargeAbility(playerEntity);
        // The charge ability is only a gate here. Its result is not used further.
        if (powerCharge == null) { return; }

        // The cooldown is set before the delay, so a second press during the 400 ms window fails
        // the cooldown check.
        AbilityUtils.setCooldown(playerEntity, this.cooldown(playerEntity), this.getId());

        // This is captured before the battery is equipped and is what the delayed task puts back.
        class_1799 originalOffhand = playerEntity.method_6079();

        // When the corps has no block item, the offhand stays empty, but the animation and surge
        // still run.
        if (corpsType.getBlockItem() != null) {
            class_1799 batteryStack = corpsType.getBlockItem().method_7854();
            // The battery gets the enchantment at level 9, set on this fresh stack.
            batteryStack.method_7978(class_1893.field_9113, 9);

            playerEntity.method_5673(class_1304.field_6171, batteryStack);
        }

        AnimationManager.triggerAnimation(playerEntity, "brightest.day");

        // The radius is read when the task runs, 400 ms later, not at the time of the press.
        scheduleTaskMilliseconds("surge", 400L, server -> { // Delayed task is in milliseconds
            playerEntity.method_5673(class_1304.field_6171, originalOffhand);

            float radius = (float) range(playerEntity);
            this.triggerSurge(playerEntity, radius);
        });
    }
    
    /**
     * Get the corps power charger ability from the player's armor
     */
    private PowerChargeAbility getPowerChargeAbility(class_1657 playerEntity) {
        // Returns null when there is no player, no armor, or no ability under this corps's
        // "charge" id of the PowerChargeAbility type.
        if (playerEntity == null) return null;
        
        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        if (armor == null) return null;
        
        String chargeAbilityId = corpsType.createAbilityId("charge");
        ThematicAbility ability = armor.getAbility(chargeAbilityId);
        
        return ability instanceof PowerChargeAbility ? (PowerChargeAbility) ability : null;
    }
    
    /**
     * Execute the surge effect
     */
    private void triggerSurge(@NotNull class_1657 playerEntity, float radius) {
        class_1937 world = playerEntity.method_37908();
        class_243 playerPos = playerEntity.method_19538();

        // The owner gets field_5907 at amplifier 99 for the ability's duration. The duration is
        // cast to int, so fractions are dropped.
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, (int) this.duration(playerEntity), 99), null);

        // The particle ring is skipped when the system is not registered, but the rest of the
        // surge still happens.
        if (ThematicParticleSystems.CORPS_SURGE_SYSTEM != null) {
            CircleParticle particle = new CircleParticle(3f, radius, 100, corpsType.getParticleType());
            ThematicParticleSystems.CORPS_SURGE_SYSTEM.spawn(world, playerPos, particle);
        }

        // The pitch varies randomly from 0.8 up to 1.2.
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_14917, class_3419.field_15248, 1.0F, 0.8F + Thematic.random.nextFloat() * 0.4F);
        
        // The search area is the player's box grown by the radius on every side, so its corners
        // reach farther than the radius.
        class_238 impactBox = playerEntity.method_5829().method_1014(radius);

        // The player and anything AbilityUtils.canHit rejects are left out before any effect is
        // applied.
        List<class_1309> affectedEntities = world.method_8390(class_1309.class, impactBox,
                entity -> entity != playerEntity && AbilityUtils.canHit(playerEntity, entity));
        
        // Apply effects, push entities
        for (class_1309 target : affectedEntities) {
            class_243 knockbackDirection = target.method_19538().method_1020(playerPos).method_1029();
            double distance = target.method_19538().method_1022(playerPos);
            // Strength falls off linearly from 1.5 at the centre. For example, with radius 8, a
            // target 4 blocks away gets 1.5 * (1 - 0.5) = 0.75.
            double knockbackStrength = 1.5 * (1.0 - distance / radius);

            // Only the horizontal parts are scaled. The vertical push is a fixed 0.5 whatever the
            // distance.
            target.method_5762(knockbackDirection.field_1352 * knockbackStrength, 0.5,
                    knockbackDirection.field_1350 * knockbackStrength);
            // Setting field_6037 makes sure the new velocity reaches the target.
            target.field_6037 = true;


            applyCorpsEffects(playerEntity, target);
        }

        // This effect is applied once, after every target has been handled, at amplifier 2 for the
        // same duration.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.RECHARGE,
                (int) this.duration(playerEntity), 2, false, false, true));
    }
    
    /**
     * Apply corp-specific effects to entities
     */
    private void applyCorpsEffects(@NotNull class_1657 attacker, @NotNull class_1309 target) { // Pushes, damages and applies flash
        // Each target also gets the shared PushEffect, on top of the scaled knockback above.
        PushEffect pushEffect = new PushEffect();
        pushEffect.effect(attacker, target); // Basic knockback

        // Apply damage
        target.method_5643(target.method_48923().method_48802(attacker), (float) this.damage(attacker));

        // Apply flash effect based on corpsType
        if (this.corpsType.equals(CorpsType.GREEN)) {
            // Only GREEN and YELLOW have a flash effect. Any other corps gets push and damage
            // only.
            target.method_37222(new class_1293(ThematicStatusEffects.GREEN_FLASHED,
                    (int) this.duration(attacker), 1, false, false), attacker);
        }
        if (this.corpsType.equals(CorpsType.YELLOW)) {
            target.method_37222(new class_1293(ThematicStatusEffects.YELLOW_FLASHED,
                    (int) this.duration(attacker), 1, false, false), attacker);
        }
    }
}
