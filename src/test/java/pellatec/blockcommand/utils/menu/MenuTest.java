/*
 * Tests menus through the server's events. The manager numbers menus and refuses a repeat. A menu
 * shows its items to the player who opens it, and a click on a locked slot is cancelled and runs
 * the slot's action. The remaining rules cover other actions, the player's own inventory, drags,
 * creative clicks, other viewers, closed views, and closing on disable.
 */
package pellatec.blockcommand.utils.menu;

import static org.bukkit.event.inventory.InventoryAction.MOVE_TO_OTHER_INVENTORY;
import static org.bukkit.event.inventory.InventoryAction.PICKUP_ALL;
import static org.bukkit.event.inventory.InventoryAction.PLACE_ALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import pellatec.blockcommand.HostTest;

class MenuTest extends HostTest
{
	@Test
	void ManagerRegistersMenusOnceAndDisposesThem()
	{
		Menu menu = new Menu(9, "Second");
		// AddMenu returns indices from 0 in the order menus are added; adding the same menu again
		// returns -1.
		assertEquals(0, manager.AddMenu(9, "First"));
		assertEquals(1, manager.AddMenu(menu));
		assertEquals(-1, manager.AddMenu(menu));
		assertSame(menu, manager.GetMenu(1));
		Player first = server.addPlayer();
		Player second = server.addPlayer();
		manager.GetMenu(0).OpenMenu(first.getUniqueId());
		menu.OpenMenu(second.getUniqueId());
		// Slot 0 of this menu is empty and not mobile, yet the click is still cancelled.
		assertTrue(Click(second, 0, PICKUP_ALL).isCancelled());
		// Dispose closes both players' views, one for each registered menu.
		manager.Dispose();
		assertNull(first.getOpenInventory());
		assertNull(second.getOpenInventory());
	}
	
	@Test
	void MenuShowsItemsLocksSlotsAndRunsActions() throws Exception
	{
		Menu menu = new Menu(27, "Shop");
		ItemStack stone = new ItemStack(Material.STONE);
		// Slot 0 is locked and carries the Action hook; slot 1 holds paper and is made mobile.
		menu.SetSlot(stone, 0, Action());
		menu.SetSlot(new ItemStack(Material.PAPER), 1);
		menu.SetMobility(1, true);
		manager.AddMenu(menu);
		Player player = server.addPlayer();
		menu.OpenMenu(player.getUniqueId());
		Inventory inv = player.getOpenInventory().getTopInventory();
		assertSame(menu.GetInventory(player.getUniqueId()), inv);
		assertEquals("Shop", inv.getTitle());
		// The open inventory holds the very stack passed to SetSlot.
		assertSame(stone, inv.getItem(0));
		InventoryClickEvent locked = Click(player, 0, PICKUP_ALL);
		assertTrue(locked.isCancelled());
		// The action ran once and received the same event that was cancelled.
		assertEquals(Arrays.asList(locked), actionsRun);
		// On the mobile slot a plain place goes through.
		assertFalse(Click(player, 1, PLACE_ALL).isCancelled());
	}
	
	@Test
	void ClickRules() throws Exception
	{
		Menu menu = new Menu(27, "Shop");
		menu.SetSlot(new ItemStack(Material.STONE), 0, Action());
		menu.SetMobility(1, true);
		manager.AddMenu(menu);
		Player player = server.addPlayer();
		Player other = server.addPlayer();
		menu.OpenMenu(player.getUniqueId());
		// Any action but a plain pickup, place or swap is cancelled, even on a mobile slot.
		assertTrue(Click(player, 1, MOVE_TO_OTHER_INVENTORY).isCancelled());
		// A plain click in the player's own lower inventory is left alone, but a shift-click there
		// would move the item into the menu.
		assertFalse(Click(player, 30, PICKUP_ALL).isCancelled());
		// Raw slot 30 is past the 27 menu slots, so getSlot gives index 3 of the player's own
		// inventory.
		assertTrue(Click(player, 30, MOVE_TO_OTHER_INVENTORY).isCancelled());
		// Drags and creative clicks in the menu are cancelled, on a mobile slot too.
		InventoryDragEvent drag = new InventoryDragEvent(player.getOpenInventory());
		server.callEvent(drag);
		assertTrue(drag.isCancelled());
		InventoryCreativeEvent creative = new InventoryCreativeEvent(player.getOpenInventory(), 1);
		server.callEvent(creative);
		assertTrue(creative.isCancelled());
		// Another player's click in this player's copy is left alone.
		other.openInventory(menu.GetInventory(player.getUniqueId()));
		assertFalse(Click(other, 0, PICKUP_ALL).isCancelled());
		// Once closed, the menu forgets the inventory.
		InventoryView view = player.getOpenInventory();
		player.closeInventory();
		InventoryClickEvent late = new InventoryClickEvent(view, 0, PICKUP_ALL);
		server.callEvent(late);
		assertFalse(late.isCancelled());
		// None of the clicks above ran the action, including the other player's click on slot 0
		// and the late click on the closed view.
		assertEquals(Collections.emptyList(), actionsRun);
	}
	
	@Test
	void DisablingClosesAMenuThatTwoPlayersView()
	{
		// Both players view the same menu, and disabling the plug-in must close both views.
		Menu menu = manager.GetMenu(manager.AddMenu(9, "Shared"));
		Player first = server.addPlayer();
		Player second = server.addPlayer();
		menu.OpenMenu(first.getUniqueId());
		menu.OpenMenu(second.getUniqueId());
		plugin.onDisable();
		assertNull(first.getOpenInventory());
		assertNull(second.getOpenInventory());
	}
}
