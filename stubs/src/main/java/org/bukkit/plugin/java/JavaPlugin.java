// Bukkit stand-in
package org.bukkit.plugin.java;

public abstract class JavaPlugin implements org.bukkit.command.CommandExecutor {
	/**
	 * Abstract here, while Bukkit's onEnable has an empty default body.
	 */
	public abstract void onEnable();
}
