// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Config config = new Config();
    private Path configFile;

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

    public Config getConfig() { return config; }

    public void load(Path dataFolder) throws IOException {
        configFile = Files.createDirectories(dataFolder).resolve("config.yml");
        config.defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        if (Files.exists(configFile)) {
            config.putAll(new Yaml().load(Files.readString(configFile)));
        }
    }

    public void saveConfig() {
        try {
            Files.writeString(configFile, new Yaml().dumpAsMap(config));
        } catch (IOException e) {
            // Bukkit logs a failed save and carries on, while this stub throws.
            throw new UncheckedIOException(e);
        }
    }

    public static class Config extends LinkedHashMap<String, Object> {
        private Map<String, Object> defaults;

        public String getString(String key) { return (String) getOrDefault(key, defaults.get(key)); }

        public Config options() { return this; }

        public void copyDefaults(boolean copy) {
            if (copy) {
                defaults.forEach(this::putIfAbsent);
            }
        }
    }
}
