/*
 * Stores gel charges as block-position compounds in a list under GEL_KEY in the stack's NBT. The
 * block use appends one per click on the server, and the air use blasts every stored position in
 * list order, then clears the list and starts a cooldown. The shared item cooldown blocks placing
 * as well as detonating.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;

/**
 * Explosive gel: using the gun on a block sprays a charge of gel onto it (up to MAX_CHARGES,
 * kept in the gun's NBT), using it in the air detonates every charge at once. The blasts break
 * blocks only where the user may build.
 */
public class ExplosiveGelGun extends ThematicWeapon {
    public static final int MAX_CHARGES = 5;
    private static final float BLAST_POWER = 2.5f;
    private static final int DETONATE_COOLDOWN = 40;
    private static final String GEL_KEY = "Gel";

    public ExplosiveGelGun(String id, class_1792.class_1793 settings) {
        super(id, settings.method_7889(1));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        if (player == null || player.method_7357().method_7904(this)) return class_1269.field_5811;
        // The client only reports success so the hand swings, and the list is changed on the
        // server alone.
        if (world.field_9236) return class_1269.field_5812;

        class_2499 charges = charges(context.method_8041());
        // A sixth click is refused with an action-bar message and nothing is added.
        if (charges.size() >= MAX_CHARGES) {
            player.method_7353(class_2561.method_43470("All gel charges are placed. Detonate them first."), true);
            return class_1269.field_5814;
        }
        // The gel sits on the clicked face, in the block in front of it.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        // No check is made for an existing charge at the same spot, so a block clicked twice is
        // stored and blasted twice.
        class_2487 charge = new class_2487();
        charge.method_10569("X", pos.method_10263());
        charge.method_10569("Y", pos.method_10264());
        charge.method_10569("Z", pos.method_10260());
        charges.add(charge);
        // When the stack has no NBT, charges returns a detached new list, so the list must be
        // written back for the first charge to stick.
        context.method_8041().method_7948().method_10566(GEL_KEY, charges);
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_2499 charges = charges(stack);
        if (charges.isEmpty() || user.method_7357().method_7904(this)) return class_1271.method_22430(stack);
        if (!world.field_9236) {
            for (int i = 0; i < charges.size(); i++) {
                class_2487 charge = charges.method_10602(i);
                class_2338 pos = new class_2338(charge.method_10550("X"), charge.method_10550("Y"), charge.method_10550("Z"));
                // canGrief is asked per charge, so one detonation can break blocks at some charges
                // and spare them at others.
                class_1937.class_7867 source = ThematicHelper.canGrief(user, pos, true) ? class_1937.class_7867.field_40890 : class_1937.class_7867.field_40888;
                // The +0.5 offsets centre each blast in its block.
                world.method_8437(user, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, BLAST_POWER, source);
            }
            stack.method_7948().method_10551(GEL_KEY);
            // The 40-tick cooldown (2 seconds) starts only here; placing charges sets none.
            user.method_7357().method_7906(this, DETONATE_COOLDOWN);
        }
        return class_1271.method_29237(stack, world.field_9236);
    }

    private static class_2499 charges(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        // Type 10 asks for compound entries, and a missing or mismatched tag yields an empty list.
        return nbt != null ? nbt.method_10554(GEL_KEY, 10) : new class_2499();
    }
}
