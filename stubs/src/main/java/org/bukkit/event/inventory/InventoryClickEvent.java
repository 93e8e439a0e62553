// Stand-in for Bukkit's API (see README): a click on one slot of an open view. Raw slots past the top
// inventory's size are in the player's own inventory below it.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final HumanEntity whoClicked;
	private final InventoryView view;
	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, InventoryView view, int rawSlot) {
		this.whoClicked = whoClicked;
		this.view = view;
		this.rawSlot = rawSlot;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	/** The top inventory of the view. */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Inventory getClickedInventory() {
		return rawSlot < getInventory().getSize() ? getInventory() : whoClicked.getInventory();
	}

	public ItemStack getCurrentItem() {
		return getClickedInventory().getItem(rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize());
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
