// Stand-in for Bukkit's Material: the two items epower uses, with their numeric ids.
package org.bukkit;

public enum Material {
	SULPHUR(289), SLIME_BALL(341);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
