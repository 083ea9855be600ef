/*
 * Blocks chat messages that contain configured words, reading the plugin config fresh on every
 * chat event so a reload applies at once. When the enabled setting reads "true" in any case, the
 * lowercased message is tested for each configured word as a lowercased substring. On a match the
 * type setting picks the action: "1" cancels the message and warns the sender, "2" swaps in
 * configured text, and "3" cancels, runs a console command for the sender and warns them.
 */
package org.oblalor.wordblocker.Events;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.oblalor.wordblocker.WordBlocker;

public class NoPapiEvents implements Listener
{

    @EventHandler
    public void onChat(PlayerChatEvent event)
    {
        FileConfiguration config = WordBlocker.getInstance().getConfig();

        // Objects.requireNonNull throws a NullPointerException when the key is absent, so a config
        // without this key breaks the handler on every chat message.
        if (Objects.requireNonNull(config.getString("WordBlocker.Enabled")).equalsIgnoreCase("true"))
        {
            String message = event.getMessage().toLowerCase();

            int wordCount = config.getStringList("WordBlocker.Words").size();
            boolean matched = false;

            // Matching is by substring, so "ass" also matches "class"; the loop goes on after a
            // hit, and the list is fetched again on each pass.
            for (int i = 0; i < wordCount; i++)
            {
                if (message.contains(config.getStringList("WordBlocker.Words").get(i).toLowerCase()))
                {
                    matched = true;
                }
            }

            if (matched)
            {


                // Type is compared as an exact string, so a matched message with any other value,
                // such as "4" or " 1", passes through unchanged.
                if (Objects.requireNonNull(config.getString("WordBlocker.Type")).equals("1"))
                {
                    event.setCancelled(true);
                    String text = config.getString("WordBlocker.Warning message");
                    text = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(text));
                    event.getPlayer().sendMessage(text);
                }

                if (Objects.requireNonNull(config.getString("WordBlocker.Type")).equals("2"))
                {
                    String text = config.getString("WordBlocker.Replacing the forbidden word");
                    text = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(text));
                    // The whole message becomes the configured text, not just the matched word,
                    // and the event stays uncancelled so that text is still sent.
                    event.setMessage(text);
                }

                if (Objects.requireNonNull(config.getString("WordBlocker.Type")).equals("3"))
                {
                    event.setCancelled(true);
                    // The command runs as the console, after "{player}" is replaced with the
                    // sender's name, e.g. "kick {player}" becomes "kick Steve".
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Objects.requireNonNull(config.getString("WordBlocker.Punishment command")).replace("{player}", event.getPlayer().getName()));

                    String text = config.getString("WordBlocker.Warning punishment message");
                    text = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(text));
                    event.getPlayer().sendMessage(text);
                }

            }
        }
    }
}
