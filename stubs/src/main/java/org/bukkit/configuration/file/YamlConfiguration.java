// Stand-in for Bukkit's API (see README): YAML read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.isFile()) return config;
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(reader);
			if (data instanceof Map) config.map.putAll(withStringKeys((Map<?, ?>) data));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	/** Keys such as 1 or true become the strings that paths name. */
	private static Map<String, Object> withStringKeys(Map<?, ?> data) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : data.entrySet()) {
			Object value = entry.getValue();
			map.put(String.valueOf(entry.getKey()), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value);
		}
		return map;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return map.isEmpty() ? "" : new Yaml(options).dump(map);
	}
}
