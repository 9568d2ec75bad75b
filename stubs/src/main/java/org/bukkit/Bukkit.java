// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Static access to the one running server, as plug-ins use it.
 */
public final class Bukkit
{
	private static Server server;
	
	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}
	
	public static Server getServer()
	{
		return server;
	}
	
	public static Inventory createInventory(InventoryHolder holder, int size, String title)
	{
		return server.createInventory(holder, size, title);
	}
	
	public static Player getPlayer(UUID uuid)
	{
		return server.getPlayer(uuid);
	}
	
	public static Server getItemFactory()
	{
		return server.getItemFactory();
	}
	
	public static Server getScheduler()
	{
		return server.getScheduler();
	}
	
	public static Server getPluginManager()
	{
		return server.getPluginManager();
	}
}
