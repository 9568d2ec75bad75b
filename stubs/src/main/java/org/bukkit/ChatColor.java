// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit;

public enum ChatColor
{
	MAGIC('k');
	
	private final char code;
	
	ChatColor(char code)
	{
		this.code = code;
	}
	
	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
