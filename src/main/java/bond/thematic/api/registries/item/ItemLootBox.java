package bond.thematic.api.registries.item;

import bond.thematic.mod.block.ComicCovers;
import bond.thematic.mod.block.decoration.ComicCover;

import java.util.List;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * A sealed box of comics: opening one uses it up and gives one comic cover drawn at random from
 * all covers, each equally likely.
 */
public class ItemLootBox extends class_1792 {
    public ItemLootBox() {
        super(new FabricItemSettings().maxCount(16));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        List<ComicCover> covers = ComicCovers.comicCovers();
        // With no covers at all, the box is kept and the use passes.
        if (covers.isEmpty()) return class_1271.method_22431(stack);
        if (!world.field_9236) {
            // nextInt(size) yields 0 to size-1, so with 40 covers each has a 1 in 40 chance.
            ComicCover cover = covers.get(world.field_9229.method_43048(covers.size()));
            class_1799 reward = new class_1799(cover.getItem());
            // A full inventory gets the cover dropped at the player's feet.
            if (!player.method_7270(reward)) {
                world.method_8649(new class_1542(world, player.method_23317(), player.method_23318(), player.method_23321(), reward));
            }
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14738, class_3419.field_15248, 1.0F, 1.0F);
            // Creative players keep the box.
            if (!player.method_7337()) stack.method_7934(1);
        }
        // Succeeds on both sides; only the client swings the arm.
        return class_1271.method_29237(stack, world.field_9236);
    }
}
