// Stand-in for Minecraft's net.minecraft.util.TypedActionResult: an ActionResult with a value (the stack after a use).
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    // getResult
    public class_1269 method_5467() { return result; }

    // getValue
    public T method_5466() { return value; }

    // success
    public static <T> class_1271<T> method_22427(T data) { return new class_1271<>(class_1269.field_5812, data); }

    // consume
    public static <T> class_1271<T> method_22428(T data) { return new class_1271<>(class_1269.field_21466, data); }

    // pass
    public static <T> class_1271<T> method_22430(T data) { return new class_1271<>(class_1269.field_5811, data); }

    // success(data, swingHand)
    public static <T> class_1271<T> method_29237(T data, boolean swingHand) {
        return swingHand ? method_22427(data) : method_22428(data);
    }
}
