/*
 * Declares a single no-argument initialization callback that implementing addons must provide.
 */
package bond.thematic.api;

public interface ThematicAddon {
	void onInitialize();
}
