// Stand-in of Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new ItemMeta();
    private int amount = 1;
    public ItemStack(Material type) { this.type = type; }
    /**
     * Returns the live meta; Bukkit returns a copy needing setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public String toString() { return amount + " " + type + " " + meta.getDisplayName(); }
}
