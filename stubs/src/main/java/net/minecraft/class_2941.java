// Stand-in for Minecraft's net.minecraft.entity.data.TrackedDataHandler: how a tracked value is copied.
package net.minecraft;

import java.util.function.UnaryOperator;

public interface class_2941<T> {
    // copy: mutable values (NBT) are copied, the rest shared
    default T method_12714(T value) { return value; }

    // create: a data key for this handler with the given id
    default class_2940<T> method_12717(int id) { return new class_2940<>(id, this); }

    static <T> class_2941<T> of() { return new class_2941<>() { }; }

    static <T> class_2941<T> copying(UnaryOperator<T> copier) {
        return new class_2941<>() {
            @Override
            public T method_12714(T value) { return copier.apply(value); }
        };
    }
}
