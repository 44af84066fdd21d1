// Bukkit stand-in: ground up to Y 63, air above, and the blocks set.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	public enum Environment { NORMAL, NETHER }

	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	public final List<Location> particles = new ArrayList<>();
	private final Environment environment;

	public World(Environment environment) { this.environment = environment; }
	public Environment getEnvironment() { return environment; }
	/**
	 * Keeps just the location and ignores the particle and count, unlike Bukkit, which spawns
	 * count particles.
	 */
	public void spawnParticle(Particle particle, Location location, int count) { particles.add(location); }

	public Block getHighestBlockAt(Location l) {
		Location at = l.clone();
		for (at.setY(319); at.getBlock().getType().name().endsWith("AIR"); at.add(0, -1, 0));
		return at.getBlock();
	}
}
