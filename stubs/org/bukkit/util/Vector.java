// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public class Vector {
	public final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		// Bukkit prints x,y,z without brackets.
		return String.format("(%.2f, %.2f, %.2f)", x, y, z);
	}
}
