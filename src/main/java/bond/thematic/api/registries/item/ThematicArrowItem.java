/*
 * Defines a GeckoLib-animated item for a named arrow. The item hands its glint and tooltip
 * decisions to a ThematicArrow gadget and builds arrow entities through the matching registered
 * ThematicArrow. The arrow id given at construction is the one key tying these parts together.
 * createArrow matches it, ignoring case, against the toString of each entry from
 * ItemRegistry.getArrows. createRenderer builds a ThematicArrowRenderer for the thematic namespace
 * plus that id, and ThematicArrowModel uses it to pick a texture. Using the item directly through
 * method_7836 only sends a translated message, and the InventoryUseItem use method is left empty.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.client.ThematicArrowRenderer;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_756;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThematicArrowItem extends class_1792 implements GeoItem, InventoryUseItem {

    /**
     * Namespace for resource identifiers; the constructor always sets it to "thematic", whatever
     * the caller passes.
     */
    protected final String modId;
    /**
     * Path part of the renderer and texture identifiers, and the key createArrow compares against
     * registered arrows; taken from the throwableID argument.
     */
    protected final String arrowId;
    protected final class_1299<ThematicArrowEntity> entity;
    /**
     * Created once per item instance at field initialization and returned as is by
     * getRenderProvider.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);


    /**
     * Supplies glint and tooltip lines for this arrow; both overrides below call it without a null
     * check, so it must be non-null.
     */
    protected final ThematicArrow gadget;

    public ThematicArrowItem(String throwableID, class_1792.class_1793 settings, class_1299<ThematicArrowEntity> entity, ThematicArrow gadget) {
        super(settings);
        this.entity = entity;
        this.gadget = gadget;
        this.modId = "thematic";
        this.arrowId = throwableID;
    }

    public ThematicArrow getGadget() {
        return gadget;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        // Only reports a translated message; the held stack is returned unchanged, and the
        // result's flag comes from world.method_8608().
        player.method_7353(class_2561.method_43471("message.thematic.arrow_error"), true);
        return class_1271.method_29237(itemStack, world.method_8608());
    }
    /**
     * Linear scan where the first registered arrow whose toString equals arrowId, ignoring case,
     * builds the entity; for example, id "net" matches an entry whose toString is "NET". Returns
     * null when nothing matches, so callers must handle null. The shooter must be a class_1657 for
     * the cast passed to the gadget.
     */
    public ThematicArrowEntity createArrow(class_3218 world, class_1799 stack, class_1309 shooter) {
        for (ThematicArrow weapon : ItemRegistry.getArrows()) {
            if (weapon.toString().equalsIgnoreCase(getArrowId())) {
                ThematicArrow arrow = weapon;
                ThematicArrowEntity entity = arrow.createArrow(world, stack, (class_1657) shooter);
                // The new entity gets the firing stack, its owner set through method_7432, and the
                // shooter's world (cast to class_3218) through method_5731 before it is returned.
                entity.setItem(stack);
                entity.method_7432(shooter);
                entity.method_5731((class_3218) shooter.method_37908());
                return entity;
            }
        }
        return null;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // Identifier is thematic:<arrowId>; for example, arrowId "net" gives thematic:net. One
            // renderer is created per provider instance and reused on every getCustomRenderer
            // call.
            private final ThematicArrowRenderer renderer = new ThematicArrowRenderer(class_2960.method_43902(modId, arrowId));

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

    public String getArrowId() {
        return arrowId;
    }

    @Override
    public void use(class_1937 world, class_1657 user, class_1799 itemStack) {

    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Glint shows when either the gadget reports it for this stack or the superclass would.
        return gadget.hasGlint(stack) || super.method_7886(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Gadget lines are added first, so they come before anything the superclass appends.
        gadget.appendTooltip(stack, world, tooltip, context);
        super.method_7851(stack, world, tooltip, context);
    }
}
