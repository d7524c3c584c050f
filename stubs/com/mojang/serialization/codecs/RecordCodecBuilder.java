// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: record codecs from field codecs (group + apply).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    // The fields write the whole object O; the reader builds F from the map.
    private final List<Field<O, ?>> fields;
    private final Reader<F> reader;

    private RecordCodecBuilder(List<Field<O, ?>> fields, Reader<F> reader) {
        this.fields = fields;
        this.reader = reader;
    }

    public static final class Mu<O> implements K1 {
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(List.of(new Field<>(codec, getter)), codec::decode);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> built = unbox(builder.apply(new Instance<>()));
        return new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
                return built.reader.decode(ops, input);
            }

            @Override
            public <T> DataResult<Map<T, T>> encode(O input, DynamicOps<T> ops, Map<T, T> prefix) {
                DataResult<Map<T, T>> result = DataResult.success(prefix);
                for (Field<O, ?> field : built.fields) {
                    // A field that fails with no partial value keeps the later fields from being
                    // encoded, because flatMap then gives a bare error. DataFixerUpper's record
                    // builder encodes every field and collects all errors.
                    result = result.flatMap(map -> field.encode(input, ops, map));
                }
                return result;
            }

            @Override
            public String toString() {
                return "RecordCodec" + built.fields.stream().map(Field::codec).toList();
            }
        };
    }

    private interface Reader<F> {
        <T> DataResult<F> decode(DynamicOps<T> ops, MapLike<T> input);
    }

    private record Field<O, A>(MapCodec<A> codec, Function<O, A> getter) {
        <T> DataResult<Map<T, T>> encode(O object, DynamicOps<T> ops, Map<T, T> map) {
            return codec.encode(getter.apply(object), ops, map);
        }
    }

    public static final class Instance<O> implements Applicative<RecordCodecBuilder.Mu<O>, Instance.Mu<O>> {
        public static final class Mu<O> implements Applicative.Mu {
        }

        public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1, App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        public <T1, T2, T3, T4, T5> Products.P5<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5) {
            return new Products.P5<>(t1, t2, t3, t4, t5);
        }

        public <T1, T2, T3, T4, T5, T6> Products.P6<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6) {
            return new Products.P6<>(t1, t2, t3, t4, t5, t6);
        }

        public <T1, T2, T3, T4, T5, T6, T7> Products.P7<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7) {
            return new Products.P7<>(t1, t2, t3, t4, t5, t6, t7);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8> Products.P8<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8) {
            return new Products.P8<>(t1, t2, t3, t4, t5, t6, t7, t8);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9> Products.P9<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9) {
            return new Products.P9<>(t1, t2, t3, t4, t5, t6, t7, t8, t9);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Products.P10<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10) {
            return new Products.P10<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> Products.P11<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11) {
            return new Products.P11<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> Products.P12<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11,
                App<RecordCodecBuilder.Mu<O>, T12> t12) {
            return new Products.P12<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> Products.P13<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11,
                App<RecordCodecBuilder.Mu<O>, T12> t12,
                App<RecordCodecBuilder.Mu<O>, T13> t13) {
            return new Products.P13<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> Products.P14<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11,
                App<RecordCodecBuilder.Mu<O>, T12> t12,
                App<RecordCodecBuilder.Mu<O>, T13> t13,
                App<RecordCodecBuilder.Mu<O>, T14> t14) {
            return new Products.P14<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> Products.P15<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11,
                App<RecordCodecBuilder.Mu<O>, T12> t12,
                App<RecordCodecBuilder.Mu<O>, T13> t13,
                App<RecordCodecBuilder.Mu<O>, T14> t14,
                App<RecordCodecBuilder.Mu<O>, T15> t15) {
            return new Products.P15<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> Products.P16<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11,
                App<RecordCodecBuilder.Mu<O>, T12> t12,
                App<RecordCodecBuilder.Mu<O>, T13> t13,
                App<RecordCodecBuilder.Mu<O>, T14> t14,
                App<RecordCodecBuilder.Mu<O>, T15> t15,
                App<RecordCodecBuilder.Mu<O>, T16> t16) {
            return new Products.P16<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16);
        }

        @Override
        public <A> App<RecordCodecBuilder.Mu<O>, A> point(A a) {
            return new RecordCodecBuilder<O, A>(List.of(), new Reader<>() {
                @Override
                public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                    return DataResult.success(a);
                }
            });
        }

        @Override
        public <T, R> App<RecordCodecBuilder.Mu<O>, R> map(Function<? super T, ? extends R> func, App<RecordCodecBuilder.Mu<O>, T> ts) {
            RecordCodecBuilder<O, T> builder = unbox(ts);
            return new RecordCodecBuilder<O, R>(builder.fields, new Reader<>() {
                @Override
                public <U> DataResult<R> decode(DynamicOps<U> ops, MapLike<U> input) {
                    return builder.reader.decode(ops, input).map(func);
                }
            });
        }

        // Every field is decoded; the errors of all failing fields are reported together.
        @Override
        public <A, R> App<RecordCodecBuilder.Mu<O>, R> ap(App<RecordCodecBuilder.Mu<O>, Function<A, R>> func, App<RecordCodecBuilder.Mu<O>, A> arg) {
            RecordCodecBuilder<O, Function<A, R>> function = unbox(func);
            RecordCodecBuilder<O, A> argument = unbox(arg);
            List<Field<O, ?>> fields = new ArrayList<>(function.fields);
            fields.addAll(argument.fields);
            return new RecordCodecBuilder<O, R>(fields, new Reader<>() {
                @Override
                public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                    DataResult<Function<A, R>> f = function.reader.decode(ops, input);
                    DataResult<A> a = argument.reader.decode(ops, input);
                    if (f.result().isPresent() && a.result().isPresent()) {
                        return DataResult.success(f.result().get().apply(a.result().get()));
                    }
                    List<String> errors = new ArrayList<>();
                    f.error().ifPresent(e -> errors.add(e.message()));
                    a.error().ifPresent(e -> errors.add(e.message()));
                    // The error carries no partial value even when the failing side had one.
                    // DataFixerUpper's DataResult.ap combines the partial values, so a partly
                    // decoded record can still be recovered there.
                    return DataResult.error(() -> String.join("; ", errors));
                }
            });
        }
    }
}
