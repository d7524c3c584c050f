/*
 * Defines a GeckoLib-animated weapon item keyed by an id under the thematic namespace. It
 * registers itself in ItemRegistry.equips and can optionally be wielded in both hands. When
 * duelWield is on, the per-tick method_7888 override puts a one-count copy, flagged with a boolean
 * NBT key, into an empty field_6171 slot while the field_6173 slot holds the weapon. It empties
 * that copy once the field_6173 slot no longer holds a matching original. Assigning
 * attributeModifiers replaces the modifiers for the field_6173 slot. Glint is always off, and
 * method_7836 passes the held stack through.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.item.client.ThematicWeaponRenderer;

import com.google.common.collect.Multimap;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.item.v1.FabricItem;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThematicWeapon extends class_1792 implements GeoItem, FabricItem {

    public final String modId;
    public final String weaponId;
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Off by default; the shown code turns it on only through setDuelWield or direct assignment to
     * this public field.
     */
    public boolean duelWield = false;
    public boolean isSweeping = false;

    /**
     * When null, the superclass modifiers are used; when set, they replace them for the field_6173
     * slot only.
     */
    protected Multimap<class_1320, class_1322> attributeModifiers;

    /**
     * NBT key marking a generated offhand copy; the tick handler uses its presence to tell a copy
     * from the original.
     */
    private static final String OFFHAND_COPY_KEY = "ThematicOffhandCopy";

    private static boolean isOffhandCopy(class_1799 stack) {
        // The method_7985 check comes first, so method_7969 is only read when it passes.
        return stack.method_7985() && stack.method_7969().method_10577(OFFHAND_COPY_KEY);
    }

    public ThematicWeapon(String weaponId, class_1792.class_1793 settings) {
        super(settings);
        this.modId = "thematic";
        this.weaponId = weaponId;
        ItemRegistry.equips.add(this);
    }

    public class_2960 getIdentifier() {
        return class_2960.method_43902(modId, weaponId);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // Returns the held stack unchanged through method_22430.
        return class_1271.method_22430(itemStack);
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // For example, with attributeModifiers set and slot field_6171, the superclass result is
        // still returned.
        return slot == class_1304.field_6173 && attributeModifiers != null ? attributeModifiers : super.method_7844(slot);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }

    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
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

    protected void setDuelWield() {
        this.duelWield = true;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        if (entity instanceof class_1309 livingEntity) {
            // Mirror the main-hand weapon into an empty offhand, and clear the offhand copy once it leaves the main hand
            if (duelWield) {
                // A generated offhand copy only lives in the offhand while the main hand still holds its original.
                if (isOffhandCopy(stack)) {
                    // Strips the marker from a copy of this stack so it can be compared with the
                    // field_6173 stack. The copy is emptied (count 0) if it is not the exact
                    // object in field_6171, or if the field_6173 stack no longer matches by
                    // method_31577, for example after the weapon leaves the main hand.
                    class_1799 original = stack.method_7972();
                    original.method_7983(OFFHAND_COPY_KEY);
                    if (livingEntity.method_6118(class_1304.field_6171) != stack
                            || !class_1799.method_31577(livingEntity.method_6118(class_1304.field_6173), original))
                        stack.method_7939(0);
                    // Returns early so a copy never spawns a further copy of itself.
                    return;
                }
                // A copy is made only when the field_6173 stack matches this stack by method_7973
                // and field_6171 is empty, so an occupied offhand is never overwritten.
                boolean mainHandDuel = class_1799.method_7973(livingEntity.method_6118(class_1304.field_6173), stack);
                if (mainHandDuel && livingEntity.method_6118(class_1304.field_6171).method_7960()) {
                    class_1799 offhandStack = stack.method_7972();
                    // Count is forced to 1 whatever the original's count; for example, a stack of
                    // 3 yields an offhand copy of 1.
                    offhandStack.method_7939(1);
                    // isOffhandCopy detects this marker on later ticks and routes the copy into
                    // the branch above.
                    offhandStack.method_7948().method_10556(OFFHAND_COPY_KEY, true);
                    livingEntity.method_5673(class_1304.field_6171, offhandStack);
                }
            }
        }
    }

}
