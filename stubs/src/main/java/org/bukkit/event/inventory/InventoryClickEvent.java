// Stand-in for Bukkit's API (see README): a click on one slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final HumanEntity whoClicked;
	private final Inventory clickedInventory;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int slot) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public ItemStack getCurrentItem() {
		return clickedInventory.getItem(slot);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
