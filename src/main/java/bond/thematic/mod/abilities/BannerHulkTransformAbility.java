package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

/**
 * Toggles the helmet between the base armor and the transformed armor while keeping identity NBT.
 */
public class BannerHulkTransformAbility extends ThematicAbility implements IPressableAbility {
    private final String baseArmorId;
    private final String transformedArmorId;

    public BannerHulkTransformAbility(@NotNull String abilityId, IAbilityLike.AbilityType type, String baseArmorId, String transformedArmorId) {
        super(abilityId, type);
        this.baseArmorId = baseArmorId;
        this.transformedArmorId = transformedArmorId;
    }

    /**
     * Switches the worn helmet between the base armor and the transformed armor.
     * Refuses to transform while any of the current armor's abilities is active or on cooldown.
     */
    public void passiveTransformation(@NotNull class_1657 playerEntity) {
        // Check if the player wears a helmet
        class_1799 currentArmorStack = playerEntity.method_6118(class_1304.field_6174);
        if (currentArmorStack.method_7960())
            return;

        // Find the current thematic armor and check if abilities are active or on cooldown
        ThematicArmor currentArmor = ThematicHelper.getArmor(playerEntity);
        if (currentArmor == null) return;
        for (ThematicAbility ability : currentArmor.getAbilities()) {
            if (AbilityUtils.isActive(playerEntity, ability.getId()) || AbilityUtils.isOnCooldown(playerEntity, ability.getId())) {
                playerEntity.method_7353(class_2561.method_30163("You cannot transform while abilities are active."), true);
                return;
            }
        }

        // Find current armor and armor to replace it with
        String armorId = currentArmor.getArmorId();
        // Matching uses contains, not equality. If one id contains the other, both flags can be
        // true, and the base branch wins.
        boolean isTransformed = armorId.contains(transformedArmorId);
        boolean isBase = armorId.contains(baseArmorId);

        // Transform to the new armor
        if (isBase) {
            // Transform to the transformed armor
            ThematicArmor transformedArmor = ArmorRegistry.getArmor(transformedArmorId);
            if (transformedArmor != null) {
                transform(playerEntity, currentArmorStack, transformedArmor);
                playSoundAndParticles(playerEntity);
            }
        } else if (isTransformed) {
            // Transform back to the base armor
            ThematicArmor baseArmor = ArmorRegistry.getArmor(baseArmorId);
            if (baseArmor != null) {
                transform(playerEntity, currentArmorStack, baseArmor);
                playSoundAndParticles(playerEntity);
            }
        }

        // After 10 ticks, put the ability on cooldown
        scheduleTask("cooldown", 10L, s -> {
            setActive(playerEntity, cooldown(playerEntity), false);
        });
    }

    /**
     * Transforms the player's armor to a new thematic armor while preserving certain NBT data.
     *
     * @param playerEntity The player whose armor is being transformed.
     * @param currentArmorStack The current armor item stack being worn.
     * @param newArmor The new armor item to replace the current armor.
     */
    void transform(class_1657 playerEntity, class_1799 currentArmorStack, ThematicArmor newArmor) {
        // Create a new ItemStack for the new armor
        class_1799 newArmorStack = new class_1799(newArmor);
        class_2487 newNbt = newArmorStack.method_7948();

        // Copy specific keys from the current armor's NBT
        class_2487 oldNbt = currentArmorStack.method_7969();
        if (oldNbt != null) {
            // Copies only ArmorUUID, IV, Time and Unbreakable. All other tags on the old stack are
            // dropped except originalNBT below.
            if (oldNbt.method_10545("ArmorUUID")) {
                newNbt.method_25927("ArmorUUID", oldNbt.method_25926("ArmorUUID"));
            }
            if (oldNbt.method_10545("IV")) {
                newNbt.method_10569("IV", oldNbt.method_10550("IV"));
            }
            if (oldNbt.method_10545("Time")) {
                newNbt.method_10544("Time", oldNbt.method_10537("Time"));
            }
            if (oldNbt.method_10545("Unbreakable")) {
                newNbt.method_10556("Unbreakable", oldNbt.method_10577("Unbreakable"));
            }
        }

        // Handle Shiny property
        if (ThematicArmor.isShiny(currentArmorStack)) {
            newArmor.makeShiny(newArmorStack);
        } else {
            // Shiny is written as false explicitly rather than left absent.
            newNbt.method_10556("Shiny", false);
        }

        // Assign abilities to the new armor
        newArmor.assignAbilities(newNbt);

        // Preserve additional custom NBT data (e.g., originalNBT)
        preserveArmorNbt(currentArmorStack, newArmorStack);

        // Equip the new armor
        playerEntity.method_5673(class_1304.field_6174, newArmorStack);
    }

    /**
     * Copies the `originalNBT` tag from the original stack to the new stack, if present.
     */
    private void preserveArmorNbt(@NotNull class_1799 originalStack, @NotNull class_1799 newStack) {
        class_2487 originalNbt = originalStack.method_7969();
        if (originalNbt != null && originalNbt.method_10545("originalNBT")) {
            class_2487 newNbt = newStack.method_7948();
            newNbt.method_10566("originalNBT", originalNbt.method_10562("originalNBT"));
        }
    }

    /**
     * Plays a sound and spawns a particle effect when the transformation occurs.
     */
    void playSoundAndParticles(class_1657 playerEntity) {
        // Play transformation sound
        playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 1.0f, 1.0f);
        // Spawn circle particle effect around the player
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
                playerEntity.method_37908(),  // The world to spawn the particles in
                playerEntity.method_19538(),             // Player's position
                new CircleParticle(5, 2, 50, ThematicParticleTypes.field_11251)
        );
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        passiveTransformation(playerEntity);
    }
}
