/*
 * Fills a suit page with the suit's tier and, unless the crafting config is absent or locked, its
 * station, its crafting time and one line per ingredient. Everything is appended to the inherited
 * lines list in that order.
 */
package bond.thematic.api.patchouli;

import bond.thematic.api.registries.armors.armor.CraftingCodec;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * How a suit is made: its tier, the station, the crafting time and the ingredients, or that it
 * cannot be crafted.
 */
public class SuitRecipePage extends SuitPage {

    @Override
    protected void buildLines(ThematicArmor armor) {
        lines.add(class_2561.method_43470("Tier " + armor.getTier()));
        CraftingCodec crafting = armor.getCraftingConfig();
        // A suit with no crafting object is shown the same as a locked one: only the tier line and
        // the refusal line appear.
        if (crafting == null || crafting.locked()) {
            lines.add(class_2561.method_43470("Cannot be crafted").method_27692(class_124.field_1061));
            return;
        }
        crafting.station().ifPresent(station -> lines.add(class_2561.method_43470("Station: ").method_10852(class_2561.method_43471("block." + station.method_12836() + "." + station.method_12832()))));
        // Integer division drops the remainder, so 50 ticks shows as "2s" and anything under 20
        // ticks as "0s".
        crafting.time().ifPresent(ticks -> lines.add(class_2561.method_43470("Time: " + ticks / 20 + "s")));
        // Ingredients stay null when the JSON omits them, so this check skips the list instead of
        // throwing.
        if (crafting.ingredients() != null) {
            for (class_1799 ingredient : crafting.ingredients()) {
                lines.add(class_2561.method_43470(ingredient.method_7947() + "x ").method_10852(ingredient.method_7964()));
            }
        }
    }
}
