package fr.alvelin.hypereaction;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

/**
 * The stand-in server, started once per JVM with the plug-in enabled from the test classpath: the
 * plug-in's enums read config.yml only once.
 */
public class TestServer {

	public static CraftServer server;
	public static File folder;

	public static synchronized CraftServer start() throws Exception {
		if (server == null) {
			folder = new File(Files.createTempDirectory("hypereaction").toFile(), "HypeReaction");
			server = new CraftServer(folder.getParentFile());
			server.loadPlugin(TestServer.class.getResourceAsStream("/plugin.yml"), TestServer.class.getClassLoader());
			server.enablePlugins();
		}
		return server;
	}

	/** Runs a console line and returns what it printed. */
	public static List<String> run(String line) {
		int from = server.output.size();
		server.console(line);
		return new ArrayList<String>(server.output.subList(from, server.output.size()));
	}
}
