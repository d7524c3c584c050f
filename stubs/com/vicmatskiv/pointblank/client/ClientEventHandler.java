// Stand-in for Point Blank's ClientEventHandler: the client's auto-reload decision.
package com.vicmatskiv.pointblank.client;

import net.minecraft.class_1657;

public class ClientEventHandler {
    public boolean autoReload = true;

    public boolean autoReloadEnabled(class_1657 player) {
        return this.autoReload;
    }
}
