// Stand-in for Minecraft's SpawnEggItem (class_1826): spawns its entity type on the clicked block.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public int method_8016(int tintIndex) { return tintIndex == 0 ? primaryColor : secondaryColor; }
    public class_1299<?> method_8015(class_2487 nbt) { return type; }

    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218 serverWorld)) return class_1269.field_5812;
        // Always spawns across the clicked face; the game spawns inside a block without collision
        // and retypes a clicked spawner.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        if (type.method_47821(serverWorld, pos, class_3730.field_16461) != null) {
            class_1657 player = context.method_8036();
            if (player == null || !player.method_7337()) context.method_8041().method_7934(1);
        }
        return class_1269.field_21466;
    }
}
