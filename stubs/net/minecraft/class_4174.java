// Stand-in for Minecraft's FoodComponent (class_4174): hunger and saturation an edible item restores.
package net.minecraft;

public class class_4174 {
    private final int hunger;
    private final float saturationModifier;
    private final boolean meat;
    private final boolean alwaysEdible;
    private final boolean snack;

    class_4174(int hunger, float saturationModifier, boolean meat, boolean alwaysEdible, boolean snack) {
        this.hunger = hunger;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
        this.alwaysEdible = alwaysEdible;
        this.snack = snack;
    }

    public int method_19230() { return hunger; }
    public float method_19231() { return saturationModifier; }
    public boolean method_19232() { return meat; }
    public boolean method_19233() { return alwaysEdible; }
    public boolean method_19234() { return snack; }

    public static class class_4175 {
        private int hunger;
        private float saturationModifier;
        private boolean meat;
        private boolean alwaysEdible;
        private boolean snack;

        public class_4174.class_4175 method_19238(int hunger) {
            this.hunger = hunger;
            return this;
        }

        public class_4174.class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4174.class_4175 method_19236() {
            this.meat = true;
            return this;
        }

        public class_4174.class_4175 method_19240() {
            this.alwaysEdible = true;
            return this;
        }

        public class_4174.class_4175 method_19241() {
            this.snack = true;
            return this;
        }

        /**
         * Builds without status effects. Vanilla food can also carry effects, each with a chance
         * to apply when eaten, and its builder takes them; this stub has no way to add them.
         */
        public class_4174 method_19242() {
            return new class_4174(hunger, saturationModifier, meat, alwaysEdible, snack);
        }
    }
}
