// Bukkit stand-in: Bukkit.tick runs it.
package org.bukkit.scheduler;

import static org.bukkit.Bukkit.tasks;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
	private long wait, period;

	/**
	 * The plugin argument is ignored here.
	 */
	public BukkitTask runTaskTimer(org.bukkit.plugin.java.JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		tasks.add(this);
		return this;
	}

	public void cancel() { tasks.remove(this); }
	public void tick() { if (wait-- <= 0) { wait = period - 1; run(); } }
}
