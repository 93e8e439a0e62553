// Stand-in for Bukkit's API (see README).
package org.bukkit.inventory;

public interface InventoryHolder {
}
