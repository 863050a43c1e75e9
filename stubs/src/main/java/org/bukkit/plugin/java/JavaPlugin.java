// Stand-in of Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Server server = Server.getServer();
    private final Map<String, Command> commands = new HashMap<>();
    private final ClassLoader loader = getClass().getClassLoader();
    private final String name = new Yaml().<Map<String, String>>load(loader.getResourceAsStream("plugin.yml")).get("name");
    private final FileConfiguration config = new FileConfiguration(new File(server.getPluginsFolder(), name + "/config.yml"), loader);

    public Server getServer() { return server; }
    /**
     * Creates any name on demand; Bukkit returns null for commands not declared in plugin.yml.
     */
    public Command getCommand(String name) { return commands.computeIfAbsent(name, Command::new); }
    public FileConfiguration getConfig() { return config; }
    public void saveConfig() { config.save(); }
    public void onEnable() {}
}
