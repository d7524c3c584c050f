// Stand-in for Minecraft's ArmorItem (class_1738): an item worn in one equipment slot, made of a material.
package net.minecraft;

public class class_1738 extends class_1792 {
    protected final class_1738.class_8051 type;
    protected final class_1741 material;

    /**
     * The game's armor item has no settings-only constructor; this one makes a helmet of a
     * zero-durability material. The type enum below also lacks the game's leggings and boots.
     */
    public class_1738(class_1792.class_1793 settings) { this(new class_1741() {
        public class_3414 method_7698() { return class_3417.field_14883; }
        public class_1856 method_7695() { return class_1856.field_9017; }
    }, class_1738.class_8051.field_41934, settings); }

    public class_1738(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(settings.method_7898(material.method_48402(type)));
        this.material = material;
        this.type = type;
    }

    public class_1738.class_8051 method_48398() { return type; }
    public class_1304 method_7685() { return type.method_48399(); }
    public class_1741 method_7686() { return material; }
    public int method_7687() { return material.method_48403(type); }
    public float method_26353() { return material.method_7700(); }

    public enum class_8051 implements class_3542 {
        field_41934(class_1304.field_6169, "helmet"),
        field_41935(class_1304.field_6174, "chestplate");

        private final class_1304 slot;
        private final String name;

        class_8051(class_1304 slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public class_1304 method_48399() { return slot; }
        public String method_48400() { return name; }
        public String method_15434() { return name; }
    }
}
