/*
 * Handles the plugin's command: senders without the wordblocker.command permission get a refusal,
 * "reload" with any case reloads the plugin config, and every other input, including none, prints
 * the usage line.
 */
package org.oblalor.wordblocker;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class WordBlockerCommands implements CommandExecutor
{

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args)
    {
        if (!sender.hasPermission("wordblocker.command"))
        {
            String message = "&9[WordBlocker] &cYou don't have permission. (&7wordblocker.command&f)";
            message = ChatColor.translateAlternateColorCodes('&', message);
            sender.sendMessage(message);
            // Returning true in every branch keeps Bukkit from printing its own usage text for
            // this command.
            return true;
        }
        // Checked before reading args[0], since an empty argument array would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if (args.length < 1)
        {
            String message = "&9[WordBlocker] &fUsage: /wordblocker reload";
            message = ChatColor.translateAlternateColorCodes('&', message);
            sender.sendMessage(message);
            return true;
        } else if (args[0].equalsIgnoreCase("reload"))
        {
            // The chat listeners call getConfig on each event, so they see the reloaded values
            // from the next message on.
            WordBlocker.getInstance().reloadConfig();
            String message = "&9[WordBlocker] &fConfig reloaded";
            message = ChatColor.translateAlternateColorCodes('&', message);
            sender.sendMessage(message);
        } else
        {
            String message = "&9[WordBlocker] &fUsage: /wordblocker reload";
            message = ChatColor.translateAlternateColorCodes('&', message);
            sender.sendMessage(message);
        }

        return true;
    }
}
