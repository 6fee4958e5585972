// Stand-in for Bukkit's JavaPlugin: the plug-in's description, data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	public void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	private InputStream defaults() {
		return getClass().getResourceAsStream("/config.yml");
	}

	public void reloadConfig() {
		try {
			// Bad YAML throws here; Bukkit's reloadConfig logs it and loads an empty config over
			// the defaults.
			Map<?, ?> values = configFile.exists() ? new Yaml().load(Files.readString(configFile.toPath())) : null;
			config = new FileConfiguration(values == null ? Map.of() : values, new Yaml().load(defaults()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		try {
			if (!configFile.exists()) {
				Files.createDirectories(configFile.getParentFile().toPath());
				Files.copy(defaults(), configFile.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
