// Bukkit stand-in, also the server: loads the plugin in plugin.yml, runs its commands and tasks.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
	public static final List<Player> players = new ArrayList<>();
	public static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static String yml;
	private static JavaPlugin plugin;

	/**
	 * Returns the live mutable list, unlike Bukkit's unmodifiable view.
	 */
	public static List<Player> getOnlinePlayers() { return players; }

	public static void load() throws Exception {
		players.clear();
		tasks.clear();
		yml = new String(Bukkit.class.getResourceAsStream("/plugin.yml").readAllBytes());
		plugin = (JavaPlugin) Class.forName(yml.split("(?m)^main: ")[1].split("\\s")[0]).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Runs only commands listed in plugin.yml and ignores the result of onCommand, so, unlike
		// Bukkit, a false result never sends the usage text.
		if (yml.contains("\n  " + words[0] + ":"))
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		else
			sender.sendMessage("Unknown command");
	}

	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tasks.forEach(BukkitRunnable::tick);
	}

	public static void main(String[] args) throws Exception {
		load();
		World world = new World(World.Environment.NORMAL);
		Player player = new Player(new Location(world, 0, 64, 0), GameMode.SURVIVAL);
		players.add(player);
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); world.particles.clear()) {
			dispatch(player, in.nextLine());
			tick(20);
			System.out.println("lava drops " + world.particles.size() + ", fire blocks " + world.blocks.size()
					+ ", fire ticks " + player.getFireTicks());
		}
	}
}
