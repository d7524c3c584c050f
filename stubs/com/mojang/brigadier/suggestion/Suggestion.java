// Stand-in for Mojang's brigadier Suggestion: one completion text for a part of the input.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final int start;
    private final String text;

    public Suggestion(int start, String text) {
        this.start = start;
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "Suggestion{" + start + ": " + text + "}";
    }
}
