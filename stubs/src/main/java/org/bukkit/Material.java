// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit;

public enum Material
{
	STONE, DIAMOND, PAPER, WOOL, INK_SACK, STAINED_GLASS_PANE
}
