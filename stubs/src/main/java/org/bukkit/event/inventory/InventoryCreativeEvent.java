// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

/**
 * Has no handler list of its own, so it reaches the handlers of InventoryClickEvent.
 */
public class InventoryCreativeEvent extends InventoryClickEvent
{
	public InventoryCreativeEvent(InventoryView view, int rawSlot)
	{
		super(view, rawSlot, InventoryAction.PLACE_ALL);
	}
}
