// Stand-in of Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

/**
 * Has no entity, cause or damage, unlike Bukkit.
 */
public class EntityDamageEvent {
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
