// Stand-in for the game's launcher: the example start that boots the stand-in host and runs the mod for a few ticks.
package net.fabricmc.loader.standin;

import net.minecraft.server.MinecraftServer;

public final class Main {
    private Main() {}

    public static void main(String[] args) {
        StandinLoader.boot();
        MinecraftServer server = new MinecraftServer();
        server.login("Player");
        for (int i = 0; i < 100; i++) server.tick();
        System.out.println("Stand-in host ran " + server.method_3780() + " ticks");
    }
}
