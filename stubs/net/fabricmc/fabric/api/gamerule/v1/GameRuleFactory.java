// Stand-in for Fabric API's GameRuleFactory: rule types that create rules holding a default value.
package net.fabricmc.fabric.api.gamerule.v1;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1928;

public final class GameRuleFactory {
    private GameRuleFactory() {
    }

    public static class_1928.class_4314<DoubleRule> createDoubleRule(double defaultValue) {
        return new class_1928.class_4314<>(() -> new DoubleRule(defaultValue));
    }

    public static class_1928.class_4314<class_1928.class_4312> createIntRule(int defaultValue) {
        return new class_1928.class_4314<>(() -> new class_1928.class_4312(defaultValue));
    }

    public static class_1928.class_4314<class_1928.class_4310> createBooleanRule(boolean defaultValue) {
        return new class_1928.class_4314<>(() -> new class_1928.class_4310(defaultValue));
    }
}
