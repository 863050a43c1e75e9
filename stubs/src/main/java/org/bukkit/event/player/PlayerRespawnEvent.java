// Stand-in of Bukkit's PlayerRespawnEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, holds only the player, with no respawn location.
 */
public class PlayerRespawnEvent {
    private final Player player;
    public PlayerRespawnEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
