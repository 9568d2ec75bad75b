/*
 * Serves a single chest menu to many players at once. A template of items, per-slot click actions
 * and per-slot mobility flags is copied into a fresh inventory for each player, kept in invs under
 * that player's UUID. The registered event handlers act only when the event's inventory is the
 * very one stored for that player, so other chests and other menus are untouched. Clicks that pick
 * up or place on a slot run the slot's action method, and are cancelled unless the slot is marked
 * mobile; closing the inventory drops the player's entry.
 */
package pellatec.blockcommand.utils.menu;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Menu implements Listener
{
	protected static ItemStack DARK_EMPTY_SLOT = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15);
	protected static ItemStack GREEN_EMPTY_SLOT = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
	protected static ItemStack RED_EMPTY_SLOT = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
	
	protected static ItemStack GREEN_CONFIRM_ITEM = ISBuilder.CreateIS(Material.WOOL, 1, (byte)5).SetName(ChatColor.GREEN+"Yes").GetResult();
	protected static ItemStack RED_CONFIRM_ITEM = ISBuilder.CreateIS(Material.WOOL, 1, (byte)14).SetName(ChatColor.RED+"No").GetResult();
	
	protected ItemStack[] itemStacks;
	/**
	 * Maps a slot index to a method run on click, with this menu and the click event as its two
	 * arguments; a null entry means no action.
	 */
	protected HashMap<Integer, Method> actions;
	protected int size;
	protected String title;
	protected HashMap<UUID, Inventory> invs;
	/**
	 * Java fills this with false, so every slot is locked until SetMobility marks it movable.
	 */
	boolean[] mobilSlots;
	
	public Menu(int slots, String name)
	{
		this.size = slots;
		this.title = name;
		this.itemStacks = new ItemStack[slots];
		this.actions = new HashMap<>();
		this.invs = new HashMap<>();
		this.mobilSlots = new boolean[slots];
	}
	
	public void Dispose()
	{
		// Closing fires onInventoryClose, which removes the player from invs, so the loop walks a
		// copy of the map.
		for(Map.Entry<UUID, Inventory> entry: new HashMap<>(invs).entrySet())
		{
			Bukkit.getPlayer(entry.getKey()).closeInventory();
			entry.getValue().clear();
		}
	}
	
	public void SetSlot(ItemStack itemStack, int slotIndex)
	{
		this.itemStacks[slotIndex] = itemStack;
		this.actions.put(slotIndex, null);
	}
	
	public void SetSlot(ItemStack itemStack, int slotIndex, Method action)
	{
		this.itemStacks[slotIndex] = itemStack;
		this.actions.put(slotIndex, action);
	}
	
	public void SetMobility(int slotID, boolean mobility)
	{
		mobilSlots[slotID] = mobility;
	}
	
	public void OpenMenu(UUID uuid)
	{
		Inventory inv = CreateInventory(uuid);
		if(inv == null)
			return;
		Bukkit.getPlayer(uuid).openInventory(inv);
	}
	
	public Inventory GetInventory(UUID uuid)
	{
		for(Map.Entry<UUID, Inventory> en: invs.entrySet())
			if(en.getKey().equals(uuid))
				return en.getValue();
		return null;
	}
	
	public Inventory CreateInventory(UUID uuid)
	{
		// Each call builds a new inventory from the template and replaces any earlier one stored
		// for the player.
		Inventory inv = Bukkit.createInventory(null, this.size, this.title);
		for(int i = 0; i < itemStacks.length; i++)
			inv.setItem(i, itemStacks[i]);
		this.invs.put(uuid, inv);
		return inv;
	}
	
	protected void RemoveInventory(UUID uuid)
	{
		this.invs.remove(uuid);
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryClick(InventoryClickEvent ev)
	{
		// Clicks in the player's own inventory are left alone, except a shift-click or a
		// double-click collect, which move items into or out of the menu.
		if(ev.getSlot() != ev.getRawSlot() && !ev.getAction().equals(InventoryAction.MOVE_TO_OTHER_INVENTORY) && !ev.getAction().equals(InventoryAction.COLLECT_TO_CURSOR))
			return;
		try
		{
			// The inventory must be the exact one stored for this player, not merely one with the
			// same title.
			if(invs.containsKey(ev.getView().getPlayer().getUniqueId()) && invs.get(ev.getView().getPlayer().getUniqueId()).equals(ev.getInventory()))
			{
				// Only plain pickup, place and swap on a slot are weighed here. Shift-clicks,
				// number-key swaps, drops and collects are always cancelled, including
				// shift-clicks that start in the player's own inventory.
				if(ev.getAction().equals(InventoryAction.PICKUP_ALL) || ev.getAction().equals(InventoryAction.PICKUP_HALF) || ev.getAction().equals(InventoryAction.PICKUP_ONE) || ev.getAction().equals(InventoryAction.PICKUP_SOME) || ev.getAction().equals(InventoryAction.PLACE_ALL) || ev.getAction().equals(InventoryAction.PLACE_ONE) || ev.getAction().equals(InventoryAction.PLACE_SOME) || ev.getAction().equals(InventoryAction.SWAP_WITH_CURSOR))
				{
					if(!mobilSlots[ev.getSlot()])
						ev.setCancelled(true);
					if(actions.get(ev.getSlot()) != null)
						actions.get(ev.getSlot()).invoke(this, this, ev);
				}
				else
					ev.setCancelled(true);
			}
		}
		catch(Exception ex)
		{
			// Any failure, including an exception thrown from the action method, leaves the click
			// cancelled.
			ev.setCancelled(true);
			ex.printStackTrace();
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryClose(InventoryCloseEvent ev)
	{
		try
		{
			if(invs.containsKey(ev.getView().getPlayer().getUniqueId()) && invs.get(ev.getView().getPlayer().getUniqueId()).equals(ev.getInventory()))
				RemoveInventory(ev.getView().getPlayer().getUniqueId());
		} catch(Exception ex){}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryDrag(InventoryDragEvent ev)
	{
		// Drags are cancelled outright, even across mobile slots.
		if(invs.containsKey(ev.getView().getPlayer().getUniqueId()) && invs.get(ev.getView().getPlayer().getUniqueId()).equals(ev.getInventory()))
			ev.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryInteract(InventoryInteractEvent ev)
	{
		if(invs.containsKey(ev.getView().getPlayer().getUniqueId()) && invs.get(ev.getView().getPlayer().getUniqueId()).equals(ev.getInventory()))
			ev.setCancelled(true);
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onInventoryCreative(InventoryCreativeEvent ev)
	{
		if(invs.containsKey(ev.getView().getPlayer().getUniqueId()) && invs.get(ev.getView().getPlayer().getUniqueId()).equals(ev.getInventory()))
			ev.setCancelled(true);
	}
}
