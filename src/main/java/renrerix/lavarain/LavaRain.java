/*
 * Runs a repeating lava-rain effect that the lavarain command starts and stops. onCommand reads
 * one argument and calls startLavaRain or stopLavaRain, which create or cancel the single timer
 * held in task, while stopped records whether it runs. Each timer run spawns fire near every
 * online player, and every other run also draws lava-drip particles above them and burns exposed
 * survival or adventure players. The Random in r, made in onEnable, drives every random offset.
 */
package renrerix.lavarain;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class LavaRain extends JavaPlugin implements CommandExecutor {
	/**
	 * True while no timer is scheduled; start is refused while it is false.
	 */
	private boolean stopped;
	private BukkitTask task;
	private Random r;
	
	@Override
	public void onEnable() {
		stopped = true;
		r = new Random();
	}

	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	if (cmd.getName().equalsIgnoreCase("lavarain")) {
    		if (args.length != 1) {
    			sender.sendMessage(ChatColor.RED + "Invalid usage. Please use:");
    			sender.sendMessage(ChatColor.RED + "/lavarain start");
    			sender.sendMessage(ChatColor.RED + "/lavarain stop");
        		sender.sendMessage(ChatColor.RED + "/lavarain pause");
    			return false;
    		}
    		if (args[0].equalsIgnoreCase("start")) {
    			// Only start checks this flag; stop always proceeds, even when nothing runs.
    			if (!stopped) {
    				sender.sendMessage(ChatColor.RED + "Lava rain is already started.");
    				return false;
    			}
    			startLavaRain();
    			sender.sendMessage(ChatColor.GREEN + "Lava rain started.");
    		} else if (args[0].equalsIgnoreCase("stop")) {
    			stopLavaRain();
    			sender.sendMessage(ChatColor.GREEN + "Lava rain stopped.");
    		} else {
    			sender.sendMessage(ChatColor.RED + "Invalid usage. Please use:");
    			sender.sendMessage(ChatColor.RED + "/lavarain start");
    			sender.sendMessage(ChatColor.RED + "/lavarain stop");
        		return false;
    		}
    		return true;
    	} else {
    		return false;
    	}
    }
    
    @SuppressWarnings("deprecation")
	private void doLavaRain() {
    	Set<String> locations = new HashSet<>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			// Lava Rain
			Location l = p.getLocation().clone();
			// Rain height: nether players get +15, players at Y 70 or lower get a fixed Y of 85,
			// others +25; e.g. Y 64 becomes 85 and Y 100 becomes 125.
			if (p.getWorld().getEnvironment() == World.Environment.NETHER)
				l.add(0, 15, 0);
			else if (p.getLocation().getBlockY() <= 70)
				l.setY(85);
			else
				l.add(0, 25, 0);
			// Covers a 41 by 41 grid, 1681 columns per player, each raised by a random amount from
			// 0 up to under 4 blocks.
			for (int xOff = -20; xOff <= 20; xOff++) {
				for (int zOff = -20; zOff <= 20; zOff++) {
					Location loc = l.clone().add(xOff, r.nextDouble() * r.nextInt(5), zOff);
					// The key set is shared by all players in this run, so overlapping grids draw
					// one particle per world column.
					String s = p.getWorld() + "," + loc.getBlockX() + "," + loc.getBlockZ();
					if (!locations.contains(s)) {
						p.getWorld().spawnParticle(Particle.DRIP_LAVA, loc, 1);
						locations.add(s);
					}
				}
			}
			
			if (p.getGameMode() == GameMode.SURVIVAL || p.getGameMode() == GameMode.ADVENTURE) {
				if (p.getWorld().getEnvironment() == World.Environment.NETHER) {
					// In the nether, burn players with no block within 15 blocks above them
					boolean under = false;
					for (int i = 1; i <= 15; i++) {
						Material m = p.getLocation().clone().add(0, i, 0).getBlock().getType();
						if (m != Material.CAVE_AIR && m != Material.AIR && m != Material.VOID_AIR) {
							under = true;
							break;
						}
					}
					if (!under)
						p.setFireTicks(20);
				}
				// Applies in every environment: a player at or above the highest block of their
				// column burns for 20 ticks.
				if (p.getWorld().getHighestBlockAt(p.getLocation()).getY() <= p.getLocation().getY())
					p.setFireTicks(20);
			}
		}
    }
    
    private void spawnFire() {
    	for (Player p : Bukkit.getOnlinePlayers()) {
    		Location l = p.getLocation().clone();
    		// Each axis offset is 1 to 50 blocks with a random sign, never zero, so the target
    		// column is never the player's own; the block getHighestBlockAt returns there becomes
    		// fire.
    		l.getWorld().getHighestBlockAt(
    				l.clone().add((
    						r.nextBoolean() ?
        						r.nextInt(50) + 1 :
        							-(r.nextInt(50) + 1)), 0, (
        									r.nextBoolean() ?
        				        				r.nextInt(50) + 1 :
        				        					-(r.nextInt(50) + 1)))
    				).setType(Material.FIRE);
    	}
    }
    
    private void startLavaRain() {
    	task = new BukkitRunnable() {
    		
    		// The timer starts at once and repeats every 5 ticks; toggling this flag gives fire
    		// every 5 ticks and rain every 10.
    		boolean doRain = true;
			@Override
			public void run() {
				if (doRain)
					doLavaRain();
				spawnFire();
				doRain = !doRain;
			}
    		
    	}.runTaskTimer(this, 0, 5);
    	stopped = false;
    }
    
    private void stopLavaRain() {
    	// Null when never started or already stopped, so a repeated stop only resets the flag.
    	if (task != null) {
    		task.cancel();
    		task = null;
    	}
    	stopped = true;
    }
}
