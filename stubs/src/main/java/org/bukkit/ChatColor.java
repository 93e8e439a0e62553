// Stand-in for Bukkit's API (see README): colour codes are '§' and one character.
package org.bukkit;

public enum ChatColor {
	;

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
}
