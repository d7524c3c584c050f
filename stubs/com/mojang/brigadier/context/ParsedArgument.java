// Stand-in for Mojang's brigadier ParsedArgument: one argument's parsed value and where it stood.
package com.mojang.brigadier.context;

public class ParsedArgument<S, T> {
    private final int start;
    private final int end;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.start = start;
        this.end = end;
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ParsedArgument{" + start + ".." + end + ": " + result + "}";
    }
}
