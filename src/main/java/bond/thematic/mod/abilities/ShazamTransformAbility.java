/*
 * Swaps the wearer's chest armor between a powered Shazam suit and its batson alt, triggered
 * either by pressing the ability or by sending the chat message SHAZAM. Both triggers lead to
 * performTransformation. It refuses to act while any ability on the current armor is cooling down;
 * otherwise it spawns a lightning ring, builds the replacement stack, carries the old stack's NBT
 * across and equips it. The powered-to-mortal direction records the armor id it left under
 * OriginalShazamVariant in the new stack's NBT. The reverse direction reads that key to pick which
 * alt to restore, falling back to the base shazam armor.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.LightningStunEntity;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShazamTransformAbility extends ThematicAbility implements IPressableAbility {

    public ShazamTransformAbility(@NotNull String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // The whole trimmed message must equal SHAZAM ignoring case, so "shazam " matches but "say
        // shazam" does not. The sender must also hold this ability, and the cooldown is set right
        // after the call whatever performTransformation decided.
        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            if (sender != null) {
                String messageText = message.method_46291().getString().trim();
                if (messageText.equalsIgnoreCase("SHAZAM") && AbilityUtils.hasAbility(sender, getId())) {
                    if (getCooldown(sender) <= 0) {
                        performTransformation(sender);
                        setCooldown(sender, cooldown(sender));
                    }
                }
            }
        });
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity == null || armorStack == null) return;

        // onPress sets no cooldown itself; that is left to the task scheduled at the end of
        // performTransformation.
        if (getCooldown(playerEntity) <= 0) {
            performTransformation(playerEntity);
        }
    }

    private void performTransformation(@NotNull class_1657 playerEntity) {
        // Only proceeds when the player's world is a class_3218; the bound world is reused to
        // spawn the lightning and play the sound.
        if (!(playerEntity.method_37908() instanceof class_3218 world)) return;

        // Get the player's current chest armor
        class_1799 currentArmorStack = playerEntity.method_6118(class_1304.field_6174);
        if (currentArmorStack.method_7960()) return;

        // Get the current armor using the helper
        ThematicArmor currentArmor = ThematicHelper.getArmor(playerEntity);
        if (currentArmor == null) return;

        String currentArmorId = currentArmor.getArmorId();
        // Batson form is detected in two ways: an ArmorAlt NBT tag equal to "batson", or an armor
        // id containing "batson". Anything else, including any non-batson Shazam alt, counts as
        // powered.
        boolean isBatson = false;

        // Check if current armor is a batson alt
        class_2487 currentNbt = currentArmorStack.method_7969();
        if (currentNbt != null && "batson".equals(currentNbt.method_10558("ArmorAlt"))) {
            isBatson = true;
        } else if (currentArmorId.contains("batson")) {
            isBatson = true;
        }

        // Check cooldowns of all abilities on current armor (returns early if blocked)
        if (hasAbilitiesOnCooldown(playerEntity, currentArmor)) {
            playerEntity.method_7353(class_2561.method_43470("⚡ Cannot transform while abilities are on cooldown! ⚡"), true);
            return;
        }

        // Create lightning effects
        createLightningEffects(playerEntity, world);

        // Determine what to transform into
        class_1799 newArmorStack;
        String transformMessage;

        // Powered to mortal always goes to the first alt of the registered shazam armor whose
        // identifier (via method_12832) contains "batson", whichever variant is worn. If that
        // armor or alt is missing, the method returns after the lightning has already spawned and
        // leaves the armor unchanged.
        if (!isBatson) {
            // Shazam -> mortal
            ThematicArmor shazamArmor = ArmorRegistry.getArmor("shazam");
            if (shazamArmor == null) return;

            // Find the batson alt of the Shazam armor
            ThematicArmorAlt batsonAlt = shazamArmor.getAlts().stream()
                    .filter(alt -> alt.getIdentifier().method_12832().contains("batson"))
                    .findFirst()
                    .orElse(null);

            if (batsonAlt == null) return;

            newArmorStack = createArmorStack(batsonAlt);

            // Preserve any custom NBT data from current armor
            preserveArmorNbt(currentArmorStack, newArmorStack);

            transformMessage = "⚡ SHAZAM! Returning to mortal form... ⚡";
        } else {
            String originalVariant = getOriginalShazamVariant(currentArmorStack);

            // A stored variant other than "shazam" is looked up as an alt. A missing key, a stored
            // "shazam", or an id with no registered alt all fall back to the base shazam armor.
            if (originalVariant != null && !originalVariant.equals("shazam")) {
                ThematicArmorAlt originalAlt = ArmorRegistry.getAlt(originalVariant);
                if (originalAlt != null) {
                    newArmorStack = createArmorStack(originalAlt);
                } else {
                    ThematicArmor shazamArmor = ArmorRegistry.getArmor("shazam");
                    if (shazamArmor == null) return;
                    newArmorStack = createArmorStack(shazamArmor);
                }
            } else {
                ThematicArmor shazamArmor = ArmorRegistry.getArmor("shazam");
                if (shazamArmor == null) return;
                newArmorStack = createArmorStack(shazamArmor);
            }

            // Preserve any custom NBT data from current armor
            preserveArmorNbt(currentArmorStack, newArmorStack);

            transformMessage = "⚡ SHAZAM! Powers activated! ⚡";
        }

        // Store the variant we're transforming FROM in the new armor's NBT
        if (!isBatson) {
            // We're transforming from shazam to something else, store shazam variant
            storeOriginalShazamVariant(newArmorStack, currentArmorId);
        }

        // The chest stack is replaced outright; this code does not put the old stack anywhere
        // else.
        playerEntity.method_5673(class_1304.field_6174, newArmorStack);
        playerEntity.method_7353(class_2561.method_43470(transformMessage), true);

        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(),
                playerEntity.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.0F, 1.0F);

        // Set cooldown after transformation completes
        scheduleTask("cooldown", 10, server ->{
            setActive(playerEntity, cooldown(playerEntity),false);
        });
    }

    private void preserveArmorNbt(@NotNull class_1799 originalStack, @NotNull class_1799 newStack) {
        // Copies the whole old tag, then puts back the new stack's own ArmorAlt or strips the key.
        // Without this, a copied ArmorAlt of "batson" would make a freshly made shazam stack still
        // read as batson. If the old stack has no NBT, the new stack keeps its own.
        class_2487 originalNbt = originalStack.method_7969();
        if (originalNbt != null) {
            // Copy NBT data to the new armor, keeping the new stack's own alt identity
            class_2487 newNbt = originalNbt.method_10553();
            class_2487 defaultNbt = newStack.method_7969();
            if (defaultNbt != null && defaultNbt.method_10545("ArmorAlt")) {
                newNbt.method_10582("ArmorAlt", defaultNbt.method_10558("ArmorAlt"));
            } else {
                newNbt.method_10551("ArmorAlt");
            }
            newStack.method_7980(newNbt);
        }
    }

    private void storeOriginalShazamVariant(@NotNull class_1799 armorStack, @NotNull String originalVariant) {
        class_2487 nbt = armorStack.method_7948();
        nbt.method_10582("OriginalShazamVariant", originalVariant);
    }

    @Nullable
    private String getOriginalShazamVariant(@NotNull class_1799 armorStack) {
        // Returns null when there is no NBT or no such key; performTransformation treats that the
        // same as "shazam".
        class_2487 nbt = armorStack.method_7969();
        if (nbt != null && nbt.method_10545("OriginalShazamVariant")) {
            return nbt.method_10558("OriginalShazamVariant");
        }
        return null;
    }

    @NotNull
    private class_1799 createArmorStack(@NotNull ThematicArmor armor) {
        // Create a new ItemStack for the main armor piece
        return new class_1799(armor);
    }

    @NotNull
    private class_1799 createArmorStack(@NotNull ThematicArmorAlt armorAlt) {
        // Create a new ItemStack for the armor alt
        return new class_1799(armorAlt);
    }

    /**
     * Any single ability with a positive cooldown blocks the transform; null entries are skipped,
     * and an armor with no abilities never blocks.
     */
    private boolean hasAbilitiesOnCooldown(@NotNull class_1657 playerEntity, @NotNull ThematicArmor armor) {
        // Check each ability on the armor to see if any are on cooldown
        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability != null && ability.getCooldown(playerEntity) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Spawns six LightningStunEntity instances owned by the player: five on a ring with a random
     * radius in [2, 5), plus one on the player, all at the player's current y.
     */
    private void createLightningEffects(@NotNull class_1657 playerEntity, @NotNull class_3218 world) {
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(),playerEntity.method_19538(),new CircleParticle(5,2,200, ThematicParticleTypes.field_11251));
        // Create multiple lightning entities in a ring around the player
        for (int i = 0; i < 5; i++) {
            LightningStunEntity lightningEntity = new LightningStunEntity(world);
            lightningEntity.setOwner(playerEntity);

            // Position lightning around the player
            double angle = (2 * Math.PI * i) / 5;
            double radius = 2 + Math.random() * 3;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;

            lightningEntity.method_30634(playerEntity.method_23317() + offsetX,
                    playerEntity.method_23318(),
                    playerEntity.method_23321() + offsetZ);

            world.method_8649(lightningEntity);
        }

        // Also create one at the player's position
        LightningStunEntity centralLightning = new LightningStunEntity(world);
        centralLightning.setOwner(playerEntity);
        centralLightning.method_30634(playerEntity.method_23317(),
                playerEntity.method_23318(),
                playerEntity.method_23321());
        world.method_8649(centralLightning);
    }

    @Override
    public @Nullable DefaultOptions getDefaultData() {
        // Sets a default cooldown of 12; nothing else is set here.
        return new DefaultOptions.Builder()
                .cooldown(12)
                .build();
    }
}
