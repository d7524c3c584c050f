package bond.thematic.mod.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Settings of a power dampener: the radius it covers and the ability ids it keeps on cooldown for
 * everyone inside. Ids starting with '#' are kept in the list but ignored by the block's ticker.
 * Both are block entity data ("Range", "BlockedAbilities"), set with the data command or the
 * placed item's BlockEntityTag.
 */
public class BlockEntityPowerDampener extends class_2586 {
    private static final double DEFAULT_RANGE = 16.0D;
    /**
     * The NBT tag id for strings; a list of any other element type reads back as empty.
     */
    private static final int STRING_TYPE = 8;

    private double range = DEFAULT_RANGE;
    private final List<String> blockedAbilities = new ArrayList<>();

    public BlockEntityPowerDampener(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.POWER_DAMPENER_ENTITY, pos, state);
    }

    public double getRange() {
        return range;
    }

    public List<String> getBlockedAbilities() {
        // The list itself, not a copy: changes made through it affect this dampener and what it
        // saves.
        return blockedAbilities;
    }

    /**
     * Living entities whose position lies within the range of the block centre (a sphere, not the
     * box used for the lookup).
     */
    public List<class_1309> getEntitiesInRange() {
        if (field_11863 == null) return List.of();
        class_243 center = class_243.method_24953(field_11867);
        // Squared distances skip the square root. The box around the block cube reaches range in
        // every direction, so it always holds the whole sphere.
        double rangeSq = range * range;
        return field_11863.method_8390(class_1309.class, new class_238(field_11867).method_1014(range),
                entity -> entity.method_5805() && entity.method_5707(center) <= rangeSq);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10549("Range", range);
        class_2499 list = new class_2499();
        for (String id : blockedAbilities) {
            list.add(class_2519.method_23256(id));
        }
        nbt.method_10566("BlockedAbilities", list);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Negative ranges are raised to 0, which in practice leaves the sphere empty. Missing data
        // falls back to 16.
        range = nbt.method_10545("Range") ? Math.max(0.0D, nbt.method_10574("Range")) : DEFAULT_RANGE;
        // Cleared first, so ids removed from the data do not linger.
        blockedAbilities.clear();
        class_2499 list = nbt.method_10554("BlockedAbilities", STRING_TYPE);
        for (int i = 0; i < list.size(); i++) {
            blockedAbilities.add(list.get(i).method_10714());
        }
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet carries range and ids so clients hold the same settings as the server.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }
}
