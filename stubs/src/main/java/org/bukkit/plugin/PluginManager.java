// Stand-in for Bukkit's PluginManager, with the host's loading of a plug-in folder or jar.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    public final Map<String, Command> commands = new HashMap<>();

    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void clearPlugins()
    {
        plugins.clear();
        listeners.clear();
        commands.clear();
    }

    public void callEvent(Object event) throws ReflectiveOperationException
    {
        for (Listener listener : listeners)
        {
            for (Method method : listener.getClass().getMethods())
            {
                // Handlers run in registration order whatever their priority, and cancelled events
                // still reach them, unlike Bukkit.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void loadPlugin(File file) throws Exception
    {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.name = (String) yml.get("name");
        for (Object name : ((Map<?, ?>) yml.getOrDefault("commands", Map.of())).keySet())
        {
            commands.put((String) name, new Command());
            plugin.commands.put((String) name, commands.get(name));
        }
        plugins.put(plugin.name, plugin);
        // Bukkit's loadPlugin does not enable the plug-in; here onEnable runs at once.
        plugin.onEnable();
    }
}
