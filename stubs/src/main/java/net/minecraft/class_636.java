// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayerInteractionManager: a menu button click reaches the server player's open handler.
package net.minecraft;

public class class_636 {
    private final class_746 player;

    public class_636(class_746 player) { this.player = player; }

    // clickButton
    public void method_2900(int syncId, int buttonId) {
        class_1703 handler = player.server.field_7512;
        if (handler != null && handler.field_7763 == syncId) handler.method_7604(player.server, buttonId);
    }
}
