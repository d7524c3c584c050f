/*
 * Lists each stat of a suit as a range from its value in getStats to its value in getMaxStats.
 * When the reader is wearing this very suit, each line also gets the current value received
 * through ClientNetwork. A joined line of fighting types closes the page when the suit has any.
 * Lines are appended in the iteration order of the stats map.
 */
package bond.thematic.api.patchouli;

import bond.thematic.api.network.ClientNetwork;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.util.ThematicHelper;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

/**
 * A suit's stat ranges and fighting types. For the suit the reader wears, each stat also shows
 * its current value as the server computed it.
 */
public class SuitStatsPage extends SuitPage {

    @Override
    protected void buildLines(ThematicArmor armor) {
        // Compared by reference, so this is true only when a local player exists and
        // ThematicHelper returns this exact armor object.
        boolean worn = class_310.method_1551().field_1724 != null && ThematicHelper.getArmor(class_310.method_1551().field_1724) == armor;
        Map<Stat, Integer> maxStats = armor.getMaxStats();
        for (Map.Entry<Stat, Integer> stat : armor.getStats().entrySet()) {
            // A stat missing from the max map falls back to its own value, which collapses the
            // range to a single number.
            int max = maxStats.getOrDefault(stat.getKey(), stat.getValue());
            // Equal bounds print one number: min 3 and max 3 give "3", while min 2 and max 5 give
            // "2-5".
            String range = stat.getValue().equals(max) ? String.valueOf(max) : stat.getValue() + "-" + max;
            class_5250 line = class_2561.method_43471("stat." + stat.getKey().identifier().method_12836() + "." + stat.getKey().identifier().method_12832())
                    .method_27661().method_10852(class_2561.method_43470(": " + range));
            // The client map is keyed by stat identifier; a missing entry yields null, and the
            // bracketed value is then left off, as it is for suits not worn.
            Integer current = worn ? ClientNetwork.getStats().get(stat.getKey().identifier()) : null;
            if (current != null) line.method_10852(class_2561.method_43470(" (" + current + ")").method_27692(class_124.field_1060));
            lines.add(line);
        }
        if (armor.fightingTypes.length > 0) {
            // Enum names are lowercased and comma-joined, so BRAWLER and UTILITY become "brawler,
            // utility".
            lines.add(class_2561.method_43470("Fighting: " + Arrays.stream(armor.fightingTypes).map(type -> type.name().toLowerCase()).collect(Collectors.joining(", "))));
        }
    }
}
