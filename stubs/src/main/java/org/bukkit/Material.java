// Stand-in of Bukkit's Material.
package org.bukkit;

public enum Material { FIREWORK_CHARGE, ENDER_PEARL }
