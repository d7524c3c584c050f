/*
 * Fills the lines SuitPage prepares: for each ability that passes the filter, one line with its
 * name, followed by its key in brackets or a passive marker.
 */
package bond.thematic.api.patchouli;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * A suit's visible abilities with their keys. With the JSON field "ability" set the page shows
 * only that ability, with its description.
 */
public class SuitAbilityPage extends SuitPage {
    public String ability;

    @Override
    protected void buildLines(ThematicArmor armor) {
        for (ThematicAbility entry : armor.getAbilities()) {
            // With ability set, the visibility flag is ignored, so a hidden ability can still be
            // shown by its id; without it, only visible abilities appear.
            if (ability != null ? !entry.getId().equals(ability) : !entry.isVisible()) continue;
            String name = entry.options().name();
            // A name from options is shown as written; otherwise ability.thematic.<id> is
            // translated.
            class_5250 line = (name != null ? class_2561.method_43470(name) : class_2561.method_43471("ability.thematic." + entry.getId())).method_27661();
            String key = entry.getKeybind();
            // A null keybind and an empty one both count as passive.
            if (key != null && !key.isEmpty()) {
                line.method_10852(class_2561.method_43470(" [")).method_10852(class_2561.method_43471(key)).method_10852(class_2561.method_43470("]"));
            } else {
                line.method_10852(class_2561.method_43470(" (passive)").method_27692(class_124.field_1080));
            }
            lines.add(line);
            if (ability != null) lines.add(class_2561.method_43471("ability.thematic." + entry.getId() + ".desc"));
        }
    }
}
