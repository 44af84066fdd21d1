// Bukkit stand-in
package org.bukkit.block;

import java.util.*;

import org.bukkit.*;

public class Block {
	private final World world;
	private final List<Integer> at;

	public Block(World world, int x, int y, int z) { this.world = world; at = Arrays.asList(x, y, z); }
	public Material getType() { return world.blocks.getOrDefault(at, at.get(1) <= 63 ? Material.STONE : Material.AIR); }
	/**
	 * No physics update here, unlike Bukkit's setType, which applies physics.
	 */
	public void setType(Material type) { world.blocks.put(at, type); }
	public int getY() { return at.get(1); }
}
