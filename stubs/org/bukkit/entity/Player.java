// Stand-in for Bukkit's Player: stands at the world's spawn; permissions follow plugin.yml's defaults.
package org.bukkit.entity;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;

	public Player(String name, World world) {
		super(world.spawn);
		this.name = name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Reads only plugin.yml defaults; Bukkit also counts granted permissions, and its 'not op'
	 * default allows non-ops, which this returns false for.
	 */
	@Override
	public boolean hasPermission(String permission) {
		Map<?, ?> perm = (Map<?, ?>) Bukkit.getServer().plugin.getDescription().get("permissions").get(permission);
		String value = perm == null ? "op" : String.valueOf(perm.get("default"));
		return value.equals("true") || op && value.equals("op");
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public Location getEyeLocation() {
		Location l = getLocation();
		return new Location(l.world, l.x, l.y + 1.62, l.z, l.direction);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	@Override
	public String toString() {
		return name;
	}
}
