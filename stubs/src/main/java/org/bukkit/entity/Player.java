// Bukkit stand-in
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final Location location;
	private final GameMode gameMode;
	private int fireTicks;

	public Player(Location location, GameMode gameMode) { this.location = location; this.gameMode = gameMode; }
	/**
	 * Also stores and prints each message, unlike Bukkit, which only sends it to the player.
	 */
	public void sendMessage(String message) { messages.add(message); System.out.println(message); }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public GameMode getGameMode() { return gameMode; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	public int getFireTicks() { return fireTicks; }
}
