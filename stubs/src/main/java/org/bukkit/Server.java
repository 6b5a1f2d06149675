// Stand-in for a Bukkit server: starts plugin.yml's plug-in, runs console lines.
package org.bukkit;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new HashMap<>();

    public Server getPluginManager() { return this; }

    /**
     * The listener is ignored here, while Bukkit registers its event handlers.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { }

    /**
     * Only whole names match, case aside, while Bukkit's getPlayer also accepts a name prefix.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.load(Path.of("plugins", (String) description.get("name")));
        Server server = Bukkit.server = new Server();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
            String[] words = line.split(" +");
            CommandSender sender = words[0].equals("console") ? m -> System.out.println("console: " + m) : server.getPlayer(words[0]);
            if (words.length > 1 && words[0].equals("join")) {
                server.players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(2, words.length)));
            } else if (sender != null && words.length > 1) {
                plugin.onCommand(sender, () -> words[1], words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
        plugin.onDisable();
    }
}
