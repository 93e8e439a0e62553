// Stand-in for Bukkit's API (see README): implemented by CraftMetaItem.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {

	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLore();

	List<String> getLore();

	void setLore(List<String> lore);

	void addItemFlags(ItemFlag... flags);
}
