// Stand-in for Bukkit's API (see README): a section over nested maps, as YAML loads them.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {

	protected final Map<String, Object> map;

	protected MemorySection(Map<String, Object> map) {
		this.map = map;
	}

	/** This section's own keys; a deep listing is not stood in for. */
	@Override
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public Object get(String path) {
		// No defaults here: a missing path gives null, where Bukkit falls back to the root's
		// default values.
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/** Creates the sections on the way; a null value removes the entry. */
	@Override
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				// Any non-null element is kept through toString, where Bukkit keeps only strings
				// and primitive wrappers.
				if (item != null) list.add(item.toString());
			}
		}
		return list;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new MemorySection((Map<String, Object>) value) : null;
	}
}
