/*
 * Tests menus that vary per player. A SiteMenu gives each viewer its own state whose mobility and
 * actions can be changed without touching the template. An AdvancedSiteMenu subclass with two
 * pages opens a page prepared for the player and switches pages inside the same inventory, and a
 * failed prepare keeps the current page. A DynamicMenu ticks on the server thread until the
 * plug-in is disabled.
 */
package pellatec.blockcommand.utils.menu;

import static org.bukkit.event.inventory.InventoryAction.COLLECT_TO_CURSOR;
import static org.bukkit.event.inventory.InventoryAction.MOVE_TO_OTHER_INVENTORY;
import static org.bukkit.event.inventory.InventoryAction.PICKUP_ALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import pellatec.blockcommand.HostTest;

class SiteMenuTest extends HostTest
{
	/**
	 * Two pages, as the plug-in's code would subclass it; page 1 is prepared for each player.
	 */
	public static class Pages extends AdvancedSiteMenu
	{
		/**
		 * When set, Prepare throws, which PageRules uses to make opening page 1 fail.
		 */
		boolean failPrepare;
		
		public Pages() throws NoSuchMethodException
		{
			super(27, "Pages");
			sites.add(new Site("Page 0", new HashMap<>(), new ItemStack[27], new boolean[27]));
			// Prepare is looked up by its exact parameters, so changing that signature makes this
			// constructor throw NoSuchMethodException.
			sites.add(new Site("Page 1", new HashMap<>(), new ItemStack[27], new boolean[27], Pages.class.getMethod("Prepare", int.class, UUID.class, ItemStack[].class)));
		}
		
		public ItemStack[] Prepare(int siteID, UUID uuid, ItemStack[] content)
		{
			if(failPrepare)
				throw new IllegalStateException();
			// Renames slot 1 of the content handed in; the test expects the template paper to keep
			// its own name.
			new ISBuilder(content[1]).SetName("For " + uuid);
			return content;
		}
	}
	
	@Test
	void EachPlayerGetsOwnActionsAndMobility() throws Exception
	{
		SiteMenu menu = new SiteMenu(27, "Sites");
		menu.SetSlot(new ItemStack(Material.STONE), 0, Action());
		menu.SetMobility(1, true);
		manager.AddMenu(menu);
		Player first = server.addPlayer();
		Player second = server.addPlayer();
		menu.OpenMenu(first.getUniqueId());
		menu.OpenMenu(second.getUniqueId());
		// First gets slot 0 mobile and second loses its actions, each change for that player only.
		menu.SetUUIDMobilitySlot(first.getUniqueId(), 0, true);
		menu.ClearActions(second.getUniqueId());
		InventoryClickEvent firstClick = Click(first, 0, PICKUP_ALL);
		// Slot 0 is now mobile for first, so the click goes through, and its action still runs.
		assertFalse(firstClick.isCancelled());
		assertTrue(Click(second, 0, PICKUP_ALL).isCancelled());
		assertTrue(Click(second, 1, PICKUP_ALL).isCancelled());
		assertFalse(Click(first, 1, PICKUP_ALL).isCancelled());
		// Raw slot 30 is slot 3 of the player's own inventory; a shift-click from there is
		// cancelled even for first.
		assertTrue(Click(first, 30, MOVE_TO_OTHER_INVENTORY).isCancelled());
		assertEquals(Arrays.asList(firstClick), actionsRun);
		// The template is left as it was for the next player.
		Player third = server.addPlayer();
		menu.OpenMenu(third.getUniqueId());
		assertTrue(Click(third, 0, PICKUP_ALL).isCancelled());
		assertFalse(Click(third, 1, PICKUP_ALL).isCancelled());
		// Third's locked click on slot 0 adds one action run to first's, making two.
		assertEquals(2, actionsRun.size());
	}
	
	@Test
	void PagesOpenPreparedAndSwitchInPlace() throws Exception
	{
		Pages menu = new Pages();
		manager.AddMenu(menu);
		menu.SetSlot(new ItemStack(Material.STONE), 0, Action());
		ItemStack paper = ISBuilder.CreateIS(Material.PAPER).SetName("Paper").GetResult();
		menu.sites.get(1).SetIS(1, paper);
		// Makes slot 0 of page 1 mobile, leaving page 0's slot 0 locked.
		menu.SetMobility(1, 0, true);
		Player player = server.addPlayer();
		assertTrue(menu.OpenMenu(player.getUniqueId(), 1));
		Inventory inv = player.getOpenInventory().getTopInventory();
		assertEquals("Page 1", inv.getTitle());
		assertEquals("For " + player.getUniqueId(), inv.getItem(1).getItemMeta().getDisplayName());
		assertEquals("Paper", paper.getItemMeta().getDisplayName());
		menu.SwitchSite(player.getUniqueId(), 0);
		// SwitchSite refills the open inventory instead of opening a new one: page 0 has stone in
		// slot 0 and nothing in slot 1.
		assertSame(inv, player.getOpenInventory().getTopInventory());
		assertEquals(Material.STONE, inv.getItem(0).getType());
		assertNull(inv.getItem(1));
		assertTrue(Click(player, 0, PICKUP_ALL).isCancelled());
		assertEquals(1, actionsRun.size());
	}
	
	@Test
	void PageRules() throws Exception
	{
		Pages menu = new Pages();
		manager.AddMenu(menu);
		menu.SetSlot(new ItemStack(Material.STONE), 0, Action());
		menu.sites.get(1).SetIS(1, new ItemStack(Material.PAPER));
		menu.SetMobility(1, 0, true);
		Player player = server.addPlayer();
		menu.OpenMenu(player.getUniqueId());
		// A click on page 1 follows page 1's mobility and actions, not page 0's.
		menu.SwitchSite(player.getUniqueId(), 1);
		assertFalse(Click(player, 0, PICKUP_ALL).isCancelled());
		assertEquals(Collections.emptyList(), actionsRun);
		// A failed prepare opens nothing and leaves the player's current page as it was.
		menu.SwitchSite(player.getUniqueId(), 0);
		Inventory inv = player.getOpenInventory().getTopInventory();
		menu.failPrepare = true;
		assertFalse(menu.OpenMenu(player.getUniqueId(), 1));
		assertSame(inv, player.getOpenInventory().getTopInventory());
		assertEquals(0, menu.GetSiteIndex(player.getUniqueId()));
		// Page 0's rules still hold: slot 0 is locked and its action runs once.
		assertTrue(Click(player, 0, PICKUP_ALL).isCancelled());
		assertEquals(1, actionsRun.size());
		// A double-click in the player's own inventory would collect items out of the menu.
		assertTrue(Click(player, 30, COLLECT_TO_CURSOR).isCancelled());
	}
	
	@Test
	void LiveMenuTicksOnTheServerThread() throws Exception
	{
		List<String> threads = Collections.synchronizedList(new ArrayList<>());
		List<Long> times = Collections.synchronizedList(new ArrayList<>());
		long start = System.currentTimeMillis();
		// UpdateTick records the calling thread and the time; the lists are synchronized because
		// ticks arrive on the server's executor thread.
		DynamicMenu menu = new DynamicMenu(9, "Live", 50)
		{
			@Override
			public void UpdateTick()
			{
				threads.add(Thread.currentThread().getName());
				times.add(System.currentTimeMillis());
			}
		};
		manager.AddMenu(menu);
		// Polls every 20 ms until three ticks are seen or five seconds pass.
		while(times.size() < 3 && System.currentTimeMillis() - start < 5000)
			Thread.sleep(20);
		// The first tick comes at least a second after start, and the next two follow it within a
		// second.
		assertTrue(times.get(0) - start >= 1000);
		assertTrue(times.get(2) - times.get(0) < 1000);
		assertEquals("Server thread", threads.get(0));
		// Disabling the plug-in stops the ticks.
		plugin.onDisable();
		// The first pause lets a tick already handed to the executor finish; after that the count
		// must stay fixed for 300 ms.
		Thread.sleep(100);
		int ticks = times.size();
		Thread.sleep(300);
		assertEquals(ticks, times.size());
	}
}
