// Stand-in for Bukkit's API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection implements Configuration {

	protected FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	public abstract String saveToString();

	/** Writes the file, creating its folders. */
	public void save(File file) throws IOException {
		// A null file throws NullPointerException here, where Bukkit throws
		// IllegalArgumentException.
		if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}
}
