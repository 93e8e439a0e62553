// Stand-in for Bukkit's API (see README): what a player has open.
package org.bukkit.inventory;

public abstract class InventoryView {

	public abstract Inventory getTopInventory();
}
