// Stand-in for Bukkit's API (see README).
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
}
