package dev.selredex.beetle;

import static dev.selredex.Play.*;

import dev.selredex.Host;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;

/** A fresh server whose stone floor around the origin holds a logged-in player. */
abstract class BeetleWorld {
    static final class_1268 MAIN = class_1268.field_5808;
    MinecraftServer server;
    class_3218 world;
    class_3222 player;

    @BeforeEach
    void setUp() {
        server = Host.server();
        world = server.method_30002();
        fill(world, -8, -1, -8, 8, -1, 8, STONE);
        player = server.login("Alex");
        server.tick(2);
    }
}
