// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit;

public enum DyeColor
{
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;
	
	/**
	 * The dye item's damage value: WHITE 15 down to BLACK 0.
	 */
	public byte getDyeData()
	{
		return (byte)(15 - ordinal());
	}
}
