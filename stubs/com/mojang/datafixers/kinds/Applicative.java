// Stand-in for Mojang's DataFixerUpper Applicative: lifts values and functions into F.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu extends K1 {
    }

    <A> App<F, A> point(A a);

    <T, R> App<F, R> map(Function<? super T, ? extends R> func, App<F, T> ts);

    <A, R> App<F, R> ap(App<F, Function<A, R>> func, App<F, A> arg);
}
