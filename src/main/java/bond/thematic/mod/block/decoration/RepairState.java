package bond.thematic.mod.block.decoration;

import net.minecraft.class_3542;

/**
 * Wear of the Flash experiment machine, from intact to destroyed. The serialized names are the
 * "repair" state values in the world and the block models.
 */
public enum RepairState implements class_3542 {
    /**
     * The serialized names are stored in saved block states, so renaming one breaks blocks already
     * placed in worlds.
     */
    DEFAULT("default"),
    PARTIALLY_DAMAGED("partially_damaged"),
    DAMAGED("damaged"),
    DESTROYED("destroyed");

    private final String name;

    RepairState(String name) {
        this.name = name;
    }

    /**
     * One repair step back toward DEFAULT; DEFAULT stays DEFAULT.
     */
    public RepairState getPrevious() {
        // Relies on declaration order, from least to most damaged: DESTROYED steps to DAMAGED,
        // then PARTIALLY_DAMAGED, then DEFAULT. Reordering the constants changes the repair path.
        return this == DEFAULT ? DEFAULT : values()[ordinal() - 1];
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
