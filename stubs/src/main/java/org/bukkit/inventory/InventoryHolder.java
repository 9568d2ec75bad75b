// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.inventory;

public interface InventoryHolder
{
}
