// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml as read.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	/**
	 * Bukkit has getCommands, not this.
	 */
	public Map<?, ?> get(String section) {
		return (Map<?, ?>) yaml.get(section);
	}
}
