// Stand-in for Minecraft's HungerManager (class_1702): food level, saturation and exhaustion.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;
    private float exhaustion;

    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + food * saturationModifier * 2.0f, foodLevel);
    }

    public int method_7586() { return foodLevel; }
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }
    public float method_7589() { return saturationLevel; }
    public void method_7583(float exhaustion) { this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0f); }

    // Each 4 points of exhaustion cost one saturation point, or one food point once saturation is gone.
    public void method_7588(class_1657 player) {
        // Only the exhaustion cost runs here; Minecraft also spares food on peaceful and uses the
        // food level to regenerate health or starve the player.
        if (exhaustion > 4.0f) {
            exhaustion -= 4.0f;
            if (saturationLevel > 0.0f) saturationLevel = Math.max(saturationLevel - 1.0f, 0.0f);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }

    public void method_7582(class_2487 nbt) {
        nbt.method_10569("foodLevel", foodLevel);
        nbt.method_10548("foodSaturationLevel", saturationLevel);
        nbt.method_10548("foodExhaustionLevel", exhaustion);
    }

    public void method_7584(class_2487 nbt) {
        if (!nbt.method_10545("foodLevel")) return;
        foodLevel = nbt.method_10550("foodLevel");
        saturationLevel = nbt.method_10583("foodSaturationLevel");
        exhaustion = nbt.method_10583("foodExhaustionLevel");
    }
}
