// Stand-in for Bukkit's API (see README).
package org.bukkit.event;

public interface Listener {
}
