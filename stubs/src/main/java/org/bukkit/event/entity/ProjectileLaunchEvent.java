// Stand-in of Bukkit's ProjectileLaunchEvent.
package org.bukkit.event.entity;

public class ProjectileLaunchEvent {
    private final Object projectile;
    public ProjectileLaunchEvent(Object projectile) { this.projectile = projectile; }
    /**
     * Bukkit returns Projectile; here Object.
     */
    public Object getEntity() { return projectile; }
}
