// Stand-in for the server's Bukkit API: it loads the plug-in from plugin.yml, hands typed commands to
// their executors and runs the scheduler. main reads lines "<player> /<command> [args]",
// "console /<command> [args]" and "<player> move <x> <y> <z>".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * A class built around one plug-in here, whereas Bukkit's Server is an interface.
 */
public class Server {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    // Each task with the tick it runs next and its period.
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private long ticks;

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // A player named for the first time joins at 0 64 0.
    public Player getPlayer(String name) {
        // Bukkit's getPlayer returns null when no online player matches; this stub creates the
        // player instead.
        return players.computeIfAbsent(name, n -> new Player(n, new Location(0, 64, 0)));
    }

    public void dispatch(CommandSender sender, String line) {
        // The first character is dropped, so lines must carry a leading slash, which Bukkit's
        // dispatchCommand does not take.
        String[] words = line.substring(1).split(" ");
        // An unknown command name throws a NullPointerException here, while Bukkit's
        // dispatchCommand returns false when no target is found.
        commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void runTaskTimer(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[] {ticks + Math.max(1, delay), period});
    }

    public void tick() {
        ticks++;
        new LinkedHashMap<>(tasks).forEach((task, time) -> {
            if (time[0] == ticks) {
                task.run();
                time[0] += time[1];
            }
        });
        tasks.keySet().removeIf(BukkitRunnable::isCancelled);
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        ConsoleCommandSender console = message -> System.out.println("[Console] " + message);
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
        clock.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            clock.submit(() -> {
                if (words[0].equals("console")) {
                    server.dispatch(console, words[1]);
                } else if (words[1].startsWith("/")) {
                    server.dispatch(server.getPlayer(words[0]), words[1]);
                } else {
                    String[] xyz = words[1].split(" ");
                    server.getPlayer(words[0]).teleport(new Location(Double.parseDouble(xyz[1]),
                            Double.parseDouble(xyz[2]), Double.parseDouble(xyz[3])));
                }
            }).get();
        }
        clock.shutdownNow();
        server.stop();
    }
}
