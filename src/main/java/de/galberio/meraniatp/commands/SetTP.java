/*
 * Handles /settp name for players: it saves the player's current location in locations.yml under
 * the given name and refuses names that are already taken.
 */
package de.galberio.meraniatp.commands;

import de.galberio.meraniatp.handlers.FileHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class SetTP implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Non-player senders get false, which lets Bukkit report the command's usage.
        if (commandSender instanceof ConsoleCommandSender) {
            return false;
        }
        if (!(commandSender instanceof Player)) {
            return false;
        }
        if (args.length == 1) {
            Player player = (Player) commandSender;
            // A fresh FileHandler reloads locations.yml from disk, so names saved earlier are seen
            // here.
            FileHandler fileHandler = new FileHandler("locations", "");
            // Any existing value under the key blocks the name, so a stored location is never
            // overwritten.
            if (fileHandler.getFileConfiguration().get(args[0]) != null) {
                commandSender.sendMessage(ChatColor.RED + "Der Name ist nicht mehr verfügbar!");
                return true;
            }
            fileHandler.getFileConfiguration().set(args[0], player.getLocation());
            commandSender.sendMessage(ChatColor.GREEN + "Deine Location " + args[0] + " wurde festgelegt!");
            // The file is saved after the message is sent; a failed write only prints a stack
            // trace.
            fileHandler.saveFile();
            return true;
        }
        commandSender.sendMessage(ChatColor.RED + "Command-Verwendung: /settp [name]");
        return true;
    }
}
