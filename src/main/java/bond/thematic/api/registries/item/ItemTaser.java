/*
 * Defines a single-use taser item. On the server, its first use plays two sounds at the user and
 * shocks only the nearest living entity returned by AbilityUtils.aoeTargets within the ability's
 * range. The shock deals damage, applies SHOCK and gives a small random nudge. The itemHit flag on
 * the stack blocks later uses and starts the itemTicks count in method_7888, which empties the
 * stack once the count passes 20. The stack's GeckoLib id is used to trigger a "use" animation,
 * and a GeckoLib render provider draws the item.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.client.TaserRenderer;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.DeployTaserAbility;

import java.util.List;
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
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ItemTaser extends class_1792 implements GeoItem {

    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public ItemTaser(class_1792.class_1793 settings) {
        super(settings);
        ItemRegistry.equips.add(this);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 playerEntity, class_1268 hand) {
        class_1799 itemStack = playerEntity.method_5998(hand);

        // Only the server acts, and only once per stack; client calls and repeat uses return
        // method_22430 with the stack unchanged.
        if (!world.method_8608() && !itemStack.method_7948().method_10577("itemHit")) {

            long id = GeoItem.getOrAssignId(itemStack, (class_3218) world);

            triggerAnim(playerEntity, id, "TaserAnim", "use");

            int duration = 0;
            int amplifier = 0;
            float range = 0;
            float damage = 0;

            // Without a deploy_taser ability all four values stay 0, so a hit deals zero damage
            // and a zero-length effect.
            if (ThematicHelper.getAbility(playerEntity, "deploy_taser") instanceof DeployTaserAbility deployCameraAbility) {
                duration = (int) deployCameraAbility.duration(playerEntity);
                amplifier = (int) deployCameraAbility.amplifier(playerEntity);
                range = (float) deployCameraAbility.range(playerEntity);
                damage = (float) deployCameraAbility.damage(playerEntity);
            }

            world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_23116, class_3419.field_15248, 1f, 1.5f);
            class_1309 target = null;
            // Starting at Double.MAX_VALUE makes the first candidate always become the target.
            double closestDist = Double.MAX_VALUE;
            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range);

            for (class_1309 entity : targets) {
                // Squared distance is enough for ordering; because of the strict less-than, ties
                // keep the earlier entity in the list.
                double dist = playerEntity.method_5858(entity);
                if (dist < closestDist) {
                    target = entity;
                    closestDist = dist;
                }
            }

            // An empty target list leaves target null, so only the sounds play, yet the flag is
            // still set below and the taser is spent.
            if (target != null) {
                target.method_5643(target.method_48923().method_48802(playerEntity), damage);
                target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, duration, amplifier));
                // Each horizontal push is nextFloat() * 0.1 - 0.05, in [-0.05, 0.05); a draw of
                // 0.8 gives 0.03. The vertical push is always 0.1. This velocity is added to the
                // current one rather than replacing it.
                target.method_5762(Thematic.random.nextFloat() * 0.1 - 0.05, 0.1, Thematic.random.nextFloat() * 0.1 - 0.05);
                target.field_6007 = true;
                target.field_6037 = true;
            }

            world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_14956, class_3419.field_15248, .8f, 1.2f);
            // Setting the flag blocks further shots and arms the countdown in method_7888.
            itemStack.method_7948().method_10556("itemHit", true);

            return class_1271.method_22427(itemStack);
        }

        return class_1271.method_22430(itemStack);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);

        if (world.field_9236) return;

        // For a player holder, itemTicks counts up only after the shot, and the stack is emptied
        // on the tick it reaches 21; for any other holder it is emptied on its first server tick.
        if (entity instanceof class_1657) {
            if (!stack.method_7948().method_10577("itemHit")) {
                return;
            }
            int ticks = stack.method_7948().method_10550("itemTicks");
            stack.method_7948().method_10569("itemTicks", ++ticks);
            if (ticks <= 20) return;
        }

        stack.method_7939(0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {

            // Created once per provider and reused for every render of the taser.
            private final TaserRenderer renderer = new TaserRenderer(class_2960.method_43902("thematic", "taser"));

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
