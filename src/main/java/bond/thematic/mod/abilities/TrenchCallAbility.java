/*
 * Press-and-tick summon ability. Pressing flips a per-player "trench_call_ready" flag, and
 * isBlocked refuses use unless an AquamanTrident is in the field_6173 slot. While the flag is set
 * and the cooldown is zero, onTick waits for the trident plus method_6115. It then clears the
 * flag, starts the cooldown and spawns up to four scaled mobs that carry the owner's UUID in
 * persistent data. Each mob's goals are replaced: a despawn timer, and two target goals that read
 * that stored UUID to spare the owner's side and copy the owner's fights.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.PositionParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.AquamanTrident;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1551;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4051;
import net.minecraft.class_5134;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

public class TrenchCallAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public TrenchCallAbility(String id) { super(id, IAbilityLike.AbilityType.PRESS); }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 itemStack) {
        boolean bool = AbilityUtils.getBoolean(playerEntity, "trench_call_ready");
        AbilityUtils.storeBoolean(playerEntity, "trench_call_ready", !bool);

        // bool is the value before the flip, so false means the call was just armed; only arming
        // plays the sound.
        if(!bool) {
            playerEntity.method_7353(class_2561.method_43471("ability.thematic.trench_call.ready"), true);
            playerEntity.method_17356(class_3417.field_14717, class_3419.field_15248, 1.0F, 1.0F);
        } else {
            playerEntity.method_7353(class_2561.method_43471("ability.thematic.trench_call.cancelled"), true);
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 itemStack) {
        return IPressableAbility.super.canPress(playerEntity, itemStack);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1799 itemStack = livingEntity.method_6118(class_1304.field_6173);

        if(!(itemStack.method_7909() instanceof AquamanTrident)) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 playerEntity, @NotNull class_1799 itemStack) {
        // Uses >= 0, so ticking continues at zero cooldown even when the flag is off.
        return AbilityUtils.getBoolean(playerEntity, "trench_call_ready") || getCooldown(playerEntity) >= 0;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 itemStack, boolean tickCooldown) {
        double cooldown = getCooldown(playerEntity);

        // The cooldown is decremented here, and no summon can fire while it is positive.
        if(cooldown > 0) {
            decrementCooldown(playerEntity);
            return;
        }

        boolean bool = AbilityUtils.getBoolean(playerEntity, "trench_call_ready");

        if(!bool) {
            return;
        }

        class_1799 mainHandItem = playerEntity.method_6118(class_1304.field_6173);

        if(mainHandItem.method_7909() instanceof AquamanTrident && playerEntity.method_6115()) {
            // The summon itself runs only where field_9236 is false.
            if(playerEntity.method_37908().field_9236) return;
            playerEntity.method_5783(class_3417.field_14698, 1.0F, 1.0F);

            ThematicParticleSystems.ARC.spawn(playerEntity.method_37908(), playerEntity.method_33571(), new PositionParticle(playerEntity.method_5720().field_1352, playerEntity.method_5720().field_1351, playerEntity.method_5720().field_1350));

            // The flag is cleared and the cooldown started before spawning, so the next tick takes
            // the cooldown branch instead of summoning again.
            AbilityUtils.storeBoolean(playerEntity, "trench_call_ready", false);
            setActive(playerEntity, cooldown(playerEntity), false);

            for(int i = 0; i < 4; i++) {
                // A null result skips only that mob; the loop still tries all four.
                class_1551 drownedEntity = (class_1551) class_1299.field_6123.method_5883(playerEntity.method_37908());
                if(drownedEntity == null) continue;

                drownedEntity.method_23327(playerEntity.method_23317(), playerEntity.method_23320(), playerEntity.method_23321());
                // Passes the look vector scaled by 2 to method_18799.
                drownedEntity.method_18799(playerEntity.method_5720().method_1021(2));

                PersistentDataComponent component = EntityComponents.PERSISTENT_DATA_COMPONENT.get(drownedEntity);
                // The owner is stored as the string form of method_5845; both target goals below
                // parse or compare this entry.
                component.set("ownerUUID", class_2519.method_23256(playerEntity.method_5845()));

                // Removing every existing goal from both selectors means only the goals added
                // below drive the mob.
                drownedEntity.field_6201.method_35113((goal) -> true);
                drownedEntity.field_6185.method_35113((goal) -> true);

                // Dividing by 20 and then multiplying by 20 leaves the duration truncated to an
                // int: 600.0 gives 600, 599.7 gives 599.
                int durationInTicks = (int) ((duration(playerEntity) / 20.0) * 20);
                drownedEntity.field_6201.method_6277(0, new DespawnTimerGoal(drownedEntity, durationInTicks));
                drownedEntity.field_6201.method_6277(1, new class_1366(drownedEntity, 1.0D, true));
                drownedEntity.field_6201.method_6277(2, new class_1379(drownedEntity, 1.0D));
                drownedEntity.field_6201.method_6277(3, new class_1361(drownedEntity, class_1657.class, 8.0F));
                drownedEntity.field_6201.method_6277(3, new class_1376(drownedEntity));

                // Attack gets amplifier, armor gets damage and health gets duration/20; a duration
                // of 600 adds 30 health.
                drownedEntity.method_5996(class_5134.field_23721).method_26837(new class_1322("trench_call_attack", amplifier(playerEntity), class_1322.class_1323.field_6328));
                drownedEntity.method_5996(class_5134.field_23724).method_26837(new class_1322("trench_call_armor", damage(playerEntity), class_1322.class_1323.field_6328));
                drownedEntity.method_5996(class_5134.field_23716).method_26837(new class_1322("trench_call_health", duration(playerEntity) / 20.0, class_1322.class_1323.field_6328));

                // Never target the owner, the owner's teammates or other summons of the same owner
                drownedEntity.field_6185.method_6277(1, new class_1400<>(drownedEntity, class_1309.class, 0, true, false, (livingEntity) -> {
                    // Compares both by identity and by method_5667, so a different instance of the
                    // owner is also excluded.
                    if (livingEntity == playerEntity || livingEntity.method_5667().equals(playerEntity.method_5667())) {
                        return false;
                    }

                    if (playerEntity.method_5722(livingEntity)) {
                        return false;
                    }

                    PersistentDataComponent data = EntityComponents.PERSISTENT_DATA_COMPONENT.get(livingEntity);
                    class_2520 nbtElement = data.get("ownerUUID");

                    // Any mob whose stored owner string equals this player's method_5845 is
                    // skipped, which covers every summon of the same player.
                    if(nbtElement != null && nbtElement.method_10714().equals(playerEntity.method_5845())) {
                        return false;
                    }

                    return true;
                }));
                drownedEntity.field_6185.method_6277(2, new TrenchCallAbility.CopyOwnerTargetGoal<>(drownedEntity, class_1309.class));
                drownedEntity.field_6185.method_6277(3, new class_1399(drownedEntity, new Class[0]));

                // An Integer.MAX_VALUE duration outlasts the despawn timer.
                drownedEntity.method_6092(new class_1293(ThematicStatusEffects.field_5918, Integer.MAX_VALUE));

                // The head item is set only if method_18397 accepts it.
                if(drownedEntity.method_18397(new class_1799(class_1802.field_8283))) {
                    drownedEntity.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
                }

                // Target scales are set before the mob is added to the world: 1.75 base, 8
                // defense, 2 attack, 2.25 reach and 0 falling.
                ScaleTypes.BASE.getScaleData(drownedEntity).setTargetScale(1.75F);
                ScaleTypes.DEFENSE.getScaleData(drownedEntity).setTargetScale(8.0F);
                ScaleTypes.ATTACK.getScaleData(drownedEntity).setTargetScale(2.0F);
                ScaleTypes.REACH.getScaleData(drownedEntity).setTargetScale(2.25F);
                ScaleTypes.FALLING.getScaleData(drownedEntity).setTargetScale(0.0F);

                playerEntity.method_37908().method_8649(drownedEntity);
            }
        }
    }

    @Override
    public class_2561 suffix(class_1657 playerEntity) {
        boolean isReady = AbilityUtils.getBoolean(playerEntity, "trench_call_ready");
        // READY appears only when armed and off cooldown; otherwise the inherited suffix is used.
        if(isReady && getCooldown(playerEntity) <= 0) {
            return class_2561.method_30163(" (READY)").method_27661().method_27692(class_124.field_1065);
        }

        return super.suffix(playerEntity);
    }

    /**
     * All three overridden checks return true, so the goal starts and keeps running; its tick
     * counter calls method_31472 on the mob once maxTick is passed.
     */
    private static class DespawnTimerGoal extends class_1352 {
        private final class_1308 entity;
        private int currentTick;
        private final int maxTick;

        public DespawnTimerGoal(class_1308 entity, int maxTick) {
            this.entity = entity;
            this.maxTick = maxTick;
        }

        @Override
        public boolean method_6264() {
            return true;
        }

        @Override
        public boolean method_6266()
        {
            return true;
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        @Override
        public void method_6268() {
            // The post-increment compares the old count: with maxTick 200, the calls that see 0 to
            // 199 pass and the 201st call removes the mob; maxTick 0 removes it on the first call.
            if (this.currentTick++ >= this.maxTick) {
                entity.method_31472();
            }
        }
    }

    /**
     * Target goal that takes its target from the owner found through the stored UUID; the
     * constructor narrows its control flags to class_4134.field_18408.
     */
    private static class CopyOwnerTargetGoal<T extends class_1309> extends class_1400<T> {
        private final class_1551 drowned;

        public CopyOwnerTargetGoal(class_1551 drowned, Class<T> entityClass) {
            super(drowned, entityClass, false);
            this.drowned = drowned;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
        }

        @Override
        public boolean method_6264() {
            class_1309 owner = this.getOwner();
            if (owner == null) {
                return false;
            }
            class_1309 attacking = owner.method_6052();
            class_1309 attacker = owner.method_6065();
            // Starts only if the owner resolves and either the owner's method_6052 entity or its
            // method_6065 entity passes method_6328 with field_18092.
            return attacking != null && this.method_6328(attacking, class_4051.field_18092) ||
                    attacker != null && this.method_6328(attacker, class_4051.field_18092);
        }

        @Override
        public void method_6269() {
            class_1309 owner = this.getOwner();
            if (owner != null) {
                class_1309 attacking = owner.method_6052();
                class_1309 attacker = owner.method_6065();

                // The method_6052 entity wins over the method_6065 one when both pass; field_6644
                // is set before super.method_6269 so the inherited start sees the chosen target.
                if (attacking != null && this.method_6328(attacking, class_4051.field_18092)) {
                    this.field_6644 = attacking;
                } else if (attacker != null && this.method_6328(attacker, class_4051.field_18092)) {
                    this.field_6644 = attacker;
                }
            }
            super.method_6269();
        }

        private class_1309 getOwner() {
            PersistentDataComponent data = EntityComponents.PERSISTENT_DATA_COMPONENT.get(this.drowned);
            class_2520 nbtElement = data.get("ownerUUID");

            if(nbtElement != null) {
                try {
                    // A malformed stored string throws IllegalArgumentException, which is turned
                    // into null so the goal does not start.
                    UUID uuid = UUID.fromString(nbtElement.method_10714());
                    return this.drowned.method_37908().method_18470(uuid);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }

            return null;
        }
    }
}
