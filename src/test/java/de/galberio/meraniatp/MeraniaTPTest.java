/*
 * Drives the MeraniaTP plug-in end to end through the Server class. Commands go in through
 * dispatch, movement through Player.teleport, and time through tick, which advances the scheduler
 * by one step per call. Each test gets a new temporary plugins folder and a new Server, so no
 * saved locations exist when a test starts. Results are read from the messages each sender
 * received, from player positions, and from locations.yml reloaded from disk.
 */
package de.galberio.meraniatp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
        // Building the Server loads plugin.yml and enables the plug-in, so both commands have
        // executors before any test dispatches.
        server = new Server(plugins);
        alex = server.getPlayer("Alex");
    }

    static List<Double> at(Location location) {
        return List.of(location.x, location.y, location.z);
    }

    List<Double> savedHome() {
        // Reloads the file from disk, so the check covers what the plug-in wrote rather than what
        // it holds in memory.
        return at((Location) YamlConfiguration.loadConfiguration(new File(plugins, "MeraniaTP/locations.yml")).get("home"));
    }

    @Test
    void startRegistersBothCommandsAndTheListener() {
        List<String> console = new ArrayList<>();
        // The console gets /settp's usage line, so that executor returned false, while /ttp
        // answers with its own players-only message.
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
        assertEquals(List.of("§aDeine Location home wurde festgelegt!", "§cDer Name ist nicht mehr verfügbar!",
                "§cCommand-Verwendung: /settp [name]", "§cCommand-Verwendung: /settp [name]"), alex.messages);
        // Home is still at Alex's join position 0 64 0, so the refused second /settp did not
        // overwrite it.
        assertEquals(List.of(0.0, 64.0, 0.0), savedHome());
    }

    void ttpHomeFrom20x20() {
        alex.teleport(new Location(10, 64, -3));
        server.dispatch(alex, "/settp home");
        alex.teleport(new Location(20, 64, 20));
        // Drops the /settp confirmation, so the tests see only what /ttp sends.
        alex.messages.clear();
        server.dispatch(alex, "/ttp home");
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    @Test
    void ttpTeleportsAfterTheCountdown() {
        ttpHomeFrom20x20();
        // At the 50 ms ticks of main, 100 ticks are the 5-second countdown, and Alex is still in
        // place until tick 101.
        tick(100);
        assertEquals(List.of(20.0, 64.0, 20.0), at(alex.getLocation()));
        tick(1);
        assertEquals(List.of(10.0, 64.0, -3.0), at(alex.getLocation()));
        assertEquals(List.of("§eTeleport startet in 5 Sekunden. Bitte bewege dich nicht.", "§e4", "§e3", "§e2", "§e1", "§e0",
                "§aDu wurdest zu home teleportiert!"), alex.messages);
    }

    @Test
    void ttpPausesWhileThePlayerMovesAndPutsThemBack() {
        ttpHomeFrom20x20();
        tick(30);
        alex.teleport(new Location(20.5, 64, 20));
        tick(20);
        // Alex was moved to 20.5, so reading 20.0 here means the plug-in put them back.
        assertEquals(List.of(20.0, 64.0, 20.0), at(alex.getLocation()));
        Player bob = server.getPlayer("Bob");
        // Bob is refused while Alex's teleport is paused, so a paused teleport still blocks
        // others.
        server.dispatch(bob, "/ttp home");
        assertEquals(List.of("§cDu kannst nur einen Teleportvorgang gleichzeitig ausführen!"), bob.messages);
        // 30 + 20 + 71 = 121 ticks, 20 more than the uninterrupted 101.
        tick(71);
        assertEquals(List.of(10.0, 64.0, -3.0), at(alex.getLocation()));
        assertEquals(List.of("§eTeleport startet in 5 Sekunden. Bitte bewege dich nicht.", "§e4", "§e3",
                "§cTeleport pausiert: Du hast dich bewegt.", "§e2", "§e1", "§e0", "§aDu wurdest zu home teleportiert!"), alex.messages);
    }

    @Test
    void ttpRefusesAnUnknownNameAndASecondTtpWithinTheCooldown() {
        server.dispatch(alex, "/ttp nowhere");
        assertEquals(List.of("§cDiese Location existiert nicht!"), alex.messages);
        ttpHomeFrom20x20();
        server.dispatch(alex, "/ttp home");
        // The first message is the countdown start, so the cooldown already counts from the first
        // /ttp, before its countdown ends.
        assertEquals(2, alex.messages.size());
        // Either number is accepted, since a second boundary may pass between the two calls.
        assertTrue(alex.messages.get(1).matches("§cDu musst noch (299|300) Sekunden warten, .*"), alex.messages.get(1));
    }

    @Test
    void aRefusedTtpLeavesTheRunningTeleportToItsPlayer() {
        Player bob = server.getPlayer("Bob");
        ttpHomeFrom20x20();
        server.dispatch(bob, "/ttp home");
        tick(101);
        assertEquals(List.of(10.0, 64.0, -3.0), at(alex.getLocation()));
        // Bob stays at his join position, so the refused /ttp did not move him.
        assertEquals(List.of(0.0, 64.0, 0.0), at(bob.getLocation()));
        assertEquals(List.of("§cDu kannst nur einen Teleportvorgang gleichzeitig ausführen!"), bob.messages);
    }
}
