// Stand-in for Bukkit's FixedMetadataValue: the entity keeps only its key.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {
	public FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
	}
}
