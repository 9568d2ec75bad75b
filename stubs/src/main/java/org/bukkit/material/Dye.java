// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.material;

import org.bukkit.DyeColor;

public class Dye
{
	private DyeColor color;
	
	public void setColor(DyeColor color)
	{
		this.color = color;
	}
}
