// Stand-in for Minecraft's HandledScreen (class_465): a screen over a screen handler, centred by its background size.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected final class_1661 playerInventory;
    protected final class_2561 field_29347;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.playerInventory = inventory;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25270 = field_2779 - 94;
    }

    public T method_17577() { return field_2797; }

    @Override
    protected void method_25426() {
        this.field_2776 = (field_22789 - field_2792) / 2;
        this.field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /**
     * Empty here. Vanilla draws the title and the inventory label at the offsets above.
     */
    protected void method_2388(class_332 context, int mouseX, int mouseY) { }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws only background, children and foreground. Vanilla also draws slots, the hovered
        // highlight, the cursor stack and tooltips.
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2388(context, mouseX, mouseY);
    }

    @Override
    public boolean method_25421() { return false; }

    // Closing hands the handler back to the player, as the game does.
    @Override
    public void method_25419() {
        if (field_22787.field_1724 != null) field_22787.field_1724.method_7346();
        super.method_25419();
    }
}
