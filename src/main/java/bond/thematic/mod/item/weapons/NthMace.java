/*
 * A mace that is held like a spear and thrown when released. Use only starts the hold. On release
 * the server measures how long the mace was held, and 10 or more ticks spawns an NthMaceEntity
 * from the player's eyes, plays a throw sound and, outside creative mode, takes one item from the
 * stack. While in the main hand it adds 10 attack damage and subtracts 1 from attack speed.
 * createThrowable offers the same entity construction to callers and turns a construction failure
 * into null.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.ability.animations.WeaponAnimations;
import bond.thematic.api.registries.item.ThematicWeaponEquippable;
import bond.thematic.mod.entity.living.NthMaceEntity;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

/**
 * @see ThematicWeaponEquippable
 * @see GeoItem
 */
public class NthMace extends ThematicWeaponEquippable implements GeoItem {
    private final Multimap<class_1320, class_1322> attributeModifiers;

    public NthMace(String id, class_1792.class_1793 settings) {
        // Stack size is forced to 1, so the decrement after a throw empties the stack.
        super(id, settings.method_7889(1));
        // Registers the item with GeckoLib so animations triggered on the server sync to clients;
        // registerControllers supplies the mace controller.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 10d, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -1d, class_1322.class_1323.field_6328));
        attributeModifiers = builder.build();
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // The modifiers apply only in the main hand; every other slot falls back to the parent's
        // modifiers.
        return slot == class_1304.field_6173 ? this.attributeModifiers : super.method_7844(slot);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // This long use time means the hold never ends by itself; method_7840 derives the charge
        // by subtracting the remaining ticks from it.
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Starting the use and returning success lets the player keep holding; nothing is thrown
        // until release.
        user.method_6019(hand);
        class_1799 itemStack = user.method_5998(hand);
        return class_1271.method_22427(itemStack);
    }

    @Override
    public void method_7840(@NotNull class_1799 stack, @NotNull class_1937 world, @NotNull class_1309 user, int remainingUseTicks) {
        if (world.field_9236)
            return;

        if (user instanceof class_1657 playerEntity) {
            // Example: released with 71985 ticks remaining gives 72000 - 71985 = 15 ticks of
            // charge, enough to throw; a tap shorter than 10 ticks does nothing and keeps the
            // item.
            int chargeTime = method_7881(stack) - remainingUseTicks;
            if (chargeTime >= 10) {
                NthMaceEntity maceEntity = new NthMaceEntity(world, playerEntity, stack);
                // Velocity follows the player's pitch and yaw at speed 2.5 with divergence 1.0;
                // the position is then set 0.1 below eye height.
                maceEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.5f, 1.0F);
                maceEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23320() - 0.1, playerEntity.method_23321());
                world.method_8649(maceEntity);
                world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_15001, class_3419.field_15248, 1.0f, 1.0f);
                if (!playerEntity.method_31549().field_7477)
                    stack.method_7934(1);
            }
        }
    }

    @Override
    public void registerControllers(@NotNull AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(WeaponAnimations.maceController(this));
    }

    @Nullable
    public NthMaceEntity createThrowable(@NotNull class_1937 world, @NotNull class_1799 stack, @NotNull class_1309 shooter) {
        // Callers must check for null, since any exception during construction is swallowed here.
        try {
            return new NthMaceEntity(world, shooter, stack);
        } catch (Exception ignored) {
            // Construction failed; no throwable is produced.
        }
        return null;
    }
}
