// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player
{
	private final Server server;
	private final UUID uuid;
	private InventoryView openView;
	
	public Player(Server server, UUID uuid)
	{
		this.server = server;
		this.uuid = uuid;
	}
	
	public UUID getUniqueId()
	{
		return uuid;
	}
	
	/**
	 * Closes the inventory already open, then opens this one.
	 */
	public InventoryView openInventory(Inventory inventory)
	{
		closeInventory();
		openView = new InventoryView(this, inventory);
		return openView;
	}
	
	/**
	 * Fires InventoryCloseEvent for the open view, after which nothing is open.
	 */
	public void closeInventory()
	{
		if(openView == null)
			return;
		server.callEvent(new InventoryCloseEvent(openView));
		openView = null;
	}
	
	/**
	 * The open view, or null where nothing is open.
	 */
	public InventoryView getOpenInventory()
	{
		return openView;
	}
}
