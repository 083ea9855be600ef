// Stand-in for Bukkit's JavaPlugin; the host fills its public fields.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin
{
    public String name;
    public final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable()
    {
    }

    public Command getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig()
    {
        File file = new File("plugins/" + name, "config.yml");
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
        {
            if (!file.exists())
            {
                Files.copy(in, file.toPath());
            }
        } catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig()
    {
        if (config == null)
        {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, no defaults from the jar's config.yml are attached, so keys missing from the
     * file read as absent.
     */
    public void reloadConfig() { config = new FileConfiguration(new File("plugins/" + name, "config.yml")); }
}
