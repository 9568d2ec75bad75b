/*
 * Runs a menu end to end from a main method. The server enables the plug-in, and a player opens a
 * nine-slot menu whose first slot holds a named diamond tied to Clicked. A click on slot 0 then
 * goes through the server's event dispatch, and disabling afterwards closes the view.
 */
package pellatec.blockcommand;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

import pellatec.blockcommand.utils.menu.ISBuilder;
import pellatec.blockcommand.utils.menu.Menu;

/**
 * Runs the plug-in on the stand-in server: a player opens a menu and clicks its first slot.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		Bukkit.setServer(server);
		JavaPlugin plugin = server.enablePlugin();
		Player player = server.addPlayer();
		
		Menu menu = new Menu(9, "Example");
		// The action is looked up reflectively, so Clicked must stay public with exactly a Menu
		// and an InventoryClickEvent parameter, or getMethod throws NoSuchMethodException.
		menu.SetSlot(ISBuilder.CreateIS(Material.DIAMOND).SetName("Diamond").GetResult(), 0, Example.class.getMethod("Clicked", Menu.class, InventoryClickEvent.class));
		BlockCommand.GetInstance().GetMenuManager().AddMenu(menu);
		menu.OpenMenu(player.getUniqueId());
		
		InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), 0, InventoryAction.PICKUP_ALL);
		server.callEvent(click);
		System.out.println("Click cancelled, so the item stays in the menu: " + click.isCancelled());
		plugin.onDisable();
		System.out.println("Menu still open after disabling: " + (player.getOpenInventory() != null));
	}
	
	public static void Clicked(Menu menu, InventoryClickEvent ev)
	{
		// Raw slot 0 lies in the nine-slot top inventory, so getSlot returns 0 and the lookup
		// reads the diamond.
		System.out.println("Action ran for slot " + ev.getSlot() + ": " + ev.getInventory().getItem(ev.getSlot()).getItemMeta().getDisplayName());
	}
}
