// Stand-in for the Bukkit server, which no reachable registry serves: a plain host that lets a
// plug-in run. It is its own plugin manager, scheduler and item factory.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final Map<UUID, Player> players = new HashMap<>();
	private final Map<HandlerList, List<SimpleEntry<Listener, Method>>> handlers = new HashMap<>();
	private final AtomicInteger taskIds = new AtomicInteger();
	private final ExecutorService mainThread = Executors.newSingleThreadExecutor(task ->
	{
		Thread thread = new Thread(task, "Server thread");
		thread.setDaemon(true);
		return thread;
	});
	
	/**
	 * Loads the class that plugin.yml names as main and enables it, as the server does at start.
	 */
	public JavaPlugin enablePlugin() throws Exception
	{
		Properties yml = new Properties();
		yml.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}
	
	/**
	 * A player joins, with a random UUID.
	 */
	public Player addPlayer()
	{
		Player player = new Player(this, UUID.randomUUID());
		players.put(player.getUniqueId(), player);
		return player;
	}
	
	public Player getPlayer(UUID uuid)
	{
		return players.get(uuid);
	}
	
	public Inventory createInventory(InventoryHolder holder, int size, String title)
	{
		return new Inventory(size, title);
	}
	
	public Server getPluginManager()
	{
		return this;
	}
	
	public Server getScheduler()
	{
		return this;
	}
	
	public Server getItemFactory()
	{
		return this;
	}
	
	public ItemMeta getItemMeta(Material material)
	{
		return new ItemMeta();
	}
	
	/**
	 * Runs the task on the server's main thread.
	 */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task)
	{
		mainThread.execute(task);
		return taskIds.incrementAndGet();
	}
	
	/**
	 * Files each @EventHandler method under the handler list of its event type.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for(Method method: listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.computeIfAbsent(handlerListOf(method.getParameterTypes()[0]), list -> new ArrayList<>()).add(new SimpleEntry<>(listener, method));
	}
	
	/**
	 * Calls, in priority order, the handlers filed under the event's handler list that take this
	 * event. A handler's exception is printed and the others still run.
	 */
	public void callEvent(Event event)
	{
		List<SimpleEntry<Listener, Method>> list = new ArrayList<>(handlers.getOrDefault(handlerListOf(event.getClass()), new ArrayList<>()));
		list.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
		for(SimpleEntry<Listener, Method> handler: list)
		{
			if(!handler.getValue().getParameterTypes()[0].isInstance(event))
				continue;
			try
			{
				handler.getValue().invoke(handler.getKey(), event);
			}
			catch(ReflectiveOperationException ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * The handler list of the nearest class, from this one up, that has a list of its own.
	 */
	private static HandlerList handlerListOf(Class<?> type)
	{
		for(Class<?> c = type; c != null; c = c.getSuperclass())
		{
			try
			{
				return (HandlerList)c.getDeclaredMethod("getHandlerList").invoke(null);
			}
			catch(ReflectiveOperationException ex){}
		}
		return null;
	}
}
