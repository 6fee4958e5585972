// Stand-in for Bukkit's Arrow: printed when it is given its velocity, with its shooter.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Arrow extends Entity {
	private Player shooter;

	public Arrow(Location location, Vector velocity) {
		super(location);
		this.velocity = velocity;
	}

	public Player getShooter() {
		return shooter;
	}

	public void setShooter(Player shooter) {
		this.shooter = shooter;
	}

	@Override
	public void setVelocity(Vector velocity) {
		super.setVelocity(velocity);
		Bukkit.getServer().print("Arrow shot by " + shooter + " at " + velocity);
	}
}
