// Stand-in for owo-lib's ServerAccess: what a serverbound handler gets, the sending player and its server.
package io.wispforest.owo.network;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public record ServerAccess(class_3222 player) {
    public MinecraftServer runtime() {
        return player.method_5682();
    }
}
