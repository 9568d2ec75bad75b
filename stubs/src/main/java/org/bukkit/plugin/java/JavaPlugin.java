// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.plugin.java;

public abstract class JavaPlugin
{
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
}
