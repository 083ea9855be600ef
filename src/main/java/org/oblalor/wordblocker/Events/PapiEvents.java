/*
 * Filters chat against the configured word list, reloading nothing itself but reading the plugin
 * config anew on each event. If the enabled key equals "true" ignoring case, each listed word is
 * lowercased and searched for within the lowercased message. A single match triggers the action
 * for the configured type: "1" cancels and sends a warning, "2" replaces the message, "3" cancels,
 * dispatches a console punishment command and sends a punishment warning.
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

public class PapiEvents implements Listener {

    @EventHandler
    public void onChat(PlayerChatEvent e) {

        FileConfiguration config = WordBlocker.getInstance().getConfig();

        // A missing enabled key makes requireNonNull throw instead of treating the filter as off.
        if (Objects.requireNonNull(config.getString("WordBlocker.Enabled")).equalsIgnoreCase("true"))
        {
            String message = e.getMessage().toLowerCase();

            int wordCount = config.getStringList("WordBlocker.Words").size();
            boolean matched = false;

            // Every word is checked even after a hit; a word inside a longer one still counts, as
            // "ass" in "class".
            for (int i = 0; i < wordCount; i++)
            {
                if (message.contains(config.getStringList("WordBlocker.Words").get(i).toLowerCase()))
                {
                    matched = true;
                }
            }

            if (matched) {

                // Only the exact strings "1", "2" and "3" act; the key is read again for each
                // comparison.
                if (Objects.requireNonNull(config.getString("WordBlocker.Type")).equals("1")) {
                    e.setCancelled(true);
                    String text = config.getString("WordBlocker.Warning message");
                    text = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(text));
                    e.getPlayer().sendMessage(text);
                }

                if (Objects.requireNonNull(config.getString("WordBlocker.Type")).equals("2"))
                {
                    String text = config.getString("WordBlocker.Replacing the forbidden word");
                    text = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(text));
                    // Replaces the entire message rather than the offending word, and leaves the
                    // event uncancelled so the new text goes out.
                    e.setMessage(text);
                }

                if (Objects.requireNonNull(config.getString("WordBlocker.Type")).equals("3"))
                {
                    e.setCancelled(true);
                    // "{player}" in the command becomes the sender's name, so "mute {player}"
                    // turns into "mute Steve", run with console rights.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Objects.requireNonNull(config.getString("WordBlocker.Punishment command")).replace("{player}", e.getPlayer().getName()));

                    String text = config.getString("WordBlocker.Warning punishment message");
                    text = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(text));
                    e.getPlayer().sendMessage(text);
                }

            }
        }
    }

}
