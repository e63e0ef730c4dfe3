// Stand-in for the game's launcher: the example start that boots the stand-in host and runs the integrated game (server and client) for a few ticks.
package net.fabricmc.loader.standin;

import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private Main() {}

    public static void main(String[] args) {
        StandinLoader.boot();
        MinecraftServer server = new MinecraftServer();
        class_310 client = class_310.start(server, "Player");
        for (int i = 0; i < 100; i++) {
            client.tick();
            client.render(0);
        }
        System.out.println("Stand-in host ran " + server.method_3780() + " ticks");
    }
}
