package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.registries.data.cape.Cape;

import org.jetbrains.annotations.Nullable;

/**
 * An alternative skin of a base suit, registered as its own item. It uses its parent's abilities,
 * stats and other JSON data until a JSON file of its own (under an "alt" folder) is loaded.
 */
public class ThematicArmorAlt extends ThematicArmor {
    private final ThematicArmor parent;
    private final String altId;
    private boolean ownData;

    public ThematicArmorAlt(ThematicArmor parent, String altId) {
        // The alt id also serves as the armor id, so the identifier and asset paths use altId.
        super(parent.getCollectionType(), altId);
        this.parent = parent;
        this.altId = altId;
        // Starts with the parent's array. Later changes arrive through the parent's
        // setFightingType while the alt still reads parent data.
        this.fightingTypes = parent.fightingTypes;
    }

    public String getAltID() {
        return altId;
    }

    public ThematicArmor getParent() {
        return parent;
    }

    /**
     * Called by loadArmorCodec before the alt's own file is applied; from then on it keeps its
     * own data.
     */
    @Override
    public void reset() {
        // Never cleared again: after its first own file, a later reload without one leaves the alt
        // bare instead of falling back.
        ownData = true;
        super.reset();
    }

    @Override
    protected ThematicArmor source() {
        // Goes through parent.source() so the parent's own fallback is followed too.
        return ownData ? this : parent.source();
    }

    @Override
    public @Nullable Cape getCape() {
        // The alt's own cape if set, otherwise the parent's.
        return super.getCape() != null ? super.getCape() : parent.getCape();
    }

    @Override
    public @Nullable Cape getGlider() {
        return super.getGlider() != null ? super.getGlider() : parent.getGlider();
    }
}
