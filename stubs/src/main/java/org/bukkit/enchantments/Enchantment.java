// Stand-in for Bukkit's API (see README): the enchantments that config.yml names.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {

	private static final Map<String, Enchantment> BY_NAME = new HashMap<String, Enchantment>();

	public static final Enchantment DAMAGE_ALL = register("DAMAGE_ALL");

	private static Enchantment register(final String name) {
		Enchantment enchantment = new Enchantment() {
			@Override
			public String getName() {
				return name;
			}
		};
		BY_NAME.put(name, enchantment);
		return enchantment;
	}

	public abstract String getName();

	/** The enchantment of that name, or null when there is none. */
	public static Enchantment getByName(String name) {
		return BY_NAME.get(name);
	}

	@Override
	public String toString() {
		return getName();
	}
}
