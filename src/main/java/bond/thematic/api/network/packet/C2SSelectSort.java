/*
 * Packet record holding a single suit bench sort mode.
 */
package bond.thematic.api.network.packet;

import bond.thematic.api.registries.data.SuitBenchComponent;

public record C2SSelectSort(SuitBenchComponent.SortMode sortMode) { }
