// Stand-in for Minecraft's net.minecraft.util.ActionResult: the outcome of a use.
package net.minecraft;

public enum class_1269 {
    field_5812, // SUCCESS
    field_52422, // SUCCESS_NO_ITEM_USED
    field_21466, // CONSUME
    field_21467, // CONSUME_PARTIAL
    field_5811, // PASS
    field_5814; // FAIL

    // isAccepted
    public boolean method_23665() {
        return this == field_5812 || this == field_52422 || this == field_21466 || this == field_21467;
    }

    // success: SUCCESS when the hand swings (client side), CONSUME otherwise
    public static class_1269 method_29236(boolean swingHand) { return swingHand ? field_5812 : field_21466; }
}
