// Stand-in for Bukkit's World: one list of entities, no physics; what happens in it is printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class World {
	public final Location spawn = new Location(this, 0, 64, 0, new Vector(0, 0, 1));
	public final List<Entity> entities = new ArrayList<>();

	public Item dropItem(Location location, ItemStack item) {
		Bukkit.server.print("Dropped " + item + " at " + location);
		return new Item(location, item);
	}

	/**
	 * Ignores speed and spread, unlike Bukkit, which scales the direction by speed and adds random
	 * spread.
	 */
	public Arrow spawnArrow(Location location, Vector direction, float speed, float spread) {
		return new Arrow(location, direction);
	}

	public void createExplosion(Location location, float power) {
		Bukkit.server.print("Explosion of power " + power + " at " + location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.server.print("Effect " + effect + " (" + data + ") at " + location);
	}
}
