/*
 * Lets an attacker see the victim's abilities that are on cooldown, plus the victim's health. The
 * server callback runs when a player wearing thematic armor is hit. If the attacker's chest item
 * is ThematicArmor that includes this ability, the callback writes a summary into that chest
 * stack's "mindRead" compound. The client callback reads the same compound back from the wearer's
 * armor stack and draws it on the HUD. The stack's NBT is the only link between the two halves, so
 * the key names "mindRead", "abilities" and "health" must stay the same on both sides.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;

/**
 * Shares a summary of the victim's ability cooldowns with an attacker, stored on the attacker's slot
 * stack, for display on the HUD.
 */
public class MindReadAbility extends ThematicAbility {

    public MindReadAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        PlayerDamageCallback.EVENT.register((armor, armorStack, playerEntity, source, amount) -> {
            // Only the server writes the summary, which prevents a client-side copy from
            // diverging.
            if (!playerEntity.method_37908().method_8608()) {
                class_2487 mindRead = new class_2487();
                class_1297 sourceEntity = source.method_5529();
                // Damage with no attacker, or with a non-living source, is ignored.
                if (sourceEntity instanceof class_1309 attacker) {
                    class_1792 attackerItem = attacker.method_6118(class_1304.field_6174).method_7909();
                    if (attackerItem instanceof ThematicArmor attackerArmor && attackerArmor.getAbilities().contains(this)) {
                        class_1799 armorItem = attacker.method_6118(class_1304.field_6174);
                        // armor is the victim's armor, so the list describes the victim's
                        // abilities, not the attacker's.
                        List<ThematicAbility> abilities = new ArrayList<>(armor.getAbilities());
                        class_2499 abilitiesTruncated = new class_2499();
                        for (ThematicAbility ability : abilities) {
                            // A null entry ends the loop, so abilities listed after it are never
                            // reported.
                            if (ability == null)
                                break;
                            if (!ability.getType().equals(IAbilityLike.AbilityType.PASSIVE) && ability.isVisible()) {
                                String abilityString;
                                // For toggles the translation key gets a ".active" or ".inactive"
                                // suffix, based on the victim's current state. Other types use the
                                // name or id as the key unchanged.
                                if (ability.getType().equals(IAbilityLike.AbilityType.TOGGLE)) {
                                    if (ability.options().name() != null && !Objects.requireNonNull(ability.options().name()).isEmpty()) {
                                        boolean isActive = AbilityUtils.isActive(playerEntity, ability.getId());
                                        abilityString = ability.options().name() + "." + (isActive ? "active" : "inactive");
                                    } else {
                                        boolean isActive = AbilityUtils.isActive(playerEntity, ability.getId());
                                        abilityString = ability.getId() + "." + (isActive ? "active" : "inactive");
                                    }
                                } else {
                                    if (ability.options().name() != null && !Objects.requireNonNull(ability.options().name()).isEmpty()) {
                                        abilityString = ability.options().name();
                                    } else {
                                        abilityString = ability.getId();
                                    }
                                }
                                abilityString = class_2561.method_43471(abilityString).getString();
                                // Only abilities with a positive cooldown are added. The cooldown
                                // is shown in seconds at 20 ticks per second, so a cooldown of 50
                                // is shown as "(2.5)".
                                if (ability.getCooldown(playerEntity) > 0) {
                                    abilityString = abilityString + " (" + (ability.getCooldown(playerEntity) / 20d) + ")";
                                    abilitiesTruncated.add(class_2519.method_23256(abilityString));
                                }
                            }

                        }
                        mindRead.method_10566("abilities", abilitiesTruncated);
                        mindRead.method_10548("health", playerEntity.method_6032());

                        // This replaces any earlier summary on the attacker's chest stack, so only
                        // the most recent hit is shown.
                        armorItem.method_7948().method_10566("mindRead", mindRead);
                        return;
                    }
                }

            }

        });
    }


    @Override
    public void localEvents() {
        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, playerEntity, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            // The HUD is drawn only for armor that includes this ability.
            if (armor.getAbilities().contains(this)) {
                int offset = 0;

                class_2487 armorCompound = armorStack.method_7948();
                // If nothing has been stored yet, getCompound and getList return empty values, so
                // only the header is drawn.
                class_2487 mindRead = armorCompound.method_10562("mindRead");

                // Drawn at 90% of screen width. Entries start at a y offset of 25, one line
                // apart.
                context.method_25303(textRenderer, "Ultimates", (int) (scaledWidth * 0.9), offset, 0xffffff);
                // 8 is the NBT string tag type
                for (class_2520 abilityTag : mindRead.method_10554("abilities", 8)) {
                    context.method_25303(textRenderer, abilityTag.method_10714(), (int) (scaledWidth * 0.9), offset + 25, 0xffffff);
                    // Each entry moves the next one down by one font height.
                    offset += textRenderer.field_2000;


                }
            }
        });

    }
}
