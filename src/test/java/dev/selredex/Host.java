package dev.selredex;

import net.fabricmc.loader.standin.StandinLoader;
import net.minecraft.server.MinecraftServer;

/** Boots the stand-in host once per JVM through the loader; each test gets a fresh server and world. */
public final class Host {
    private Host() {}

    public static MinecraftServer server() {
        StandinLoader.boot();
        return new MinecraftServer();
    }
}
