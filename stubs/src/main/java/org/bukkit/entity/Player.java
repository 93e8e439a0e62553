// Stand-in for Bukkit's API (see README): implemented by CraftPlayer.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

	@Override
	String getName();
}
