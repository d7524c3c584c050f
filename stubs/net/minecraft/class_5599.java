// Stand-in for Minecraft's EntityModelLoader (class_5599): builds model parts from the model data registered per layer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5599 {
    private static final Map<class_5601, class_5607> MODELS = new HashMap<>();

    // Called by the model layer registry when a layer's model data is registered.
    public static void register(class_5601 layer, class_5607 data) { MODELS.put(layer, data); }

    public class_630 method_32072(class_5601 entityModelLayer) {
        class_5607 data = MODELS.get(entityModelLayer);
        if (data == null) throw new IllegalArgumentException("No model for layer " + entityModelLayer);
        return data.method_32109();
    }
}
