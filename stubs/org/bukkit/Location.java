// Stand-in for Bukkit's Location: a place in a world and the direction looked in from it.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	public final World world;
	public final double x, y, z;
	public final Vector direction;

	public Location(World world, double x, double y, double z, Vector direction) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.direction = direction;
	}

	public World getWorld() {
		return world;
	}

	public Vector getDirection() {
		return direction;
	}

	@Override
	public String toString() {
		return new Vector(x, y, z).toString();
	}
}
