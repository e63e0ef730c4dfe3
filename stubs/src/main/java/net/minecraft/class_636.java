// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayerInteractionManager: menu button and slot clicks (plain and shift) reach the server player's open handler; item use.
package net.minecraft;

public class class_636 {
    private final class_746 player;

    public class_636(class_746 player) { this.player = player; }

    // clickButton
    public void method_2900(int syncId, int buttonId) {
        class_1703 handler = player.server.field_7512;
        if (handler != null && handler.field_7763 == syncId) handler.method_7604(player.server, buttonId);
    }

    /** Host side: a left click on a slot (clickSlot with PICKUP, or QUICK_MOVE when shifted) reaches the server player's open handler. */
    public void clickSlot(int syncId, int slotId, boolean quickMove) {
        class_1703 handler = player.server.field_7512;
        if (handler == null || handler.field_7763 != syncId) return;
        if (quickMove) handler.quickMoveSlot(slotId, player.server);
        else handler.clickSlot(slotId, player.server);
    }

    // interactItem: the item is used on the client, then on the server
    public class_1269 method_2919(class_1657 user, class_1268 hand) {
        player.sendInput();
        user.method_5998(hand).method_7909().method_7836(user.method_37908(), user, hand);
        return player.server.field_13974.method_14256(player.server, player.server.method_51469(), player.server.method_5998(hand), hand);
    }
}
