/*
 * Handles /ttp name: after a per-player cooldown check and a lookup in locations.yml, it runs a
 * once-per-second countdown that teleports the player to the stored location once five still
 * seconds have passed. Moving during the countdown puts the player back at the start point without
 * advancing it. The teleporting flag belongs to this object, so while one countdown runs, every
 * other player using the same executor is refused. The cooldown map stores each UUID's end time in
 * epoch seconds.
 */
package de.galberio.meraniatp.commands;

import de.galberio.meraniatp.handlers.FileHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class TTP implements CommandExecutor, Listener {
    private final Plugin plugin;
    private boolean teleporting;

    // Cooldown handling
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    public TTP(Plugin plugin) {
        this.plugin = plugin;
        this.teleporting = false;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(ChatColor.RED + "Nur Spieler dürfen diesen Command nutzen!");
            return true;
        }

        // Any other argument count ends with true and no message.
        if (args.length == 1) {
            Player player = (Player) commandSender;
            FileHandler fileHandler = new FileHandler("locations", "");

            if (isOnCooldown(player)) {
                long remainingSeconds = getRemainingCooldown(player);
                player.sendMessage(ChatColor.RED + "Du musst noch " + remainingSeconds + " Sekunden warten, bevor du diesen Befehl erneut verwenden kannst.");
                return true;
            }

            // The instanceof check also rejects a missing key, where get returns null.
            if (!(fileHandler.getFileConfiguration().get(args[0]) instanceof Location)) {
                commandSender.sendMessage(ChatColor.RED + "Diese Location existiert nicht!");
                return true;
            }

            Location targetLocation = (Location) fileHandler.getFileConfiguration().get(args[0]);

            if (teleporting) {
                commandSender.sendMessage(ChatColor.RED + "Du kannst nur einen Teleportvorgang gleichzeitig ausführen!");
                return true;
            }

            Location startLoc = player.getLocation();
            teleporting = true;
            final int[] count = {0};  // Use an array to allow modification inside the inner class
            // down holds the number shown to the player, so each still second prints 5 minus the
            // seconds counted: 4, 3, 2, 1, 0.
            final int[] down = {5};

            new BukkitRunnable() {
                @Override
                public void run() {
                    // The timer fires every 20 ticks, starting immediately. After five still runs
                    // have counted 0 up to 5, the next run teleports the player and cancels the
                    // timer, about five seconds after the start.
                    if (count[0] >= 5) {
                        cancel();
                        player.teleport(targetLocation);
                        player.sendMessage(ChatColor.GREEN + "Du wurdest zu " + args[0] + " teleportiert!");
                        teleporting = false;
                    } else {
                        // 0.1 is a squared distance, so moving more than about 0.32 blocks from
                        // the start pauses the countdown. Only coordinates are compared, so
                        // turning the head does not count.
                        if (player.getLocation().distanceSquared(startLoc) > 0.1) {
                            // Move the player back to the start location
                            player.teleport(startLoc);
                            player.sendMessage(ChatColor.RED + "Teleport pausiert: Du hast dich bewegt.");
                        } else {
                            count[0]++;
                            down[0]--;
                            commandSender.sendMessage(ChatColor.YELLOW + String.valueOf(down[0]));
                        }
                    }
                }
            }.runTaskTimer(plugin, 0, 20);

            player.sendMessage(ChatColor.YELLOW + "Teleport startet in 5 Sekunden. Bitte bewege dich nicht.");

            // Set the cooldown for the player
            setCooldown(player, 300);  // 5 minutes cooldown
        }
        return true;
    }

    private boolean isOnCooldown(Player player) {
        if (!cooldowns.containsKey(player.getUniqueId())) {
            return false;
        }

        // Times are whole epoch seconds; the player is on cooldown while the current time is below
        // the stored end time.
        long currentTime = System.currentTimeMillis() / 1000;
        long cooldownTime = cooldowns.get(player.getUniqueId());

        return currentTime < cooldownTime;
    }

    private void setCooldown(Player player, int seconds) {
        long currentTime = System.currentTimeMillis() / 1000;
        long cooldownTime = currentTime + seconds;
        cooldowns.put(player.getUniqueId(), cooldownTime);
    }

    private long getRemainingCooldown(Player player) {
        if (!cooldowns.containsKey(player.getUniqueId())) {
            return 0;
        }

        long currentTime = System.currentTimeMillis() / 1000;
        long cooldownTime = cooldowns.get(player.getUniqueId());
        // Example: an end time of 1300 and a current time of 1100 give 200 seconds; the result is
        // clamped at 0 once the end has passed.
        return Math.max(0, cooldownTime - currentTime);
    }
}
