/*
 * Serves a chest menu with several pages, here called sites, that share one slot count; each Site
 * holds its own items, slot mobility, actions and title. CreateInventory asks a site for a fresh
 * copy of its items and builds the player's inventory. It records that inventory in invs and the
 * site index in currentSites. SwitchSite later rewrites that same inventory with another site's
 * items. The click handler reads currentSites to pick which site's mobility flags and actions
 * apply, so a player must first have been given a site through CreateInventory.
 */
package pellatec.blockcommand.utils.menu;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AdvancedSiteMenu extends Menu
{
	/**
	 * Indexed by site ID; the single-site methods inherited from Menu all act on the entry at
	 * index 0.
	 */
	protected List<Site> sites = new ArrayList<>();
	/**
	 * Site index each player is currently viewing, written on create and on switch.
	 */
	protected HashMap<UUID, Integer> currentSites = new HashMap<>();
	
	public AdvancedSiteMenu(int slots, String name)
	{
		super(slots, name);
	}
	
	public void SetMobility(int siteID, int slotID, boolean mobility)
	{
		sites.get(siteID).mobilSlots[slotID] = mobility;
	}
	
	protected int GetSiteIndex(UUID uuid)
	{
		return currentSites.get(uuid);
	}
	
	@Override
	public void SetSlot(ItemStack itemStack, int slotIndex)
	{
		sites.get(0).SetIS(slotIndex, itemStack);
		sites.get(0).actions.put(slotIndex, null);
	}
	
	@Override
	public void SetSlot(ItemStack itemStack, int slotIndex, Method action)
	{
		sites.get(0).SetIS(slotIndex, itemStack);
		sites.get(0).actions.put(slotIndex, action);
	}
	
	@Override
	public void SetMobility(int slotID, boolean mobility)
	{
		sites.get(0).mobilSlots[slotID] = mobility;
	}
	
	@Override
	public Inventory CreateInventory(UUID uuid)
	{
		return CreateInventory(uuid, 0);
	}
	
	public Inventory CreateInventory(UUID uuid, int siteID)
	{
		// The title is fixed here from the chosen site and stays on the inventory when SwitchSite
		// later changes its contents.
		Inventory inv = Bukkit.createInventory(null, this.size, sites.get(siteID).title);
		ItemStack[] content = sites.get(siteID).GetItemStacks(siteID, uuid, this);
		// A failing prepare method yields null, and then nothing is recorded for the player.
		if(content == null)
			return null;
		for(int i = 0; i < content.length; i++)
			inv.setItem(i, content[i]);
		invs.put(uuid, inv);
		currentSites.put(uuid, siteID);
		return inv;
	}
	
	@Override
	public void OpenMenu(UUID uuid)
	{
		Inventory inv = CreateInventory(uuid);
		if(inv == null)
			return;
		Bukkit.getPlayer(uuid).openInventory(inv);
	}
	
	public boolean OpenMenu(UUID uuid, int siteID)
	{
		Inventory inv = CreateInventory(uuid, siteID);
		if(inv == null)
			return false;
		Bukkit.getPlayer(uuid).openInventory(inv);
		return true;
	}
	
	public void SwitchSite(UUID uuid, int siteID)
	{
		// Rewrites the inventory the player already has open instead of opening a new one, so the
		// view stays put.
		Inventory inv = invs.get(uuid);
		ItemStack[] content = sites.get(siteID).GetItemStacks(siteID, uuid, this);
		if(content == null)
			return;
		for(int i = 0; i < content.length; i++)
			inv.setItem(i, content[i]);
		currentSites.put(uuid, siteID);
	}
	
	@Override
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryClick(InventoryClickEvent ev)
	{
		// The slot equals the raw slot only in the top inventory, so clicks in the player's own
		// inventory are left alone, except a shift-click or a double-click collect, which move
		// items into or out of the menu.
		if(ev.getSlot() != ev.getRawSlot() && !ev.getAction().equals(InventoryAction.MOVE_TO_OTHER_INVENTORY) && !ev.getAction().equals(InventoryAction.COLLECT_TO_CURSOR))
			return;
		// Players with no recorded site are ignored here.
		if(!currentSites.containsKey(ev.getWhoClicked().getUniqueId()))
			return;
		try
		{
			int siteIndex = currentSites.get(ev.getWhoClicked().getUniqueId());
			if(invs.containsKey(ev.getView().getPlayer().getUniqueId()) && invs.get(ev.getView().getPlayer().getUniqueId()).equals(ev.getInventory()))
			{
				if(ev.getAction().equals(InventoryAction.PICKUP_ALL) || ev.getAction().equals(InventoryAction.PICKUP_HALF) || ev.getAction().equals(InventoryAction.PICKUP_ONE) || ev.getAction().equals(InventoryAction.PICKUP_SOME) || ev.getAction().equals(InventoryAction.PLACE_ALL) || ev.getAction().equals(InventoryAction.PLACE_ONE) || ev.getAction().equals(InventoryAction.PLACE_SOME) || ev.getAction().equals(InventoryAction.SWAP_WITH_CURSOR))
				{
					// Same rules as Menu's handler, but the mobility flags and actions come from
					// the player's current site.
					if(!sites.get(siteIndex).mobilSlots[ev.getSlot()])
						ev.setCancelled(true);
					if(sites.get(siteIndex).actions.get(ev.getSlot()) != null)
						sites.get(siteIndex).actions.get(ev.getSlot()).invoke(this, this, ev);
				}
				else
					ev.setCancelled(true);
			}
		}
		catch(Exception ex)
		{
			ev.setCancelled(true);
			ex.printStackTrace();
		}
	}
}
