// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.event;

public abstract class Event
{
}
