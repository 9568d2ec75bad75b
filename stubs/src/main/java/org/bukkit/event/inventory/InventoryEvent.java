// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryEvent extends Event
{
	private static final HandlerList handlers = new HandlerList();
	private final InventoryView view;
	
	public InventoryEvent(InventoryView view)
	{
		this.view = view;
	}
	
	public InventoryView getView()
	{
		return view;
	}
	
	/**
	 * The view's top inventory.
	 */
	public Inventory getInventory()
	{
		return view.getTopInventory();
	}
	
	public static HandlerList getHandlerList()
	{
		return handlers;
	}
}
