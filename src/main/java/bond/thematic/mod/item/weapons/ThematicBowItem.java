/*
 * A bow that shoots arrows chosen from the player's quiver inventory, or fires a grapple arrow
 * when the grapple ability is toggled on. The use method only decides whether drawing may start.
 * It needs the quiver ability and a usable arrow, and when cooldowns block the selected arrow it
 * falls back to the next available one and then to the default arrow. On release the server picks
 * the arrow again by similar rules, spawns one to three arrows, sets the fired item's cooldown and
 * may advance the quiver slot. Pull and idle animations are triggered on the server, while client
 * ticks bind the holder to the animation manager.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.ability.animations.WeaponAnimations;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.GrappleAbility;
import bond.thematic.mod.abilities.InventorySelectAbility;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.item.weapons.client.ThematicBowRenderer;
import bond.thematic.mod.sounds.ThematicSounds;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import io.wispforest.owo.config.ConfigSynchronizer;
import io.wispforest.owo.config.Option;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * @see bond.thematic.api.registries.entity.ThematicArrowEntity
 * @see GeoItem
 */
public class ThematicBowItem extends class_1792 implements GeoItem {
    /**
     * createRenderer reads bowID, which the constructor body assigns only after these initializers
     * have run, so the renderer must be built after construction.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private final String bowID;
    private final Multimap<class_1320, class_1322> attributeModifiers;

    public ThematicBowItem(String bowID, class_1793 settings) {
        super(settings.method_7889(1));
        this.bowID = bowID;
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // Main-hand modifiers: +4 attack damage and +0.2 attack speed, both added to the base
        // values.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 4d, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", 0.2d, class_1322.class_1323.field_6328));
        attributeModifiers = builder.build();
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The controller keeps playing but never starts an animation by itself; idle, pull and
        // hurricane run only when triggered by name, as method_7836 and method_7840 do.
        controllerRegistrar.add(new AnimationController<>(this, "bow_controller", animationTest -> PlayState.CONTINUE)
                .triggerableAnim("idle", WeaponAnimations.IDLE)
                .triggerableAnim("pull", WeaponAnimations.PULL)
                .triggerableAnim("hurricane", WeaponAnimations.HURRICANE));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // Without the quiver ability the use passes, so the bow cannot be drawn at all.
        if (AbilityUtils.hasAbility(player, "quiver")) {
            // With grapple toggled, drawing starts whatever the arrow cooldowns are, because
            // release fires the grapple instead of a quiver arrow.
            if (ThematicHelper.getAbility(player, "grapple") instanceof GrappleAbility grappleAbility && grappleAbility.isToggled(player)) {
                player.method_6019(hand);
                if (!world.field_9236) {
                    class_1799 stack = player.method_5998(hand);
                    triggerAnim(player, GeoItem.getOrAssignId(stack, (class_3218) world), "bow_controller", "pull");
                    player.method_37908().method_8396(null, player.method_24515(), ThematicSounds.BOW, class_3419.field_15248, 1.0F, 1.0F);
                }
                return class_1271.method_22428(player.method_5998(hand));
            } else {
                // A missing or empty quiver selection is replaced by the default arrow, so an
                // empty quiver can still shoot.
                class_1799 itemStack = EntityComponents.INVENTORIES.get(player).getSelectedStack("quiver");
                if (itemStack == null || itemStack.method_7960())
                    itemStack = new class_1799(ThematicArrows.ARROW.getItem());
                // Only ThematicArrowItem stacks can be drawn; anything else falls through to pass.
                if (itemStack.method_7909() instanceof ThematicArrowItem) {
                    if (player.method_7357().method_7904(itemStack.method_7909())) {
                        ThematicArmor armor = ThematicHelper.getArmor(player);
                        // Only the server asks the quiver for the next available item; the client
                        // goes straight to the default-arrow check below, so the two sides can
                        // reach that check with different arrows.
                        if (ThematicHelper.getInstanceOf(armor, InventorySelectAbility.class) instanceof InventorySelectAbility abilityInventorySelect && !world.field_9236) {
                            class_1799 nextStack = EntityComponents.INVENTORIES.get(player).nextAvailableItem("quiver", abilityInventorySelect.options.level());
                            if (!nextStack.method_7960())
                                itemStack = nextStack;
                        }

                        // Example: the selected and next available arrows are both cooling down
                        // and the default arrow is ready, so drawing starts with the default
                        // arrow; if the default is also cooling down, the use passes.
                        if (player.method_7357().method_7904(itemStack.method_7909())) {
                            class_1799 defaultArrow = new class_1799(ThematicArrows.ARROW.getItem());
                            if (player.method_7357().method_7904(defaultArrow.method_7909()))
                                return class_1271.method_22430(player.method_5998(hand));
                            itemStack = defaultArrow;
                        }
                    }
                    player.method_6019(hand);
                    if (!world.field_9236) {
                        class_1799 stack = player.method_5998(hand);
                        triggerAnim(player, GeoItem.getOrAssignId(stack, (class_3218) world), "bow_controller", "pull");
                        player.method_37908().method_8396(null, player.method_24515(), ThematicSounds.BOW, class_3419.field_15248, 1.0F, 1.0F);
                    }
                    // The arrow picked here is not stored; method_7840 chooses the arrow again on
                    // release.
                    return class_1271.method_22428(player.method_5998(hand));
                }
            }
        }
        return class_1271.method_22430(player.method_5998(hand));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public void method_7840(class_1799 bow, class_1937 world, class_1309 user, int ticksRemaining) {
        // Firing happens only on the server and only for players; clients and non-player users do
        // nothing on release.
        if (!(user instanceof class_1657 playerEntity) || world.field_9236)
            return;

        class_3218 serverWorld = (class_3218) world;

        class_1799 arrowStack = EntityComponents.INVENTORIES.get(playerEntity).getSelectedStack("quiver");
        // isFallback records that the default arrow replaced a cooling-down choice; it suppresses
        // the quiver slot switch after firing.
        boolean isFallback = false;

        if (arrowStack == null || arrowStack.method_7960()) {
            arrowStack = new class_1799(ThematicArrows.ARROW.getItem());
        }

        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);

        if (playerEntity.method_7357().method_7904(arrowStack.method_7909())) {
            // autoSwapUtility is read from this player's synced client config options; a missing
            // map or missing armor skips the swap.
            Map<Option.Key, ?> map = ConfigSynchronizer.getClientOptions((class_3222) user, Thematic.config);
            if (map != null && armor != null) {
                // Auto-swap to next slot
                if (map.get(new Option.Key("autoSwapUtility")) instanceof Boolean swap && swap)
                    if (ThematicHelper.getInstanceOf(armor, InventorySelectAbility.class) instanceof InventorySelectAbility abilityInventorySelect)
                        arrowStack = EntityComponents.INVENTORIES.get(user).nextAvailableItem("quiver", abilityInventorySelect.options.level());
            }

            // Any choice that is null, empty or still cooling down is replaced by the default
            // arrow and flagged as a fallback; e.g. a selected arrow on cooldown with auto swap
            // off is shot as the default arrow with isFallback true.
            if (arrowStack == null || arrowStack.method_7960() || playerEntity.method_7357().method_7904(arrowStack.method_7909())) {
                arrowStack = new class_1799(ThematicArrows.ARROW.getItem());
                isFallback = true;
            }
        }

        // The bow does nothing when the final choice is still on cooldown, unless grapple is toggled.
        if (playerEntity.method_7357().method_7904(arrowStack.method_7909())
                && !(ThematicHelper.getAbility(playerEntity, "grapple") instanceof GrappleAbility toggledGrapple && toggledGrapple.isToggled(playerEntity)))
            return;

        // A toggled grapple overrides the quiver: any existing hook is destroyed before a new
        // grapple arrow is fired, and no quiver cooldown, arrow count or slot switch applies.
        if (ThematicHelper.getAbility(playerEntity, "grapple") instanceof GrappleAbility grappleAbility && grappleAbility.isToggled(playerEntity)) {
            arrowStack = new class_1799(ThematicArrows.GRAPPLE_ARROW.getItem());

            if (grappleAbility.hasHook(playerEntity))
                grappleAbility.destroyHook(playerEntity);
            grappleAbility.fireGrappleArrow(playerEntity);
            return;
        }

        if (arrowStack.method_7909() instanceof ThematicArrowItem useItem && !playerEntity.method_7357().method_7904(arrowStack.method_7909())) {
            // Pull progress comes from BowItem's draw curve over the ticks held, 72000 minus ticks
            // remaining; 10 ticks give (0.25 + 1.0) / 3 ≈ 0.42, and 20 or more ticks give 1.0.
            float power = class_1753.method_7722(this.method_7881(bow) - ticksRemaining);
            // The double_arrow and survivalist abilities each add one arrow, so one to three
            // arrows are fired.
            int arrowCount = 1;

            if (AbilityUtils.isActive(playerEntity, "double_arrow")) {
                arrowCount++;
            }

            if (AbilityUtils.isActive(playerEntity, "survivalist")) {
                arrowCount++;
            }

            for (int arrowIndex = 0; arrowIndex < arrowCount; arrowIndex++) {
                ThematicArrowEntity thematicArrowEntity = useItem.createArrow(serverWorld, arrowStack, playerEntity);
                // A customSpeed other than -1 fires at that fixed speed with no divergence,
                // ignoring draw power.
                if (thematicArrowEntity.customSpeed() != -1) {
                    thematicArrowEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0f, thematicArrowEntity.customSpeed(), 0.0F);
                } else { // normal arrow
                    // Speed scales with both draw power and arrow count: a full draw with 3 arrows
                    // gives 1.0 * 5 * 3 = 15, and divergence 0.25 spreads the volley.
                    thematicArrowEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, power * 5f * arrowCount, 0.25f);
                }
                // Each extra arrow starts 0.015 lower, so three arrows leave at eye height minus
                // 0.1, 0.115 and 0.13 instead of one shared point.
                thematicArrowEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23320() - 0.1 - arrowIndex * 0.015, playerEntity.method_23321());
                thematicArrowEntity.setItem(arrowStack);
                serverWorld.method_8649(thematicArrowEntity);
            }
            // The cooldown length comes from the arrow's gadget for this player and is truncated
            // to whole ticks.
            int cooldown = (int) (useItem.getGadget().cooldown(playerEntity));

            // Auto-swap to next slot
            Map<Option.Key, ?> map = ConfigSynchronizer.getClientOptions((class_3222) user, Thematic.config);
            // The slot switch is skipped when the default arrow replaced a cooling-down choice,
            // but it still runs when the default arrow was used because the quiver selection was
            // empty.
            if (!isFallback && map != null && armor != null) {
                if (map.get(new Option.Key("autoSwapUtility")) instanceof Boolean swap && swap)
                    if (ThematicHelper.getInstanceOf(armor, InventorySelectAbility.class) instanceof InventorySelectAbility abilityInventorySelect)
                        EntityComponents.INVENTORIES.get(user).switchSlot("quiver", false, abilityInventorySelect.options.level(), true);
            }

            // The cooldown goes on the item actually fired, so a fallback default arrow gets its
            // own cooldown while the selected arrow keeps its current timer.
            playerEntity.method_7357().method_7906(arrowStack.method_7909(), cooldown);
            // Returns the bow to its idle animation after the pull.
            triggerAnim(playerEntity, GeoItem.getOrAssignId(bow, serverWorld), "bow_controller", "idle");

        }

    }

    @Override
    public void method_7852(class_1937 world, class_1309 player, class_1799 stack, int remainingUseTicks) {
        super.method_7852(world, player, stack, remainingUseTicks);
        // The rest runs only on the client, where it binds the using entity to the animation
        // manager of the held stack's GeckoLib id so the renderer can read it on every use tick.
        if (!world.field_9236) return;

        class_1799 heldStack = player.method_5998(player.method_6058());
        long id = GeoItem.getId(heldStack);
        AnimatableManager<ThematicBowItem> animatableManager = (AnimatableManager<ThematicBowItem>) this.getAnimatableInstanceCache().getManagerForId(id);
        animatableManager.setData(DataTickets.ENTITY, player);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        if (!world.field_9236)
            return;

        // Outside of use, the holder is bound the same way whenever the player is not using an
        // item, so an idle bow also has its entity; during use, method_7852 does this instead.
        if (entity instanceof class_1657 user && !user.method_6115()) {
            class_1799 heldStack = user.method_5998(user.method_6058());
            long id = GeoItem.getId(heldStack);
            AnimatableManager<ThematicBowItem> animatableManager = (AnimatableManager<ThematicBowItem>) this.getAnimatableInstanceCache().getManagerForId(id);
            animatableManager.setData(DataTickets.ENTITY, user);
        }
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // Renderer assets are looked up under thematic:<bowID>.
            private final ThematicBowRenderer renderer = new ThematicBowRenderer(class_2960.method_43902("thematic", bowID));

            @Override
            public class_756 getCustomRenderer() {
                return this.renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return this.renderProvider;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Modifiers apply only in the main hand; other slots use the parent's.
        return slot == class_1304.field_6173 ? this.attributeModifiers : super.method_7844(slot);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // Use time is effectively unlimited, and draw length is measured as this value minus the
        // remaining ticks.
        return 72000;
    }

    public String getBowID() {
        return bowID;
    }
}
