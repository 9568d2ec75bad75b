package pellatec.blockcommand;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;

import pellatec.blockcommand.utils.menu.Menu;
import pellatec.blockcommand.utils.menu.MenuManager;

/**
 * Starts the stand-in server and enables the plug-in from its plugin.yml before each test, as a
 * server does.
 */
public abstract class HostTest
{
	public static List<InventoryClickEvent> actionsRun = new ArrayList<>();
	protected Server server;
	protected JavaPlugin plugin;
	protected MenuManager manager;
	
	@BeforeEach
	public void Start() throws Exception
	{
		server = new Server();
		Bukkit.setServer(server);
		plugin = server.enablePlugin();
		manager = BlockCommand.GetInstance().GetMenuManager();
		actionsRun.clear();
	}
	
	public static void Action(Menu menu, InventoryClickEvent ev)
	{
		actionsRun.add(ev);
	}
	
	protected static Method Action() throws NoSuchMethodException
	{
		return HostTest.class.getMethod("Action", Menu.class, InventoryClickEvent.class);
	}
	
	/**
	 * The host fires a click at a raw slot of the player's open view.
	 */
	protected InventoryClickEvent Click(Player player, int rawSlot, InventoryAction action)
	{
		InventoryClickEvent ev = new InventoryClickEvent(player.getOpenInventory(), rawSlot, action);
		server.callEvent(ev);
		return ev;
	}
}
