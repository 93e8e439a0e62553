// Stand-in for Bukkit's API (see README).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
