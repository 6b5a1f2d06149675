// Stand-in for Bukkit's entry point to the server.
package org.bukkit;

public class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
}
