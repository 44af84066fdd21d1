// Bukkit stand-in
package org.bukkit;

public enum Material { AIR, CAVE_AIR, VOID_AIR, FIRE, STONE }
