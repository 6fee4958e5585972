// Stand-in for Bukkit's FileConfiguration: a YAML file's top-level values over the bundled defaults.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	private final Map<?, ?> values, defaults;

	public FileConfiguration(Map<?, ?> values, Map<?, ?> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number n ? n.intValue() : 0;
	}
}
