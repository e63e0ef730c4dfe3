// Stand-in for Minecraft's net.minecraft.client.network.ClientPlayerEntity: the client's own player; its inputs go to the server player.
package net.minecraft;

public class class_746 extends class_742 {
    public final class_3222 server;

    public class_746(class_1937 world, class_3222 server) {
        super(world, server.method_7334());
        this.server = server;
        method_5838(server.method_5628());
    }

    /** Host side: what the server tells the client about its own player (inventory, abilities). */
    void copyFrom(class_3222 p) {
        class_1661 mine = method_31548(), theirs = p.method_31548();
        for (int i = 0; i < theirs.method_5439(); i++) mine.method_5447(i, theirs.method_5438(i).method_7972());
        method_31549().field_7477 = p.method_31549().field_7477;
        method_31549().field_7479 = p.method_31549().field_7479;
    }

    /** Host side: the client's input (look, sneaking, hotbar slot) as the server gets it. */
    public void sendInput() {
        server.method_36456(method_36454());
        server.method_36457(method_36455());
        server.method_5660(method_5715());
        server.method_31548().field_7545 = method_31548().field_7545;
    }

    // closeHandledScreen: the server's menu closes, then the client's
    @Override
    public void method_7346() {
        server.method_7346();
        closeScreen();
    }

    // closeScreen: what the server's close of a menu does on the client
    public void closeScreen() {
        super.method_7346();
        class_310.method_1551().method_1507(null);
    }
}
