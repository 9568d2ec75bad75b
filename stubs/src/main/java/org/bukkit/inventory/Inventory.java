// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory
{
	private final ItemStack[] contents;
	private final String title;
	
	public Inventory(int size, String title)
	{
		this.contents = new ItemStack[size];
		this.title = title;
	}
	
	public int getSize()
	{
		return contents.length;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setItem(int index, ItemStack item)
	{
		contents[index] = item;
	}
	
	public ItemStack getItem(int index)
	{
		return contents[index];
	}
	
	public void clear()
	{
		Arrays.fill(contents, null);
	}
}
