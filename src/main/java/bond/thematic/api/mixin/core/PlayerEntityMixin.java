/*
 * Hooks the player class so Thematic's EventBus and armor callbacks can veto or replace vanilla
 * results for dismounting, attacks, cooldown, interaction, damage, ticking, abilities, elytra
 * flight, invulnerability and cursed-item vanishing. Most hooks follow the same order: the
 * EventBus event fires first, and a non-null or true result decides the outcome. Only when it
 * doesn't, and ThematicHelper finds both an armor and its stack, is the matching armor callback
 * invoked. When neither sets a value, the vanilla method runs unchanged.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.AbilityCallback;
import bond.thematic.api.callbacks.AttackCooldownCallback;
import bond.thematic.api.callbacks.FallFlyingCallback;
import bond.thematic.api.callbacks.PlayerAttackCallback;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.callbacks.PlayerInventoryScanCallback;
import bond.thematic.api.callbacks.PlayerTickCallback;
import bond.thematic.api.callbacks.UseItemCallback;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1770;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2382;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extending class_1309 lets the hooks call inherited living-entity methods directly on this, as
 * the elytra check does.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {

    /**
     * Exists only so the class compiles against class_1309; Mixin discards mixin constructors, so
     * it never builds a player.
     */
    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Shadow
    public abstract boolean method_5681();

    @Shadow
    public abstract void method_6091(class_243 movementInput);

    /**
     * Runs at RETURN, so vanilla has already decided; a true event result forces false and keeps
     * the player mounted, otherwise the vanilla answer stands.
     */
    @Inject(method = "shouldDismount", at = @At(value = "RETURN"), cancellable = true)
    protected void thematic$shouldDismount(CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (EventBus.firePlayerDismountEvent(player)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Fires before vanilla adds the experience; the event can observe the amount but can neither
     * cancel nor change it.
     */
    @Inject(method = "addExperience", at = @At("HEAD"))
    private void thematic$onExperiencePickup(int experience, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        EventBus.firePlayerExperienceEvent(player, experience);
    }

    @Shadow
    protected abstract void method_7293();

    @Inject(method = "attack", at = @At("HEAD"), cancellable = true)
    public void thematic$overrideAttack(class_1297 target, CallbackInfo ci) {
        // With a null target neither the EventBus event nor the armor callback fires, and the
        // vanilla attack runs.
        if (target == null) {
            return;
        }
        class_1657 player = (class_1657) (Object) this;
        ThematicArmor armor = ThematicHelper.getArmor(player);
        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        // Without armor only the EventBus attack event fires.
        if (armor == null || armorStack == null) {
            if (EventBus.firePlayerAttackEvent(player, target)) {
                ci.cancel();
            }
            return;
        }

        // The armor callback runs before the EventBus event here, and a cancel from it returns at
        // once, so the EventBus event never fires for that attack.
        if (PlayerAttackCallback.EVENT.invoker().interact(armor, armorStack, player, target)) {
            ci.cancel();
            return;
        }
        if (EventBus.firePlayerAttackEvent(player, target)) {
            ci.cancel();
        }
    }

    @Inject(method = "getAttackCooldownProgress", at = @At("HEAD"), cancellable = true)
    public void thematic$getAttackCooldownProgress(float baseTime, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657) (Object) this;

        // Always fire through EventBus first
        Float eventResult = EventBus.firePlayerAttackCooldownEvent(player, baseTime);
        // A non-null event value replaces the vanilla cooldown progress outright, and the armor
        // callback is never asked.
        if (eventResult != null) {
            cir.setReturnValue(eventResult);
            return;
        }

        // Then check armor ability override (Thematic armor may override cooldown calculation)
        ThematicArmor armor = ThematicHelper.getArmor(player);
        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        if (armor == null || armorStack == null) {
            return;
        }

        AttackCooldownCallback.AttackCooldown result = AttackCooldownCallback.EVENT.invoker().interact(armor, armorStack, player, baseTime);
        // The callback always returns a result object; only its override flag decides whether
        // attackCooldown replaces the vanilla value.
        if (result.override) {
            cir.setReturnValue(result.attackCooldown);
        }
    }

    @Inject(method = "interact", at = @At("HEAD"), cancellable = true)
    public void thematic$interact(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1657 playerEntity = (class_1657) (Object) this;

        // Always fire through EventBus first
        class_1269 eventResult = EventBus.firePlayerEntityInteractionEvent(playerEntity, entity, hand);
        // A non-null event result becomes the interaction result and skips both the armor callback
        // and the vanilla interaction.
        if (eventResult != null) {
            cir.setReturnValue(eventResult);
            return;
        }

        // Then check armor ability override
        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        class_1799 armorStack = ThematicHelper.getArmorStack(playerEntity);
        if (armor == null || armorStack == null) {
            return;
        }

        // The callback's return value is discarded, so it cannot change the interaction result. It
        // receives the player's method_6030 stack, not the stack in the given hand, and the
        // vanilla interaction still runs afterwards.
        UseItemCallback.EVENT.invoker().interact(armor, armorStack, playerEntity, playerEntity.method_6030());
    }

    @Override
    @Shadow
    public abstract void method_5673(class_1304 slot, class_1799 stack);

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    public void thematic$damagePlayer(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;

        // Order of operations: Event Bus -> Armor -> Vanilla

        // If EventBus handler cancels (returns true), stop immediately
        if (EventBus.firePlayerDamageEvent(player, source, amount)) {
            // Returning false from damage means no damage was applied, and the vanilla damage code
            // is skipped.
            cir.setReturnValue(false);
            return;
        }

        // Notify the armor handler
        ThematicArmor armor = ThematicHelper.getArmor(player);
        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        if (armor == null || armorStack == null) {
            return;
        }

        // The armor callback is only notified: it cannot cancel the damage or change the amount
        // the vanilla code then applies.
        PlayerDamageCallback.EVENT.invoker().interact(armor, armorStack, player, source, amount);
    }

    /**
     * Injected at RETURN, so both callbacks see the player after the vanilla tick has finished.
     */
    @Inject(method = "tick", at = @At("RETURN"))
    public void thematic$tick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Always fire through EventBus first
        EventBus.firePlayerTickEvent(player);

        // Check armor ability override (may be null for no-armor states)
        ThematicArmor armor = ThematicHelper.getArmor(player);
        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        if (armor == null || armorStack == null) {
            return;
        }

        PlayerTickCallback.EVENT.invoker().interact(armor, armorStack, player);
    }

    @Final
    @Shadow
    private class_1656 field_7503;

    @Final
    @Shadow
    private class_1661 field_7514;

    /**
     * Always replaces the result, so the vanilla getter body never runs; callers get whatever the
     * callback returns when given the real field_7503.
     */
    @Inject(method = "getAbilities", at = @At("HEAD"), cancellable = true)
    public void thematic$getAbilities(CallbackInfoReturnable<class_1656> cir) {
        class_1657 player = (class_1657) (Object) this;
        cir.setReturnValue(AbilityCallback.ABILITY_CALLBACK_EVENT.invoker().interact(player, field_7503));
    }

    @Shadow
    public abstract void method_23669();

    /**
     * Injected at HEAD without cancelling, so vanilla fall flying always starts; the
     * FallFlyingCallback's return value is ignored, and the callback runs only with armor
     * equipped.
     */
    @Inject(method = "startFallFlying", at = @At("HEAD"))
    public void thematic$injectFallFlying(CallbackInfo ci) {
        class_1657 playerEntity = (class_1657) (Object) this;
        EventBus.firePlayerFallFlyingEvent(playerEntity);
        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        class_1799 armorStack = ThematicHelper.getArmorStack(playerEntity);
        if (armor == null || armorStack == null) {
            return;
        }
        FallFlyingCallback.EVENT.invoker().interact(playerEntity);
    }

    @Shadow public abstract class_1656 method_31549();

    @Shadow public abstract class_1661 method_31548();

    @Override
    @Shadow public abstract class_1799 method_6118(class_1304 slot);

    @Inject(at = @At("HEAD"), method = "checkFallFlying()Z", cancellable = true)
    public void thematic$injectElytraCheck(CallbackInfoReturnable<Boolean> info) {
        var self = (class_1657) (Object) this;

        // Always fire through EventBus first
        Boolean eventResult = EventBus.firePlayerElytraCheckEvent(self);
        if (eventResult != null) {
            info.setReturnValue(eventResult);
            return;
        }

        // Continue with standard checks
        if (this.method_24828() || this.method_6128() || this.method_5799() || this.method_6059(ThematicStatusEffects.field_5902)) {
        } else {
            // Looks two blocks below the player's block position; for a player standing in block
            // y=70 it reads the block at y=68.
            var blockPos = this.method_24515();
            blockPos = blockPos.method_10059(new class_2382(0,2,0));
            class_2248 block = this.method_37908().method_8320(blockPos).method_26204();
            if (block.equals(class_2246.field_10124)) {

                // Over air, flight starts only when the callback agrees; if it declines, no value
                // is set yet and the elytra check below or vanilla decides.
                if (FallFlyingCallback.EVENT.invoker().interact(self)) {
                    this.method_23669();
                    info.setReturnValue(true);
                }
            } else {
                // Any solid block two below reports false, unless the elytra check below then
                // overrides it with true.
                info.setReturnValue(false);
            }

            // Runs whether or not the air check passed, so a usable elytra in the chest slot
            // always starts flight and returns true, replacing an earlier false.
            class_1799 itemStack = this.method_6118(class_1304.field_6174);
            if (itemStack.method_31574(class_1802.field_8833) && class_1770.method_7804(itemStack)) {
                this.method_23669();
                info.setReturnValue(true);
            }

        };
    }

    @Inject(method = "isInvulnerableTo", at = @At("HEAD"), cancellable = true)
    public void thematic$overrideInvulnerable(class_1282 damageSource, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;

        // Check EventBus handlers first
        if (EventBus.firePlayerInvulnerabilityEvent(player, damageSource)) {
            // A true event makes the player invulnerable to this source without consulting armor
            // or vanilla.
            cir.setReturnValue(true);
            return;
        }

        // Then check armor abilities
        ThematicArmor armor = ThematicHelper.getArmor(player);
        if (armor == null || armor.getAbilities() == null) {
            return;
        }

        // The first ability whose immunity set contains the source's method_48793 value makes the
        // player invulnerable; with no match the vanilla check runs.
        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability.getImmunities(player).contains(damageSource.method_48793())) {
                cir.setReturnValue(true);
                return;
            }
        }
    }

    /**
     * Each getStack call inside vanishCursedItems is replaced, so the loop inspects and may remove
     * whatever stack the callbacks return for that slot.
     */
    @Redirect(
            method = "vanishCursedItems",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/entity/player/PlayerInventory;getStack(I)Lnet/minecraft/item/ItemStack;"
            )
    )
    private class_1799 thematic$onGetStackInVanishLoop(class_1661 instance, int slot) {
        var self = (class_1657) (Object) this;
        // Reads from the shadowed field_7514 rather than the passed instance; both refer to this
        // player's inventory.
        class_1799 originalStack = field_7514.method_5438(slot);

        // Check if any mod wants to modify this access
        class_1799 eventResult = EventBus.firePlayerInventoryAccessEvent(self, slot, originalStack);
        // A non-null event stack wins and the scan callback is not consulted for that slot.
        if (eventResult != null) return eventResult;


        return PlayerInventoryScanCallback.EVENT.invoker().interact(self, originalStack);
    }

    /**
     * Reports spyglass use while the player is using an item that matches BATNOCULARS; in every
     * other case the vanilla check decides.
     */
    @Inject(method = "isUsingSpyglass", at = @At("HEAD"), cancellable = true)
    public void thematic$isUsingSpyglass(CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_6115() && player.method_6030().method_31574(ThematicMiscItems.BATNOCULARS)) {
            cir.setReturnValue(true);
        }
    }
}
