// Stand-in for CraftBukkit's server (see README): not a Minecraft server. It loads the plug-ins, runs
// their commands, events and tasks, and reads console lines in which players join, chat and click.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager, PluginLoader, ServicesManager {

	/** Name and data folder of the plug-in whose main class is being built (read by JavaPlugin). */
	public static String loadingName;
	public static File loadingFolder;

	/** Every line printed, colour codes stripped. */
	public final List<String> output = new ArrayList<String>();

	private final File pluginsFolder;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, String> permissionDefaults = new HashMap<String, String>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	private final List<Handler> handlers = new ArrayList<Handler>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick;

	private final ConsoleCommandSender console = new ConsoleCommandSender() {

		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** A server whose plug-ins keep their data in pluginsFolder; Vault is loaded first. */
	public CraftServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
		loadPlugin(new ByteArrayInputStream("{name: Vault, main: net.milkbowl.vault.Vault}".getBytes(StandardCharsets.UTF_8)),
				getClass().getClassLoader());
	}

	/** Runs in the server's folder: loads each jar of plugins/, then reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		final CraftServer server = new CraftServer(new File("plugins"));
		File[] jars = server.pluginsFolder.listFiles();
		if (jars != null) {
			for (File jar : jars) {
				if (!jar.getName().endsWith(".jar")) continue;
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, CraftServer.class.getClassLoader());
				server.loadPlugin(loader.getResourceAsStream("plugin.yml"), loader);
			}
		}
		server.enablePlugins();
		server.print("Done: type 'join NAME [op]', 'chat NAME TEXT', 'click NAME SLOT', a command, or 'stop'");
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				server.tick();
			}
		}, 50, 50);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				server.print("Error: " + e);
			}
		}
		server.stop();
	}

	/** Reads a plugin.yml, builds its main class from the loader, and registers its commands and permissions. */
	public synchronized Plugin loadPlugin(InputStream pluginYml, ClassLoader loader) {
		Map<?, ?> description = new Yaml().load(pluginYml);
		loadingName = String.valueOf(description.get("name"));
		loadingFolder = new File(pluginsFolder, loadingName);
		Plugin plugin;
		try {
			plugin = (Plugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load " + loadingName, e);
		}
		plugins.put(loadingName, plugin);
		for (Map.Entry<?, ?> command : map(description.get("commands")).entrySet()) {
			String name = String.valueOf(command.getKey());
			commands.put(name.toLowerCase(), new PluginCommand(name, plugin, (String) map(command.getValue()).get("usage")));
		}
		for (Map.Entry<?, ?> permission : map(description.get("permissions")).entrySet()) {
			permissionDefaults.put(String.valueOf(permission.getKey()), String.valueOf(map(permission.getValue()).get("default")));
		}
		return plugin;
	}

	private static Map<?, ?> map(Object value) {
		return value instanceof Map ? (Map<?, ?>) value : Collections.emptyMap();
	}

	/**
	 * Plug-ins are enabled in load order: Vault first, then the jars in whatever order listFiles
	 * returns them. Bukkit instead orders plug-ins by depend and softdepend.
	 */
	public synchronized void enablePlugins() {
		for (Plugin plugin : new ArrayList<Plugin>(plugins.values())) enablePlugin(plugin);
	}

	@Override
	public synchronized void enablePlugin(Plugin plugin) {
		print("Enabling " + plugin.getName());
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			print("Error while enabling " + plugin.getName() + ": " + e);
			e.printStackTrace();
		}
	}

	/**
	 * No enabled flag is kept here, so a second enable or disable runs onEnable or onDisable
	 * again, where Bukkit skips it. Services also stay registered here, though Bukkit removes them
	 * on disable.
	 */
	@Override
	public synchronized void disablePlugin(Plugin plugin) {
		print("Disabling " + plugin.getName());
		plugin.onDisable();
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (handler.plugin == plugin) handlers.remove(handler);
		}
		for (Task task : tasks) {
			if (task.plugin == plugin) task.cancel();
		}
	}

	public synchronized void stop() {
		List<Plugin> loaded = new ArrayList<Plugin>(plugins.values());
		Collections.reverse(loaded);
		for (Plugin plugin : loaded) disablePlugin(plugin);
	}

	/** One console line: a player joins, chats or clicks, or else the line runs as a console command. */
	public synchronized void console(String line) {
		String[] words = line.trim().split(" +", 3);
		if (words[0].equals("join") && words.length > 1) {
			CraftPlayer player = new CraftPlayer(this, words[1], words.length > 2 && words[2].equals("op"));
			players.put(words[1], player);
			print(words[1] + " joined the game");
			callEvent(new PlayerJoinEvent(player));
		} else if ((words[0].equals("chat") || words[0].equals("click")) && words.length > 2) {
			CraftPlayer player = players.get(words[1]);
			if (player == null) print(words[1] + " is not online");
			else if (words[0].equals("chat")) chat(player, words[2]);
			else click(player, Integer.parseInt(words[2]));
		} else if (!words[0].isEmpty()) {
			dispatchCommand(console, line.trim());
		}
	}

	private void chat(CraftPlayer player, String text) {
		if (text.startsWith("/")) {
			print(player.getName() + " issued server command: " + text);
			dispatchCommand(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		callEvent(event);
		if (!event.isCancelled()) broadcastMessage("<" + player.getName() + "> " + text);
	}

	private void click(CraftPlayer player, int slot) {
		InventoryView view = player.getOpenInventory();
		if (view == null) {
			print(player.getName() + " has no inventory open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player, view, slot);
		callEvent(event);
		print("[click " + player.getName() + "] slot " + slot + (event.isCancelled() ? " cancelled" : " allowed"));
	}

	@Override
	public synchronized boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			print("Unknown command: " + commandLine);
			return false;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			print("An internal error occurred while " + sender.getName() + " ran /" + commandLine + ": " + e);
		}
		return true;
	}

	/**
	 * Only public methods are scanned, while Bukkit also registers declared non-public handlers.
	 * Handlers run in registration order, since there are no priorities here.
	 */
	@Override
	public synchronized void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	@Override
	public synchronized void callEvent(Event event) {
		for (Handler handler : new ArrayList<Handler>(handlers)) {
			if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				print("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName() + ": " + e.getCause());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Queues a task to run after delay ticks, then every period ticks. */
	public synchronized BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		// Every task repeats until cancelled, because delay and period are raised to at least 1. A
		// negative period, which Bukkit treats as run-once, repeats every tick here. At tick 10,
		// delay 0 and period 20 run at ticks 11, 31 and 51.
		Task task = new Task(plugin, runnable, currentTick + Math.max(1, delay), Math.max(1, period));
		tasks.add(task);
		return task;
	}

	/** One server tick: runs the tasks that are due. The running server calls it 20 times a second. */
	public synchronized void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (!task.cancelled && task.next <= currentTick) {
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					print("Task of " + task.plugin.getName() + " failed: " + e);
				}
			}
			if (task.cancelled) tasks.remove(task);
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public synchronized Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Plug-in and priority are ignored, and a later provider replaces the earlier one. Bukkit
	 * keeps them all and returns the highest priority.
	 */
	@Override
	public synchronized <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
		services.put(service, provider);
	}

	@Override
	public synchronized <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = services.get(service);
		return provider == null ? null : new RegisteredServiceProvider<T>(service.cast(provider));
	}

	/**
	 * Prints once instead of messaging each player, and returns the number of online players.
	 * Bukkit counts each recipient subscribed to its broadcast permission.
	 */
	@Override
	public synchronized int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	@Override
	public synchronized Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<CraftPlayer>(players.values());
	}

	/**
	 * The whole name must match, in any case, while Bukkit also accepts the start of a name.
	 */
	@Override
	public synchronized Player getPlayer(String name) {
		for (CraftPlayer player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	/**
	 * The owner is ignored and the size is not checked, while Bukkit throws unless the size is a
	 * multiple of 9.
	 */
	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(title, size);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public synchronized PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Only a "true" default counts, so a "not op" default gives false here, though Bukkit grants
	 * it to players who are not ops.
	 */
	public synchronized boolean isPermissionDefault(String permission) {
		return "true".equals(permissionDefaults.get(permission));
	}

	public synchronized void print(String line) {
		line = ChatColor.stripColor(line);
		output.add(line);
		System.out.println(line);
	}

	private static final class Handler {

		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	private static final class Task implements BukkitTask {

		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;
		volatile boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
