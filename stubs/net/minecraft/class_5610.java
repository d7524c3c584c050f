// Stand-in for Minecraft's ModelPartData (class_5610): a part's cuboids, transform and named children.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final List<float[]> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<float[]> cuboids, class_5603 transform) {
        this.cuboids = cuboids;
        this.transform = transform;
    }

    public class_5610 method_32117(String s, class_5606 modelPartBuilder, class_5603 modelTransform) {
        class_5610 child = new class_5610(List.copyOf(modelPartBuilder.cuboids), modelTransform);
        // Reusing a name here drops the old child's children, while Minecraft carries them over to
        // the new part.
        children.put(s, child);
        return child;
    }

    class_630 build() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.build()));
        class_630 part = new class_630(cuboids, parts);
        part.method_32085(transform);
        return part;
    }
}
