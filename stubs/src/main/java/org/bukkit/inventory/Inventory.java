// Stand-in for Bukkit's API (see README): implemented by CraftInventory.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

	String getName();

	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Puts each item in the first empty slot; those that find none are returned by their index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
