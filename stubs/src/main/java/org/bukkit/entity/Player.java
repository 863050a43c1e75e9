// Stand-in of Bukkit's Player.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final String[] permissions;
    private final PlayerInventory inventory;
    public Player(String name, String... permissions) { this.name = name; this.permissions = permissions; inventory = new PlayerInventory(name); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    /**
     * Only listed names count; Bukkit also grants by op status and defaults.
     */
    public boolean hasPermission(String permission) { return Arrays.asList(permissions).contains(permission); }
    public PlayerInventory getInventory() { return inventory; }
}
