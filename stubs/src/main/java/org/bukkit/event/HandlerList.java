// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.event;

/**
 * Marks an event class that has a handler list of its own, through its static getHandlerList().
 * The server keeps the handlers filed under each list.
 */
public final class HandlerList
{
}
