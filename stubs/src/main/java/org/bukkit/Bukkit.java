// Stand-in for the Bukkit server, with a host that loads plug-ins and reads console lines.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
    private static final PluginManager plugins = new PluginManager();
    private static final CommandSender console = new CommandSender("CONSOLE");

    public static PluginManager getPluginManager() { return plugins; }
    public static CommandSender getConsoleSender() { return console; }

    public static void dispatchCommand(CommandSender sender, String line)
    {
        String[] words = line.split(" ");
        Command command = plugins.commands.get(words[0]);
        if (command == null)
        {
            // Commands that no plug-in declares are only printed here, where Bukkit would run a
            // built-in command such as kick.
            System.out.println("[server] " + sender.getName() + " ran /" + line);
        } else
        {
            // The executor's boolean result is ignored; in Bukkit a false result sends the
            // command's usage message.
            command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** Handles one console line, as the README tells. */
    public static void line(String line) throws ReflectiveOperationException
    {
        String[] parts = line.split(": ", 2);
        if (parts.length < 2 || parts[0].contains(" "))
        {
            dispatchCommand(console, line);
        } else if (parts[1].startsWith("/"))
        {
            dispatchCommand(new Player(parts[0]), parts[1].substring(1));
        } else
        {
            PlayerChatEvent event = new PlayerChatEvent(new Player(parts[0]), parts[1]);
            plugins.callEvent(event);
            if (!event.isCancelled())
            {
                System.out.println("<" + parts[0] + "> " + event.getMessage());
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        for (String arg : args)
        {
            plugins.loadPlugin(new File(arg));
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine())
        {
            line(in.nextLine());
        }
    }
}
