// Stand-in for CraftBukkit's inventory (see README): a titled row of slots.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements PlayerInventory {

	private final String name;
	private final ItemStack[] items;

	public CraftInventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/**
	 * Each item takes one empty slot, whereas Bukkit first stacks items onto similar ones already
	 * present.
	 */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> leftOver = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot < 0) leftOver.put(i, add[i]);
			else items[slot] = add[i];
		}
		return leftOver;
	}
}
