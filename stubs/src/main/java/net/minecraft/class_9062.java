// Stand-in for Minecraft's net.minecraft.util.ItemActionResult: a block's answer to a use with an item.
package net.minecraft;

public enum class_9062 {
    field_47728(class_1269.field_5812), // SUCCESS
    field_47729(class_1269.field_21466), // CONSUME
    field_47731(class_1269.field_5811); // PASS_TO_DEFAULT_BLOCK_INTERACTION

    private final class_1269 result;

    class_9062(class_1269 result) { this.result = result; }

    // isAccepted
    public boolean method_55643() { return result.method_23665(); }

    // toActionResult
    public class_1269 method_55645() { return result; }

    // success: SUCCESS when the hand swings (client side), CONSUME otherwise
    public static class_9062 method_55644(boolean swingHand) { return swingHand ? field_47728 : field_47729; }
}
