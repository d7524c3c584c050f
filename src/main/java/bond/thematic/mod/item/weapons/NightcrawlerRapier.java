/*
 * Builds a main-hand modifier map for a single-stack blade once in the constructor and returns it
 * only for the main-hand slot, leaving other slots to the superclass. Unlike the other blades it
 * sets neither duel wield nor sweeping.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicWeapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_5134;

/**
 * Nightcrawler's rapier: light and quick, trading damage for attack speed.
 */
public class NightcrawlerRapier extends ThematicWeapon {
    private final Multimap<class_1320, class_1322> mainHandModifiers;

    public NightcrawlerRapier(String id, class_1792.class_1793 settings) {
        super(id, settings.method_7889(1));
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // 4 damage on the base 1 gives 5 per hit, and -1.4 on the base 4 leaves 2.6 attacks a
        // second, quicker than the swords' 1.6.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 4d, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -1.4d, class_1322.class_1323.field_6328));
        mainHandModifiers = builder.build();
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return slot == class_1304.field_6173 ? mainHandModifiers : super.method_7844(slot);
    }
}
