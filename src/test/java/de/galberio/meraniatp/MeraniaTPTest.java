package de.galberio.meraniatp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeraniaTPTest {
    @TempDir
    File plugins;
    Server server;
    Player alex;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
        alex = server.getPlayer("Alex");
    }

    List<Double> savedHome() {
        Location home = (Location) YamlConfiguration.loadConfiguration(new File(plugins, "MeraniaTP/locations.yml")).get("home");
        return List.of(home.x, home.y, home.z);
    }

    @Test
    void startRegistersBothCommandsAndTheListener() {
        List<String> console = new ArrayList<>();
        server.dispatch((ConsoleCommandSender) console::add, "/settp home");
        server.dispatch((ConsoleCommandSender) console::add, "/ttp home");
        assertEquals(List.of("/settp [name]", "§cNur Spieler dürfen diesen Command nutzen!"), console);
        assertEquals(1, server.getPluginManager().listeners.size());
    }

    @Test
    void setTpSavesWhereThePlayerStands() {
        alex.teleport(new Location(10.5, 64, -3));
        server.dispatch(alex, "/settp home");
        assertEquals(List.of("§aDeine Location home wurde festgelegt!"), alex.messages);
        assertEquals(List.of(10.5, 64.0, -3.0), savedHome());
    }

    @Test
    void setTpRefusesATakenNameAndAnyOtherNumberOfWords() {
        server.dispatch(alex, "/settp home");
        alex.teleport(new Location(5, 64, 5));
        server.dispatch(alex, "/settp home");
        server.dispatch(alex, "/settp");
        server.dispatch(alex, "/settp a b");
        assertEquals(List.of("§aDeine Location home wurde festgelegt!", "§cDer Name ist nicht mehr verfügbar!", "/settp [name]",
                "§cCommand-Verwendung: /settp [name]", "§cCommand-Verwendung: /settp [name]"), alex.messages);
        assertEquals(List.of(0.0, 64.0, 0.0), savedHome());
    }
}
