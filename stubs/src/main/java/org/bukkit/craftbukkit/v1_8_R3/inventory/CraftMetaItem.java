// Stand-in for CraftBukkit's item meta (see README): display name, lore and flags.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {

	private String displayName;
	private List<String> lore;
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	/** A copy of the given meta, or an empty meta for null. */
	public CraftMetaItem(CraftMetaItem meta) {
		if (meta == null) return;
		displayName = meta.displayName;
		setLore(meta.lore);
		flags.addAll(meta.flags);
	}

	/**
	 * An empty name counts as a display name here, but not in Bukkit.
	 */
	@Override
	public boolean hasDisplayName() {
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * An empty lore list counts as lore here, while Bukkit also requires it to be non-empty.
	 */
	@Override
	public boolean hasLore() {
		return lore != null;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public void addItemFlags(ItemFlag... itemFlags) {
		Collections.addAll(flags, itemFlags);
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " lore " + lore)
				+ (flags.isEmpty() ? "" : " flags " + flags);
	}
}
