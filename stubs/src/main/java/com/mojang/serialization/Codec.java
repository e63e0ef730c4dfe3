// Stand-in for DataFixerUpper's Codec: only what the mod builds (int ranges); values pass through a validator.
package com.mojang.serialization;

public interface Codec<A> {
    /** Checks a decoded value; throws for a value the codec rejects. */
    A validate(A value);

    static Codec<Integer> intRange(int min, int max) {
        return value -> {
            if (value < min || value > max) throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            return value;
        };
    }
}
