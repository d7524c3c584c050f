// Stand-in for the player animation library's AnimationStack: a player's animation layers by priority.
package com.funalex.themAnim.api.layered;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AnimationStack implements IAnimation {
    private record Layer(int priority, IAnimation animation) {}

    private final List<Layer> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        this.layers.add(new Layer(priority, layer));
        this.layers.sort(Comparator.comparingInt(Layer::priority));
    }

    public boolean removeLayer(IAnimation layer) {
        return this.layers.removeIf(entry -> entry.animation() == layer);
    }

    // Removes every layer with this priority.
    public boolean removeLayer(int priority) {
        return this.layers.removeIf(entry -> entry.priority() == priority);
    }

    @Override
    public boolean isActive() {
        for (Layer layer : this.layers) {
            if (layer.animation().isActive())
                return true;
        }
        return false;
    }

    @Override
    public void tick() {
        for (Layer layer : this.layers)
            layer.animation().tick();
    }
}
