// Stand-in for Bukkit's EventHandler, which marks the methods that get events.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler
{
}
