// Stand-in for Bukkit's API (see README): an item with its meta and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private short durability;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
	private CraftMetaItem meta = new CraftMetaItem(null);

	/**
	 * The stack has no amount here, whereas Bukkit's constructor sets it to one.
	 */
	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return new LinkedHashMap<Enchantment, Integer>(enchantments);
	}

	/** A copy: changes reach the item through setItemMeta. */
	public ItemMeta getItemMeta() {
		// This is never null here, even for air, which gives null in Bukkit.
		return new CraftMetaItem(meta);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = new CraftMetaItem((CraftMetaItem) itemMeta);
		return true;
	}

	@Override
	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + meta + (enchantments.isEmpty() ? "" : " enchants " + enchantments);
	}
}
