// Stand-in for Minecraft's AbstractTeam (class_270): a named group of player names.
package net.minecraft;

import java.util.Collection;

public abstract class class_270 {
    public abstract String method_1197();

    public abstract Collection<String> method_1204();
}
