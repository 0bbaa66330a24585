// Stand-in for the server's Bukkit API.
// A player prints what it is sent, with its name, and keeps it for the tests.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
        messages.add(message);
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        // Moves the player without firing a move or teleport event, unlike Bukkit.
        this.location = location;
    }

    public UUID getUniqueId() {
        return uuid;
    }
}
