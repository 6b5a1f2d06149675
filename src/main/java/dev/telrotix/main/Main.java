/*
 * Bukkit plugin that toggles flight for players through the fly command, either for the sender or
 * for a named online player. Each command call reads its message templates from the plugin config
 * and translates their colour codes before sending them. Flight is switched by flipping the
 * player's allow-flight flag, and each outcome sends a config message.
 */
package dev.telrotix.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getLogger().info("Advanced Fly plugin has been enabled!");

        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        // Copying defaults and then saving writes any missing keys from the bundled default config
        // into the config file, so the later getString lookups find values.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    @Override
    public void onDisable() {
        getLogger().info("Advanced Fly plugin has been disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Stays null for the console or other non-player senders, which then cannot use the
        // no-argument form.
        Player p = sender instanceof Player ? (Player)sender : null;

        String prefixRaw = getConfig().getString("prefix");
        // Converts '&' colour codes such as "&a" into Minecraft's section-sign codes; the same is
        // done for each message below.
        String prefix = ChatColor.translateAlternateColorCodes('&', prefixRaw);
        String flyOnMessageRaw = getConfig().getString("fly-on-message");
        String flyOnMessage = ChatColor.translateAlternateColorCodes('&', flyOnMessageRaw);
        String flyOffMessageRaw = getConfig().getString("fly-off-message");
        String flyOffMessage = ChatColor.translateAlternateColorCodes('&', flyOffMessageRaw);
        String noPermissionMessageRaw = getConfig().getString("no-permission-message");
        String noPermissionMessage = ChatColor.translateAlternateColorCodes('&', noPermissionMessageRaw);
        String playerNotOnlineMessageRaw = getConfig().getString("player-not-online-message");
        String playerNotOnlineMessage = ChatColor.translateAlternateColorCodes('&', playerNotOnlineMessageRaw);

        if (cmd.getName().equalsIgnoreCase("fly")) {
            // Toggles the sender's own flight, gated by the "fly.use" permission.
            if (args.length == 0 && p != null) {
                if (!p.hasPermission("fly.use")) {
                    p.sendMessage(prefix + noPermissionMessage);
                    return true;
                }
                if (p.getAllowFlight()) {
                    p.setAllowFlight(false);
                    p.sendMessage(prefix + flyOffMessage);
                    return true;
                }
                if (!p.getAllowFlight()) {
                    p.setAllowFlight(true);
                    p.sendMessage(prefix + flyOnMessage);
                    return true;
                }
            }
            // Only the first argument is used as the target name; any further arguments are
            // ignored.
            if (args.length >= 1) {
                if (!sender.hasPermission("fly.use.others")) {
                    sender.sendMessage(prefix + noPermissionMessage);
                    return true;
                }
                // Resolves the name against online players, so an offline player leads to the
                // not-online message.
                Player t = Bukkit.getServer().getPlayer(args[0]);
                if (t == null) {
                    sender.sendMessage(prefix + playerNotOnlineMessage);
                    return true;
                }
                String flyOnOthersRaw = getConfig().getString("fly-on-others-message");
                // The {PLAYER} placeholder is replaced with the target's exact name before colour
                // translation.
                String flyOnOthersReplaced = flyOnOthersRaw.replace("{PLAYER}", t.getName());
                String flyOnOthersMessage = ChatColor.translateAlternateColorCodes('&', flyOnOthersReplaced);
                String flyOffOthersRaw = getConfig().getString("fly-off-others-message");
                String flyOffOthersReplaced = flyOffOthersRaw.replace("{PLAYER}", t.getName());
                String flyOffOthersMessage = ChatColor.translateAlternateColorCodes('&', flyOffOthersReplaced);
                if (t.getAllowFlight()) {
                    t.setAllowFlight(false);
                    // The target gets the plain on/off message while the sender gets the "others"
                    // version; a sender who names themselves receives both.
                    t.sendMessage(prefix + flyOffMessage);
                    sender.sendMessage(prefix + flyOffOthersMessage);
                    return true;
                }
                if (!t.getAllowFlight()) {
                    t.setAllowFlight(true);
                    t.sendMessage(prefix + flyOnMessage);
                    sender.sendMessage(prefix + flyOnOthersMessage);
                    return true;
                }
            }
        }
        // Reached by the console with no arguments, and for any other command name; Bukkit then
        // shows the command's usage text.
        return false;
    }
}
