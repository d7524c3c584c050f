// Stand-in for Minecraft's ThrownItemEntity (class_3857): a thrown projectile carrying an item stack.
package net.minecraft;

public abstract class class_3857 extends class_1676 implements class_3856 {
    private class_1799 item = class_1799.field_8037;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        this.method_5814(x, y, z);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        this.method_7432(owner);
    }

    /**
     * Keeps the whole copied stack, count included, in a plain field; the game trims the copy to a
     * count of one and holds it in tracked entity data.
     */
    public void method_16940(class_1799 stack) { this.item = stack.method_7972(); }

    @Override
    public class_1799 method_7495() { return item; }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (!item.method_7960()) nbt.method_10566("Item", item.method_7953(new class_2487()));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        item = nbt.method_10545("Item") ? class_1799.method_7915(nbt.method_10562("Item")) : class_1799.field_8037;
    }
}
