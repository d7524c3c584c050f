// Stand-in for GeckoLib's RenderProvider: what an animated item hands to the client for drawing.
package software.bernie.geckolib.animatable.client;

import net.minecraft.class_756;

public interface RenderProvider {
    default class_756 getCustomRenderer() {
        return null;
    }
}
