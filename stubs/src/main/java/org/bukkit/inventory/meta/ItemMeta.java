// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta
{
	private String displayName;
	private List<String> lore;
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	public void setDisplayName(String name)
	{
		this.displayName = name;
	}
	
	public boolean hasLore()
	{
		return lore != null && !lore.isEmpty();
	}
	
	/**
	 * A copy of the lore, or null where there is none.
	 */
	public List<String> getLore()
	{
		return lore == null ? null : new ArrayList<>(lore);
	}
	
	public void setLore(List<String> lore)
	{
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}
	
	@Override
	public ItemMeta clone()
	{
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		return copy;
	}
}
