// Stand-in for Bukkit's scheduler: a task runs when its tick comes.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private long tick;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	/** Lets the ticks pass. */
	public void run(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				if (tasks.get(task) <= tick) {
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}
