// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * A player's open inventory screen: the top inventory above the player's own.
 */
public class InventoryView
{
	private final Player player;
	private final Inventory top;
	
	public InventoryView(Player player, Inventory top)
	{
		this.player = player;
		this.top = top;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public Inventory getTopInventory()
	{
		return top;
	}
}
