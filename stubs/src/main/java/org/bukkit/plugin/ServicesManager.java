// Stand-in for Bukkit's API (see README): implemented by CraftServer.
package org.bukkit.plugin;

public interface ServicesManager {

	<T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

	/** The provider registered for the service, or null. */
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
