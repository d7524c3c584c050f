/*
 * build looks up the suit and rebuilds lines from scratch: a title first, then whatever the
 * subclass's buildLines adds. render only paints what lines holds, so building twice never
 * duplicates entries.
 */
package bond.thematic.api.patchouli;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

import vazkii.patchouli.client.book.BookPage;

/**
 * A guide book page about one suit, named by the page JSON's "suit" field (or an alt's id). The
 * page's lines are worked out when the book builds it and drawn one under the other.
 */
public abstract class SuitPage extends BookPage {
    protected static final int LINE_HEIGHT = 10;
    protected static final int TEXT_COLOR = 0x000000;

    public String suit;
    public String title;
    /**
     * Starts empty, so render before build draws nothing.
     */
    protected transient List<class_2561> lines = new ArrayList<>();

    @Override
    public void build(int pageNum) {
        super.build(pageNum);
        lines = new ArrayList<>();
        ThematicArmor armor = armor();
        if (armor == null) {
            // An unknown suit gets a single warning line, and buildLines is not called.
            lines.add(class_2561.method_43470("Unknown suit: " + suit).method_27692(class_124.field_1061));
            return;
        }
        // A title from JSON is shown as written; otherwise item.thematic.<armorId> is translated.
        lines.add(title != null ? class_2561.method_43470(title) : class_2561.method_43471("item.thematic." + armor.getArmorId()));
        buildLines(armor);
    }

    protected abstract void buildLines(ThematicArmor armor);

    @Nullable
    protected ThematicArmor armor() {
        if (suit == null || suit.isEmpty()) return null;
        // Only the text after the first colon is kept: thematic:bat becomes bat, and x:y:z becomes
        // y:z.
        String id = suit.contains(":") ? suit.substring(suit.indexOf(':') + 1) : suit;
        ThematicArmor armor = ArmorRegistry.getArmor(id);
        // A main suit wins over an alt with the same id.
        return armor != null ? armor : ArmorRegistry.getAlt(id);
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float pticks) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        for (int i = 0; i < lines.size(); i++) {
            // Line i is drawn at x 0, y i * 10, so the third line sits at 20.
            graphics.method_51439(textRenderer, lines.get(i), 0, i * LINE_HEIGHT, TEXT_COLOR, false);
        }
    }
}
