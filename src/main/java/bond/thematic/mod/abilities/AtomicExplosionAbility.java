/*
 * Stores up the damage a player takes and releases it as an explosion. A damage listener adds
 * every incoming amount to the player's "atomic_damage" value, and the ability stays blocked until
 * that value reaches damage(player), which acts as a charge threshold. A press starts the
 * cooldown, plays the "roar" animation and detonates. Detonation clears the charge, explodes with
 * power range(player), and pushes nearby entities away while calling method_20803 on them. onTick
 * and display read the same stored value to draw a charge bar and tint the ability name.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.BarType;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3545;
import net.minecraft.class_5250;

import org.jetbrains.annotations.NotNull;

public class AtomicExplosionAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public AtomicExplosionAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // This counts for every player, not only holders of this ability, and only where
        // method_8608() is false; returning true means this listener never cancels the damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_1657 player && !entity.method_37908().method_8608()) {
                double current = AbilityUtils.getDouble(player, "atomic_damage");
                AbilityUtils.storeDouble(player, "atomic_damage", current + amount);
            }

            return true;
        });
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        setCooldown(playerEntity, cooldown(playerEntity));
        AbilityUtils.triggerAnimation(playerEntity, "roar");
        this.detonate(playerEntity);

    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // For example, with a threshold of 40, a stored 25 keeps the ability blocked, and 40 or
        // more frees it.
        return AbilityUtils.getDouble(livingEntity, "atomic_damage") < damage(livingEntity);
    }

    private void detonate(class_1657 player) {
        // The charge is reset before the explosion, so the next charge starts from zero.
        AbilityUtils.storeDouble(player, "atomic_damage", 0);
        class_1937 world = player.method_37908();
        class_243 pos = player.method_19538();

        world.method_8437(player, pos.field_1352, pos.field_1351 + 1, pos.field_1350, (float)range(player), class_1937.class_7867.field_40888);

        ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(world, pos, new DomeParticleData(ThematicParticleTypes.field_11240, (float) range(player), (float) range(player), 80, DomeParticleData.DomeEffectType.FULL_DOME));
        // Targets are gathered one block beyond the explosion power value.
        List<class_1309> targets = AbilityUtils.aoeTargets(player, (float) range(player) + 1);
        for (class_1309 target : targets) {
            target.method_20803((int) duration(player));
            // This is a push of length 1.5 away from the player, of which only x and z are used. A
            // target offset by (3, 0, 4) gets (0.9, 0.6, 1.2) once the fixed vertical 0.6 is
            // added.
            class_243 knockback = target.method_19538().method_1020(player.method_19538()).method_1029().method_1021(1.5);
            target.method_5762(knockback.field_1352, 0.6, knockback.field_1350);
            target.field_6037 = true;
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (tickCooldown) {
            decrementCooldown(playerEntity);
        }
        // Damage tracker logic
        if (playerEntity.method_37908().field_9236) {
            double damage = AbilityUtils.getDouble(playerEntity, "atomic_damage");
            // This is the fraction of the threshold reached, capped at 1.
            double progress = Math.min(damage / damage(playerEntity), 1.0);

            BarComponent bars = EntityComponents.BAR.get(playerEntity);
            if (progress > 0.0) {
                bars.setCurrentlySelectedBar(BarType.DARK_RED);
                // The supplier returns the charge read on this tick and is replaced every tick
                // while progress is positive.
                bars.setBarValueSupplier(BarType.DARK_RED, () -> (int) damage);
                bars.setText(class_2561.method_43471(Math.round(damage) + " \u2665"));
                bars.setBarBoundsSupplier(BarType.DARK_RED, () -> new class_3545(0, (int) damage(playerEntity)));

            } else if (bars.getCurrentlySelectedBar() == BarType.DARK_RED) {
                bars.setCurrentlySelectedBar(BarType.SPEED);
            }
        }
    }

    @Override
    public class_2561 display(class_1657 playerEntity, boolean isBlocked) {
        class_5250 display = this.abilityName(playerEntity).method_27661();

        double damage = AbilityUtils.getDouble(playerEntity, "atomic_damage");
        double progress = Math.min(damage / damage(playerEntity), 1.0);

        // Red stays full while green and blue fade with progress: 0 gives 0xFFFFFF, 0.5 gives gb
        // 127 and 0xFF7F7F, and 1 gives 0xFF0000.
        int gb = (int) (255 * (1.0 - progress));
        int color = 0xFF0000 | (gb << 8) | gb;
        display.method_10862(class_2583.field_24360.method_36139(color));
        return display;
    }
}
