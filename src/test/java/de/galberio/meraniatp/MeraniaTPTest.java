package de.galberio.meraniatp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeraniaTPTest {
    @TempDir
    File plugins;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
    }

    @Test
    void startRegistersBothCommandsAndTheListener() {
        List<String> console = new ArrayList<>();
        server.dispatch((ConsoleCommandSender) console::add, "/settp home");
        server.dispatch((ConsoleCommandSender) console::add, "/ttp home");
        assertEquals(List.of("/settp [name]", "§cNur Spieler dürfen diesen Command nutzen!"), console);
        assertEquals(1, server.getPluginManager().listeners.size());
    }
}
