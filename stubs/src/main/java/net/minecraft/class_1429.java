// Stand-in for Minecraft's net.minecraft.entity.passive.AnimalEntity: eats its breeding item from a player's hand.
package net.minecraft;

public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    // isBreedingItem
    public abstract boolean method_6481(class_1799 stack);

    // eat: one of the stack is used up, unless the player is in creative mode
    protected void method_6475(class_1657 player, class_1268 hand, class_1799 stack) {
        if (!player.method_31549().field_7477) stack.method_7934(1);
    }

    /** interactMob: a breeding item is eaten (love mode is not modelled); anything else passes. */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (method_6481(stack) && !method_6109()) {
            if (!method_37908().field_9236) method_6475(player, hand, stack);
            return class_1269.method_29236(method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }
}
