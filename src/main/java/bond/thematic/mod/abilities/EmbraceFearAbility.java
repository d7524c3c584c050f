/*
 * Timed ultimate ability that acts only while its holder also has a PowerChargeAbility with a
 * corps type set. Activation puts a freshly built embrace_fear head item on every nearby target
 * and stores a countdown under FEAR_EFFECT_KEY in that target's persistent data. A living-tick
 * listener registered in serverEvents counts that value down for every entity and clears the head
 * slot once it drops below zero. While active, each tick applies an effect to the targets, damages
 * them, strips GROUNDED and spawns a dome of particles in the corps' colour.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.FearEffectRenderLayer;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.DomeParticleData;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2394;
import net.minecraft.class_2497;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class EmbraceFearAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    /**
     * Key for the remaining fear time, stored as an integer tag; onActivate writes it and the tick
     * listener reads, decrements and removes it.
     */
    public static final String FEAR_EFFECT_KEY = "fear_effect";

    public EmbraceFearAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Targets are gathered again on every tick, so entities that walk into range
        // mid-activation are affected too.
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
        var chargeAbility = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
        // Without a charge ability, or with a null corps type, the tick does nothing at all.
        if (chargeAbility instanceof PowerChargeAbility powerCharge && powerCharge.getCorpsType() != null) {
            for (class_1309 target : targets) {
                // The amplifier is cast to int, so a configured 1.7 truncates to 1.
                target.method_6092(new class_1293(ThematicStatusEffects.field_5902, 30, (int) amplifier(playerEntity)));
                target.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                // GROUNDED is removed from each target on every active tick, but only when it is
                // present.
                if (target.method_6059(ThematicStatusEffects.GROUNDED)) {
                    target.method_6016(ThematicStatusEffects.GROUNDED);
                }
                spawnDomeParticle(playerEntity, target);
            }
        }
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
        var chargeAbility = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
        if (chargeAbility instanceof PowerChargeAbility powerCharge && powerCharge.getCorpsType() != null) {
            for (class_1309 target : targets) {
                // A new stack is built for each target, so no two targets share one item instance.
                class_1799 itemStack = ItemRegistry.getItem(new class_2960("thematic", "embrace_fear")).method_7854();
                // Two enchantments are added to the head item at level 1 each.
                itemStack.method_7978(class_1893.field_9113, 1);
                itemStack.method_7978(class_1893.field_9109, 1);
                // Any helmet the target was already wearing is dropped before being replaced.
                class_1799 wornHead = target.method_6118(class_1304.field_6169);
                // The drop is skipped when the slot is empty or already holds the fear item, so
                // reactivating on a target still wearing it does not drop a copy.
                if (!wornHead.method_7960() && !wornHead.method_31574(itemStack.method_7909())) {
                    target.method_5775(wornHead.method_7972());
                }
                target.method_5673(class_1304.field_6169, itemStack);
                PersistentDataComponent dataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(target);
                // The countdown starts at the ability's duration cast to int, for example 100.
                dataComponent.set(FEAR_EFFECT_KEY, class_2497.method_23247((int) duration(playerEntity)));
            }
        }
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        ITemporarilyActiveAbility.super.onDeactivate(player, armorStack);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // This listener runs for every living entity; entities without an integer tag under the
        // key are left alone.
        LivingTickCallback.EVENT.register(entity -> {
            PersistentDataComponent dataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(entity);
            var nbtValue = dataComponent.get(FEAR_EFFECT_KEY);
            if (nbtValue instanceof class_2497 nbtInt) {
                // Trace for a stored 100: ticks write 99, 98 and so on down to -1, and the next
                // tick removes the key, so the head slot clears about 102 ticks after activation.
                if (nbtInt.method_10701() < 0) {
                    dataComponent.remove(FEAR_EFFECT_KEY);
                    // The slot is set to empty whatever it holds now; the helmet dropped at
                    // activation is not put back.
                    entity.method_5673(class_1304.field_6169, class_1799.field_8037);
                } else {
                    dataComponent.set(FEAR_EFFECT_KEY, class_2497.method_23247(nbtInt.method_10701() - 1));
                }
            }
        });
    }

    // Spawns a dome of corps-specific particles around the target
    private void spawnDomeParticle(class_1657 playerEntity, class_1309 target) {
        if (ThematicParticleSystems.DOME_PARTICLE_SYSTEM == null) {
            return; // Particle system not initialized yet
        }

        class_2394 particleEffect = getCorpsParticleEffect(playerEntity);

        // Both size arguments scale with range, for example range 16 gives 4.0 and 2.0; 60 is
        // passed as the final argument.
        DomeParticleData domeData = DomeParticleData.fullDome(
                particleEffect,
                (float) range(playerEntity) / 4.0f,
                (float) range(playerEntity) / 8.0f,
                60
        );

        ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(
                playerEntity.method_37908(),
                target.method_19538(),
                domeData
        );
    }

    private class_2394 getCorpsParticleEffect(class_1657 playerEntity) {
        var chargeAbility = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
        if (chargeAbility instanceof PowerChargeAbility powerCharge) {
            CorpsType corpsType = powerCharge.getCorpsType();
            if (corpsType != null) {
                return corpsType.getParticleType();
            }
        }
        // YELLOW is the fallback when there is no charge ability or corps type, though
        // onActiveTick only reaches here after it has checked for a corps type.
        return CorpsType.YELLOW.getParticleType();
    }

    @Override
    @Nullable
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(final ThematicArmorRenderer armorRenderer) {
        // A new FearEffectRenderLayer keyed to this ability's id is built on each call.
        return new FearEffectRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
