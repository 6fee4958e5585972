// Stand-in for Bukkit's Entity: a thing in the world that stays where it is put.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
	private final Location location;
	protected Vector velocity = new Vector(0, 0, 0);
	private float fallDistance;
	private final Set<String> metadata = new HashSet<>();

	public Entity(Location location) {
		this.location = location;
		location.world.entities.add(this);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.world;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	/**
	 * Compares positions only; Bukkit grows this entity's bounding box by x, y and z and tests
	 * others' boxes.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : location.world.entities) {
			Location l = e.location;
			if (e != this && Math.abs(l.x - location.x) <= x && Math.abs(l.y - location.y) <= y
					&& Math.abs(l.z - location.z) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.add(key);
	}

	public boolean hasMetadata(String key) {
		return metadata.contains(key);
	}

	public void remove() {
		location.world.entities.remove(this);
		Bukkit.getServer().print("Removed " + this);
	}
}
