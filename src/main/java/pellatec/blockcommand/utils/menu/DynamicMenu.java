package pellatec.blockcommand.utils.menu;

import pellatec.blockcommand.BlockCommand;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;

/**
 * Calls UpdateTick on the server thread every interval milliseconds, with the first call after one
 * second, until Dispose. The default interval is 100. Subclasses override UpdateTick.
 */
public class DynamicMenu extends Menu
{
	protected int interval;
	protected Timer timer = new Timer();
	
	public DynamicMenu(int slots, String name)
	{
		this(slots, name, 100);
	}
	
	public DynamicMenu(int slots, String name, int interval)
	{
		super(slots, name);
		this.interval = interval;
		// Timer thread hands each tick over to the server's main thread
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				Bukkit.getScheduler().scheduleSyncDelayedTask(BlockCommand.GetInstance(), new Runnable()
				{
					public void run()
					{
						UpdateTick();
					}
				});
			}
		}, 1000, interval);
	}
	
	@Override
	public void Dispose()
	{
		super.Dispose();
		timer.cancel();
	}
	
	public void UpdateTick()
	{
		
	}
}
