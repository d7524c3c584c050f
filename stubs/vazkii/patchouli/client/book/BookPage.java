// Stand-in for Patchouli's BookPage: base of a book page type (pages are built from JSON with Gson).
package vazkii.patchouli.client.book;

import net.minecraft.class_332;

public abstract class BookPage {
    public String type;
    public transient int pageNum;

    public void build(int pageNum) {
        this.pageNum = pageNum;
    }

    public void render(class_332 graphics, int mouseX, int mouseY, float pticks) {
    }
}
