// Stand-in for GeckoLib's DefaultedEntityGeoModel: entity assets under the "entity" folders.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    private final boolean turnsHead;

    public DefaultedEntityGeoModel(class_2960 assetSubpath) {
        this(assetSubpath, false);
    }

    public DefaultedEntityGeoModel(class_2960 assetSubpath, boolean turnsHead) {
        super(assetSubpath);
        this.turnsHead = turnsHead;
    }

    /**
     * Only stored; GeckoLib also turns the "head" bone when true.
     */
    public boolean turnsHead() {
        return this.turnsHead;
    }

    @Override
    protected String subtype() {
        return "entity";
    }
}
