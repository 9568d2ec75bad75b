// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryInteractEvent
{
	private static final HandlerList handlers = new HandlerList();
	private final int rawSlot;
	private final InventoryAction action;
	
	/**
	 * rawSlot counts through the whole view: the top inventory first, then the player's own.
	 */
	public InventoryClickEvent(InventoryView view, int rawSlot, InventoryAction action)
	{
		super(view);
		this.rawSlot = rawSlot;
		this.action = action;
	}
	
	public int getRawSlot()
	{
		return rawSlot;
	}
	
	/**
	 * The slot inside the inventory clicked: the raw slot in the top inventory, below it the index
	 * in the player's own inventory.
	 */
	public int getSlot()
	{
		int topSize = getInventory().getSize();
		return rawSlot < topSize ? rawSlot : rawSlot - topSize;
	}
	
	public InventoryAction getAction()
	{
		return action;
	}
	
	public static HandlerList getHandlerList()
	{
		return handlers;
	}
}
