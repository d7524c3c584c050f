/*
 * Lists the four connection shapes of a backless bench. Each returns its lowercase name from both
 * method_15434 and toString, and BlockBacklessBench uses it as its SHAPE property.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_3542;

enum BacklessBenchShape implements class_3542 {
    DEFAULT("default"),
    LEFT("left"),
    RIGHT("right"),
    MIDDLE("middle");

    private final String name;

    private BacklessBenchShape(String name) {
        this.name = name;
    }

    public String method_15434() {
        return this.name;
    }

    public String toString() {
        return this.name;
    }
}
