/*
 * Gives a passive speed ability two jobs. On each SwingHandCallback event while the ability is not
 * on cooldown, a one-in-three roll makes the player strike the first target from aoeTargets that
 * is neither the player nor a MirageEntity, then puts the ability on cooldown. On ticks in a
 * class_3218 world it reads the current speed from the SPEED component. That speed drives timed
 * run-in and running sounds and adds a step-height scale above speed 3. The same tick also ticks
 * the LIGHTNING component while a mirage exists. Sound choice follows the ability options, falling
 * back to built-in sounds.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.SwingHandCallback;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.lightning.LightningComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.MirageEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

public class SuperSpeedAbility extends ThematicAbility implements ITickableAbility {
    public SuperSpeedAbility(String abilityId){
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }
    
    /**
     * Ticks to wait after the run-in sound before another sound may play.
     */
    private static final int SOUND_DURATION_TICKS = 18;
    /**
     * Ticks between repeated running sounds while movement continues.
     */
    private static final int RUNNING_INTERVAL_TICKS = 48;
    
    /**
     * Both timers are fields of the ability object, not stored per player, so every player ticking
     * this instance shares them.
     */
    private boolean wasMovingLastTick = false;
    private long nextSoundPlayTime = 0;
    
    @Override
    public void serverEvents() {
        super.serverEvents();
        
        SwingHandCallback.EVENT.register(((armor, armorStack, player, hand) -> {
            if (AbilityUtils.hasAbility(player, getId()) && !AbilityUtils.isOnCooldown(player, getId())) {
                // nextInt(3) == 0 gives one chance in three per event.
                if (Thematic.random().nextInt(3) == 0) {
                    double range = range(player);
                    List<class_1309> targets = AbilityUtils.aoeTargets(player, range);
                    
                    // Strike the first nearby target that is neither the player nor a mirage
                    for (class_1309 target : targets) {
                        if (target != player && !(target instanceof MirageEntity)) {
                            player.method_7324(target);
                            // Reached only after a strike, so a roll that finds no valid target
                            // leaves the ability off cooldown.
                            AbilityUtils.setActive(player, getId(), cooldown(player), false);
                            break;
                        }
                    }
                }
            }
            // Returns false on every path.
            return false;
        }));
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // The cooldown only drains on ticks where the caller passes tickCooldown as true.
        if (tickCooldown) decrementCooldown(playerEntity);

        // Everything below needs a class_3218 world; together with shouldTick it only runs where
        // field_9236 is false.
        if (playerEntity.method_37908() instanceof class_3218) {
            double currentSpeed = EntityComponents.SPEED.get(playerEntity).getCurrentSpeed();

            handleMovementSounds(playerEntity, currentSpeed);

            // Above speed 3 a STEP_HEIGHT scale of 2 is added under the key "step_height_" plus
            // the ability id; at or below 3 the same key is removed.
            if (EntityComponents.SPEED.get(playerEntity).getCurrentSpeed() > 3) {
                ThematicHelper.addTemporaryScale(playerEntity, "step_height_" + getId(), 
                    new ScaleTypeInstance(ScaleTypes.STEP_HEIGHT, 2));
            } else {
                ThematicHelper.removeTemporaryScale(playerEntity, "step_height_" + getId());
            }
            
            if (EntityComponents.SPEED.get(playerEntity).hasMirage()) {
                LightningComponent component = EntityComponents.LIGHTNING.get(playerEntity);
                component.tick();
            }
        }
    }
    
    private void handleMovementSounds(class_1657 player, double currentSpeed) {
        long currentTime = player.method_37908().method_8510();
        // Speeds above 0.05 count as moving; the time from method_8510 is compared against
        // nextSoundPlayTime.
        boolean isMoving = currentSpeed > 0.05;
        boolean justStartedMoving = isMoving && !wasMovingLastTick;
        
        // While the timer is pending nothing plays, yet wasMovingLastTick is still updated below.
        // A start of movement during that wait therefore never plays the run-in sound; the running
        // sound follows once the timer passes.
        if (currentTime >= nextSoundPlayTime) {
            if (justStartedMoving) {
                class_3414 runInSound = getRunInSound();
                playWorldSound(player, runInSound, 50);
                // E.g. starting to move at time 1000 plays the run-in sound at volume 50 and holds
                // further sounds until 1018. Continued movement then plays the running sound at
                // volume 20 at 1018, 1066, 1114 and so on.
                nextSoundPlayTime = currentTime + SOUND_DURATION_TICKS;
            } else if (isMoving) {
                class_3414 runningSound = getRunningSound();
                playWorldSound(player, runningSound, 20);
                nextSoundPlayTime = currentTime + RUNNING_INTERVAL_TICKS;
            }
        }
        
        wasMovingLastTick = isMoving;
    }

    private void playWorldSound(class_1657 player, class_3414 soundEvent, int volume) {
        // Volume is passed in hundredths, so 50 becomes 0.5f.
        try {
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                soundEvent, class_3419.field_15248, volume / 100f, 1.0f);
        } catch (Exception e) {
            // If the world call throws, the inherited playSound is used with the raw integer
            // volume.
            playSound(player, soundEvent, volume);
        }
    }
    
    private class_3414 getRunInSound() {
        // Options are read on each call, and a registered custom sound found through them wins
        // over the built-in RUN_IN.
        String soundId = getSoundId("run_in");
        if (soundId != null) {
            class_3414 customSound = getCustomSound(soundId);
            if (customSound != null) {
                return customSound;
            }
        }
        
        return ThematicSounds.RUN_IN;
    }
    
    private class_3414 getRunningSound() {
        String soundId = getSoundId("running");
        if (soundId != null) {
            class_3414 customSound = getCustomSound(soundId);
            if (customSound != null) {
                return customSound;
            }
        }
        
        return ThematicSounds.RUNNING;
    }
    
    /**
     * Lookup order is an explicit "<type>_sound" option, then "<sound_prefix>_<type>", e.g. prefix
     * "fast" with type "running" gives "fast_running". Returns null when neither option is set.
     */
    private String getSoundId(String soundType) {
        String customSoundId = options().getString(soundType + "_sound");
        if (customSoundId != null) {
            return customSoundId;
        }
        
        String soundPrefix = options().getString("sound_prefix");
        if (soundPrefix != null) {
            return soundPrefix + "_" + soundType;
        }
        
        return null;
    }

    private class_3414 getCustomSound(String soundId) {
        try {
            class_2960 soundIdentifier;
            
            // Ids containing a colon are parsed whole; bare ids go under the "thematic" namespace,
            // e.g. "fast_running" becomes thematic:fast_running.
            if (soundId.contains(":")) {
                soundIdentifier = class_2960.method_12829(soundId);
            } else {
                soundIdentifier = new class_2960("thematic", soundId);
            }
            
            // An id that class_7923.field_41172 does not report through method_10250 yields null,
            // as does any exception, so both callers fall back to the built-in sounds.
            if (soundIdentifier != null && class_7923.field_41172.method_10250(soundIdentifier)) {
                return class_7923.field_41172.method_10223(soundIdentifier);
            }
        } catch (Exception e) {
            Thematic.LOGGER.debug("Failed to load custom sound: {}", soundId);
        }
        
        return null;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks only while field_9236 is false.
        return !player.method_37908().field_9236;
    }
}
