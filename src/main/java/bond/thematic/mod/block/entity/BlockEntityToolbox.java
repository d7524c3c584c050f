package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

/**
 * The toolbox keeps the cabinet's 27 slots and viewer handling under its own type and title.
 */
public class BlockEntityToolbox extends BlockEntityCabinet {

    /**
     * The toolbox's own type is needed because the cabinet's type lists only the cabinet block, so
     * a placed toolbox would not match it.
     */
    public BlockEntityToolbox(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.TOOLBOX_ENTITY, pos, state);
    }

    /**
     * This is the title key for the opened screen, and the language files need an entry for it.
     */
    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.thematic.toolbox");
    }
}
