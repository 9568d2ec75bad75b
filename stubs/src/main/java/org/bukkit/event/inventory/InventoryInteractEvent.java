// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

/**
 * Has no handler list of its own.
 */
public abstract class InventoryInteractEvent extends InventoryEvent
{
	private boolean cancelled;
	
	public InventoryInteractEvent(InventoryView view)
	{
		super(view);
	}
	
	public Player getWhoClicked()
	{
		return getView().getPlayer();
	}
	
	public boolean isCancelled()
	{
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
