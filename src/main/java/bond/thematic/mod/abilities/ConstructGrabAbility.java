package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.weapons.ConstructGrabItem;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

/**
 * A construct hand grabs the target in the wearer's sights: the grab_construct item goes on the
 * target's head (its NBT "uuid" names the owner, "corpType" the corps) and the target is held in
 * front of the owner, squeezed every second, for as many ticks as the item's durability. When the
 * owner's grab ends, or the owner is gone, every held target is let go.
 */
public class ConstructGrabAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public static final class_2960 GRAB_ITEM = class_2960.method_43902("thematic", "grab_construct");
    private static final double HOLD_DISTANCE = 3.0;

    public ConstructGrabAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        LivingTickCallback.EVENT.register(livingEntity -> {
            // Only the server releases targets, so a client never clears the head slot on its own.
            if (livingEntity.method_37908().field_9236) return;
            class_1799 head = livingEntity.method_6118(class_1304.field_6169);
            if (!(head.method_7909() instanceof ConstructGrabItem)) return;
            class_2487 nbt = head.method_7969();
            // A construct without an owner uuid is left on the head.
            if (nbt == null || !nbt.method_25928("uuid")) return;
            class_1657 owner = livingEntity.method_37908().method_18470(nbt.method_25926("uuid"));
            // An owner who cannot be found in this world counts as gone, so the target is freed at
            // once.
            if (owner == null || !ThematicHelper.instanceActive(owner, ConstructGrabAbility.class)) {
                livingEntity.method_5673(class_1304.field_6169, class_1799.field_8037);
            }
        });
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;
        class_1309 target = selectClosestTarget(playerEntity, range(playerEntity), 0, 1.0, true);
        // Anyone already wearing a grab construct cannot be taken again, and no active time
        // starts.
        if (target == null || grabbed(target)) return;
        class_1799 worn = target.method_6118(class_1304.field_6169);
        // The helmet is dropped, not overwritten, so it is not lost.
        if (!worn.method_7960()) target.method_5775(worn);
        target.method_5673(class_1304.field_6169, grabStack(playerEntity));
        setTarget(playerEntity, target);
        // The active time is the grab item's max damage; that count runs down through the cooldown
        // counter.
        AbilityUtils.setActive(playerEntity, getId(), ItemRegistry.getItem(GRAB_ITEM).method_7841(), true);
    }

    /**
     * While active: holds the own target and counts the active time down, ending in the cooldown.
     * Otherwise the cooldown runs down.
     */
    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236) return;
        if (!AbilityUtils.isActive(playerEntity, getId())) {
            if (tickCooldown && getCooldown(playerEntity) > 0) decrementCooldown(playerEntity);
            return;
        }
        // When the active count reaches zero, the real cooldown starts and the stored target is
        // forgotten. The head item stays until serverEvents sees the owner no longer active.
        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            AbilityUtils.remove(playerEntity, getId() + "target");
            return;
        }
        class_1297 target = getTarget(playerEntity);
        // A target that lost its construct is no longer held, but the count still runs.
        if (target instanceof class_1309 held && grabbed(held)) {
            // Eye position plus three blocks along the look, lowered by half the target's height,
            // centres the target on the eye line. For a 1.8-tall target its feet land 0.9 below
            // the eye.
            class_243 hold = playerEntity.method_33571().method_1019(playerEntity.method_5720().method_1021(HOLD_DISTANCE)).method_1031(0, -held.method_17682() / 2, 0);
            held.method_5814(hold.field_1352, hold.field_1351, hold.field_1350);
            // Zero velocity, so the target neither falls nor drifts between ticks.
            held.method_18800(0, 0, 0);
            // Once every 20 ticks of the owner's age, one squeeze per second.
            if (playerEntity.field_6012 % 20 == 0) {
                held.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            }
        }
        decrementCooldown(playerEntity);
    }

    /**
     * A grab construct owned by the player, tinted for their corps when they have one.
     */
    protected class_1799 grabStack(class_1657 owner) {
        class_1792 item = ItemRegistry.getItem(GRAB_ITEM);
        class_1799 stack = new class_1799(item);
        class_2487 nbt = new class_2487();
        nbt.method_25927("uuid", owner.method_5667());
        PowerChargeAbility charge = ThematicHelper.getInstanceOf(owner, PowerChargeAbility.class);
        // corpType is set only when the owner has PowerChargeAbility.
        if (charge != null) nbt.method_10582("corpType", charge.getCorpsType().getPrefix());
        stack.method_7980(nbt);
        stack.method_7978(class_1893.field_9113, 1);
        return stack;
    }

    private static boolean grabbed(class_1309 entity) {
        return entity.method_6118(class_1304.field_6169).method_7909() instanceof ConstructGrabItem;
    }
}
