// Stand-in for Bukkit's API (see README): the materials the plug-in and its config.yml name.
package org.bukkit;

public enum Material {

	DIAMOND, DIAMOND_SWORD, FIREWORK_CHARGE, GOLD_INGOT, STAINED_GLASS_PANE;

	/** The material of that name, or null when there is none. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
