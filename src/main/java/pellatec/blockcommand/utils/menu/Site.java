/*
 * Holds one page of an AdvancedSiteMenu: items, slot mobility, slot actions, a title, and an
 * optional prepare method that can rewrite the items per player.
 */
package pellatec.blockcommand.utils.menu;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.inventory.ItemStack;

public class Site
{
	public boolean[] mobilSlots;
	public HashMap<Integer, Method> actions;
	private ItemStack[] itemStacks;
	public String title;
	private Method prepareMethod;
	
	public Site(String title, HashMap<Integer, Method> actions, ItemStack[] itemStacks, boolean[] mobilSlots)
	{
		this(title, actions, itemStacks, mobilSlots, null);
	}
	
	public Site(String title, HashMap<Integer, Method> actions, ItemStack[] itemStacks, boolean[] mobilSlots, Method prepareMethod)
	{
		// Arrays and the map are kept by reference, so the caller's later changes show up here.
		this.mobilSlots = mobilSlots;
		this.actions = actions;
		this.itemStacks = itemStacks;
		this.title = title;
		this.prepareMethod = prepareMethod;
	}
	
	public void SetIS(int slot, ItemStack is)
	{
		this.itemStacks[slot] = is;
	}
	
	public int GetLength()
	{
		return itemStacks.length;
	}
	
	public ItemStack[] GetItemStacks(int siteID, UUID uuid, AdvancedSiteMenu asm)
	{
		// Cloning each stack keeps per-player changes, including those made by the prepare method,
		// out of the template.
		ItemStack[] res = new ItemStack[itemStacks.length];
		for(int i = 0; i < res.length; i++)
			res[i] = itemStacks[i]==null?null:itemStacks[i].clone();
		if(prepareMethod != null)
		{
			try {
				// Called on the menu with the site ID, player UUID and copied items, and must
				// return the array to show; a failed call gives null.
				res = (ItemStack[]) prepareMethod.invoke(asm, siteID, uuid, res);
			} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				return null;
			}
		}
		return res;
	}
}
