// Stand-in for Fabric API's FabricElytraItem: marks a chest item that allows elytra flight.
package net.fabricmc.fabric.api.entity.event.v1;

public interface FabricElytraItem {
}
