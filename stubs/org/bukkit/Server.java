// Stand-in for a Bukkit server: one world and the one plug-in whose plugin.yml is on the classpath,
// run from console lines (see main and console). Not a Minecraft server: no network, no physics.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final CommandSender console = this::print;
	final BukkitScheduler scheduler = new BukkitScheduler();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	public final World world = new World();
	public final JavaPlugin plugin;

	public Server(File plugins) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> yaml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getConstructor().newInstance();
		plugin.init(new PluginDescriptionFile(yaml), new File(plugins, (String) yaml.get("name")));
		plugin.onEnable();
	}

	/** Reads console lines until "stop" or the end of input. */
	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
			server.console(line);
		}
		server.plugin.onDisable();
	}

	/** One console line, as the README lists them. */
	public void console(String line) {
		String[] words = line.split(" +", 2);
		String rest = words.length > 1 ? words[1] : "";
		try {
			if (words[0].endsWith(":")) {
				dispatch(player(words[0].substring(0, words[0].length() - 1)), rest);
			} else if (words[0].equals("op")) {
				player(rest).setOp(true);
			} else if (words[0].equals("wait")) {
				scheduler.run(Long.parseLong(rest));
			} else if (rest.equals("clicks")) {
				pluginManager.callEvent(new PlayerInteractEvent(player(words[0]), Action.RIGHT_CLICK_AIR));
			} else if (rest.equals("picks up")) {
				pickUp(player(words[0]));
			} else {
				dispatch(console, line);
			}
		} catch (Exception e) {
			print("Error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
		}
	}

	/**
	 * Ignores onCommand's result; Bukkit sends the command's plugin.yml usage text when it returns
	 * false.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		if (plugin.getDescription().get("commands").containsKey(words[0])) {
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			print("Unknown command: " + words[0]);
		}
	}

	private void pickUp(Player player) throws ReflectiveOperationException {
		for (Entity e : new ArrayList<>(world.entities)) {
			if (e instanceof Item item) {
				PlayerPickupItemEvent event = new PlayerPickupItemEvent(item);
				pluginManager.callEvent(event);
				print(player + (event.isCancelled() ? " may not pick up " : " picks up ") + item);
				if (!event.isCancelled()) {
					player.getInventory().addItem(item.getItemStack());
					item.remove();
				}
			}
		}
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, world));
	}

	/**
	 * Gives only exact names already met, else null; Bukkit's getPlayer also matches an online
	 * player's name by case-insensitive prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void print(String message) {
		System.out.println(message.replaceAll("\u00a7.", ""));
	}
}
