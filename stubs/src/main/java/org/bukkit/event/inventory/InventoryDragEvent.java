// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends InventoryInteractEvent
{
	private static final HandlerList handlers = new HandlerList();
	
	public InventoryDragEvent(InventoryView view)
	{
		super(view);
	}
	
	public static HandlerList getHandlerList()
	{
		return handlers;
	}
}
