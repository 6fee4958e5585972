// Stand-in for Bukkit's static access to the one running server (see Server).
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static void addRecipe(ShapedRecipe recipe) {
		server.recipes.add(recipe);
		server.print("Recipe added: " + recipe);
	}
}
