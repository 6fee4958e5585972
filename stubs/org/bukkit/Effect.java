// Stand-in for Bukkit's Effect: the effects epower plays.
package org.bukkit;

public enum Effect {
	CLICK2, FLAME
}
