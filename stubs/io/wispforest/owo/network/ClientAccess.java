// Stand-in for owo-lib's ClientAccess: what a clientbound handler gets, the client and its player.
package io.wispforest.owo.network;

import net.minecraft.class_310;
import net.minecraft.class_746;

public final class ClientAccess {
    public class_310 runtime() {
        return class_310.method_1551();
    }

    public class_746 player() {
        return runtime().field_1724;
    }
}
