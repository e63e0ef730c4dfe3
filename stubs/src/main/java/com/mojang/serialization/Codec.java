// Stand-in for DataFixerUpper's Codec: only what the mod builds (int ranges); values pass through a validator.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    /** Checks a decoded value; throws for a value the codec rejects. */
    A validate(A value);

    static Codec<Integer> intRange(int min, int max) {
        return value -> {
            if (value < min || value > max) throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            return value;
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return value -> to.apply(validate(from.apply(value)));
    }
}
