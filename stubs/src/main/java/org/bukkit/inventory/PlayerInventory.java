// Stand-in of Bukkit's PlayerInventory.
package org.bukkit.inventory;

public class PlayerInventory {
    private final String owner;
    private final ItemStack[] slots = new ItemStack[36];
    public PlayerInventory(String owner) { this.owner = owner; }
    public void clear() { for (int slot = 0; slot < slots.length; slot++) if (slots[slot] != null) setItem(slot, null); }
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
        // Printing each change is stub-only; Bukkit prints nothing.
        System.out.println(owner + ", slot " + slot + ": " + item);
    }
}
