// Stand-in for Fabric API's FabricItem: interface Fabric adds to items (no hook is overridden here).
package net.fabricmc.fabric.api.item.v1;

public interface FabricItem {
}
