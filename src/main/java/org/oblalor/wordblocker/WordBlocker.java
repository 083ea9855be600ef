/*
 * Sets the plug-in up when the server enables it: it stores the instance for static access, copies
 * the default config if none exists, binds the wordblocker command and registers one chat
 * listener.
 */
package org.oblalor.wordblocker;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.oblalor.wordblocker.Events.NoPapiEvents;
import org.oblalor.wordblocker.Events.PapiEvents;

public class WordBlocker extends JavaPlugin
{

    private static WordBlocker instance;

    public static WordBlocker getInstance()
    {
        return instance;
    }

    @Override
    public void onEnable()
    {
        instance = this;
        saveDefaultConfig();
        Objects.requireNonNull(getCommand("wordblocker")).setExecutor(new WordBlockerCommands());

        // The listener is chosen once, here: PapiEvents if a plug-in named PlaceholderAPI is
        // already loaded, otherwise NoPapiEvents.
        Bukkit.getPluginManager().registerEvents(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null ? new PapiEvents() : new NoPapiEvents(), this);
    }
}
