/*
 * Keeps the plug-in's single instance in a static field for global access, and owns the menu
 * manager that it builds on enable and disposes of on disable.
 */
package pellatec.blockcommand;

import org.bukkit.plugin.java.JavaPlugin;

import pellatec.blockcommand.utils.menu.MenuManager;

/**
 * The plug-in's main class, which the server enables and disables.
 */
public class BlockCommand extends JavaPlugin
{
	/**
	 * Null until onEnable runs.
	 */
	private static BlockCommand instance;
	private MenuManager menuManager;
	
	@Override
	public void onEnable()
	{
		instance = this;
		menuManager = new MenuManager(this);
	}
	
	@Override
	public void onDisable()
	{
		menuManager.Dispose();
	}
	
	public static BlockCommand GetInstance()
	{
		return instance;
	}
	
	public MenuManager GetMenuManager()
	{
		return menuManager;
	}
}
