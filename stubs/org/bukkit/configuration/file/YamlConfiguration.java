// Stand-in for the server's Bukkit API: YAML through SnakeYAML; a Location is a map marked "==: org.bukkit.Location".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Location;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private static final String LOCATION = "org.bukkit.Location";

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                // An empty file loads as null and fails at forEach, where Bukkit gives an empty
                // configuration.
                Map<String, Object> loaded = new Yaml().load(reader);
                loaded.forEach((name, value) -> config.set(name, value instanceof Map<?, ?> map && LOCATION.equals(map.get("=="))
                        ? new Location(number(map.get("x")), number(map.get("y")), number(map.get("z"))) : value));
            } catch (IOException e) {
                // Bukkit's loadConfiguration logs a failed read and returns the configuration
                // instead.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    private static double number(Object value) {
        return ((Number) value).doubleValue();
    }

    @Override
    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        values.forEach((name, value) -> out.put(name, value instanceof Location location
                ? new TreeMap<>(Map.of("==", LOCATION, "x", location.x, "y", location.y, "z", location.z)) : value));
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml().dump(out, writer);
        }
    }
}
