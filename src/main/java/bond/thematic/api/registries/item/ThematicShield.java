/*
 * Defines a GeckoLib-animated class_1819 subclass keyed by a weapon id under the thematic
 * namespace. Each instance adds itself to ItemRegistry.equips while it is being constructed. Its
 * render provider wraps a ThematicWeaponRenderer built from the same namespace and id that
 * getIdentifier returns, so the model lookup and the item identifier stay in step.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.item.client.ThematicWeaponRenderer;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1819;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThematicShield extends class_1819 implements GeoItem, class_1935 {

    public final String modId;
    public final String weaponId;

    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public ThematicShield(String weaponId, class_1792.class_1793 settings) {
        super(settings);
        // Namespace is fixed to "thematic"; only weaponId differs between instances.
        this.modId = "thematic";
        this.weaponId = weaponId;
        // Every constructed instance, including subclass instances, is added to
        // ItemRegistry.equips here, before any subclass constructor body runs.
        ItemRegistry.equips.add(this);
    }

    /**
     * Built fresh on each call; for example, weaponId "batarang" yields thematic:batarang.
     */
    public class_2960 getIdentifier() {
        return class_2960.method_43902(modId, weaponId);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }

    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // Uses the same namespace and id as getIdentifier, so a change to either must match
            // the renderer's assets.
            private final ThematicWeaponRenderer renderer = new ThematicWeaponRenderer(class_2960.method_43902(modId, weaponId));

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
