// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.event.inventory;

public enum InventoryAction
{
	PICKUP_ALL, PICKUP_SOME, PICKUP_HALF, PICKUP_ONE, PLACE_ALL, PLACE_SOME, PLACE_ONE, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY, COLLECT_TO_CURSOR
}
