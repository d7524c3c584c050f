/*
 * Defines a single-use boxing glove item. On the server, its first use plays the "attack"
 * animation. It then damages, bleeds, stuns and launches each living entity other than the user
 * that passes the method_5863 filter inside the user's box grown by the ability's range, and sets
 * the stack's boxingGloveHit flag. The per-tick callback reads that flag, counts ticks in
 * boxingGloveTicks and empties the stack once the count passes 20, so use and tick share state
 * only through the stack's NBT. GeckoLib handles animation and rendering through the cache and
 * render provider held by each item.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.ability.animations.BoxingGloveAnimation;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.client.BoxingGloveRenderer;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.BoxingGloveAbility;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5575;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemBoxingGlove extends class_1792 implements GeoItem {

    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public ItemBoxingGlove(class_1792.class_1793 settings) {
        super(settings);
        // Each constructed glove is added to ItemRegistry.equips and registered as a synced
        // animatable, which lets triggerAnim called on the server play the animation for clients.
        ItemRegistry.equips.add(this);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 playerEntity, class_1268 hand) {
        class_1799 itemStack = playerEntity.method_5998(hand);

        // Only the server acts, and only while the flag is unset, so a stack strikes once; client
        // calls and repeat uses fall to the else branch with nothing changed.
        if (!world.method_8608() && !itemStack.method_7948().method_10577("boxingGloveHit")) {

            // The GeckoLib id stored on the stack ties the triggered animation to this particular
            // stack.
            long id = GeoItem.getOrAssignId(itemStack, (class_3218) world);

            triggerAnim(playerEntity, id, "BoxingGloveAnim", "attack");

            float damage;
            int duration;
            int amplifier;
            float range;

            // Without a boxing_glove ability the values fall back to 22 damage, range 0 and
            // zero-length effects, so the hit area is just the player's own box.
            if (ThematicHelper.getAbility(playerEntity, "boxing_glove") instanceof BoxingGloveAbility boxingGloveAbility) {
                damage = (float) boxingGloveAbility.damage(playerEntity);
                duration = (int) boxingGloveAbility.duration(playerEntity);
                amplifier = (int) boxingGloveAbility.amplifier(playerEntity);
                range = (float) boxingGloveAbility.range(playerEntity);
            } else {
                amplifier = 0;
                duration = 0;
                damage = 22;
                range = 0;
            }

            // Grows the box by range on each axis in both directions; with range 3, a 0.6-wide
            // player box becomes 6.6 wide.
            class_238 hit = playerEntity.method_5829().method_1009(range, range, range);
            playerEntity.method_37908().method_18023(class_5575.method_31795(class_1309.class), hit, class_1309::method_5863).forEach(entity -> {
                // The search box always contains the user, so the user is skipped here.
                if (entity != playerEntity) {
                    entity.method_5643(entity.method_48923().method_48802(playerEntity), damage);
                    entity.method_6092(new class_1293(ThematicStatusEffects.BLEED, duration, amplifier));
                    entity.method_6092(new class_1293(ThematicStatusEffects.STUN, duration, amplifier));
                    // Replaces the target's velocity with the user's look vector scaled per axis;
                    // looking level along +X gives (0.5, 0, 0), while any vertical part of the
                    // look is boosted 1.25 times.
                    entity.method_18799(playerEntity.method_5720().method_18805(0.5, 1.25, 0.5));
                    entity.field_6007 = true;
                    entity.field_6037 = true;
                }
            });

            // Setting the flag after the loop both blocks any further strike and starts the
            // countdown in method_7888.
            itemStack.method_7948().method_10556("boxingGloveHit", true);

            return class_1271.method_22430(itemStack);
        } else {
            return class_1271.method_22430(itemStack);
        }
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);

        // The countdown runs on the server only, so the stack count changes there.
        if (world.field_9236) return;

        // For a player holder nothing happens until the glove has struck; then boxingGloveTicks
        // goes 1, 2, … and the stack is emptied on the tick it reaches 21. For any other holder
        // the stack is emptied on its first server tick.
        if (entity instanceof class_1657) {
            if (!stack.method_7948().method_10577("boxingGloveHit")) {
                return;
            }
            int ticks = stack.method_7948().method_10550("boxingGloveTicks");
            stack.method_7948().method_10569("boxingGloveTicks", ++ticks);
            if (ticks <= 20) return;
        }

        stack.method_7939(0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller carries both triggerable animations; the "attack" name must match the one
        // triggered in method_7836.
        controllerRegistrar.add(new AnimationController[]{BoxingGloveAnimation.genericBoxingAnimation(this).triggerableAnim("attack", BoxingGloveAnimation.SPRING_ATTACK).triggerableAnim("idle", BoxingGloveAnimation.IDLE)});
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {

            // Built once per provider, so every render of this item reuses the same renderer.
            private final BoxingGloveRenderer renderer = new BoxingGloveRenderer(class_2960.method_43902("thematic", "boxing_glove"));

            @Override
            public class_756 getCustomRenderer() {
                return this.renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return renderProvider;
    }
}
