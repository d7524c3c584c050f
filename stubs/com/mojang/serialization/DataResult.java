// Stand-in for Mojang's DataFixerUpper DataResult: a value, or an error message with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public final class DataResult<R> {
    private final Optional<R> result;
    private final Optional<PartialResult<R>> error;

    private DataResult(Optional<R> result, Optional<PartialResult<R>> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(Optional.of(result), Optional.empty());
    }

    /**
     * The message supplier is called at once here, while DataFixerUpper 6 keeps the supplier and
     * calls it only when the message is read.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(Optional.empty(), Optional.of(new PartialResult<>(message.get(), Optional.empty())));
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(Optional.empty(), Optional.of(new PartialResult<>(message.get(), Optional.ofNullable(partialResult))));
    }

    public static <R> DataResult<R> error(String message) {
        return error(() -> message);
    }

    public static <R> DataResult<R> error(String message, R partialResult) {
        return error(() -> message, partialResult);
    }

    public Optional<R> result() {
        return result;
    }

    public Optional<PartialResult<R>> error() {
        return error;
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (result.isPresent()) {
            return result;
        }
        onError.accept(error.get().message());
        return error.get().partialResult();
    }

    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (result.isPresent()) {
            return result.get();
        }
        String message = error.get().message();
        onError.accept(message);
        if (allowPartial && error.get().partialResult().isPresent()) {
            return error.get().partialResult().get();
        }
        throw new RuntimeException(message);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        if (result.isPresent()) {
            return success(function.apply(result.get()));
        }
        PartialResult<R> e = error.get();
        return new DataResult<>(Optional.empty(), Optional.of(new PartialResult<>(e.message(), e.partialResult().map(function))));
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (result.isPresent()) {
            return function.apply(result.get());
        }
        PartialResult<R> e = error.get();
        if (e.partialResult().isEmpty()) {
            return error(e.message());
        }
        // An error's partial value is carried on, and both messages are kept.
        DataResult<T> next = function.apply(e.partialResult().get());
        String message = next.error.map(n -> e.message() + "; " + n.message()).orElse(e.message());
        return error(message, next.result.orElseGet(() -> next.error.get().partialResult().orElse(null)));
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return error.map(e -> new DataResult<>(result, Optional.of(new PartialResult<>(function.apply(e.message()), e.partialResult())))).orElse(this);
    }

    @Override
    public String toString() {
        return result.map(r -> "DataResult.success[" + r + "]").orElseGet(() -> "DataResult.error[" + error.get().message() + "]");
    }

    public record PartialResult<R>(String message, Optional<R> partialResult) {
    }
}
