// Stand-in of Bukkit's EnderPearl.
package org.bukkit.entity;

public class EnderPearl {
    private final Object shooter;
    public EnderPearl(Object shooter) { this.shooter = shooter; }
    /**
     * Bukkit returns ProjectileSource, not Object.
     */
    public Object getShooter() { return shooter; }
}
