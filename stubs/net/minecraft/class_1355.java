// Stand-in for Minecraft's GoalSelector (class_1355).
package net.minecraft;

import java.util.function.Predicate;

public class class_1355 {
    public void method_6277(int i, class_1352 goal) { }
    public void method_35113(Predicate<class_1352> predicate) { }
}
