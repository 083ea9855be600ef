/*
 * Tests the built plug-in end to end inside the stub server. start resets the stub's plug-ins,
 * writes or deletes config.yml, loads the PlaceholderAPI stub if asked and then the plug-in from
 * target/classes, and sends System.out into a buffer. line feeds one console line and returns what
 * was printed.
 */
package org.oblalor.wordblocker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class WordBlockerTest
{

    /**
     * Matches the stub's plugins/<name>/config.yml path when plugin.yml names the plug-in
     * WordBlocker.
     */
    private static final Path CONFIG = Path.of("plugins/WordBlocker/config.yml");
    /**
     * Collects all console output; line clears it before each line it feeds.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    // As main does; on the default config when type is null.
    private static void start(boolean papi, String enabled, String type) throws Exception
    {
        Bukkit.getPluginManager().clearPlugins();
        Files.createDirectories(CONFIG.getParent());
        // Deleted even when nothing is written, so a null type makes saveDefaultConfig copy the
        // bundled default.
        Files.deleteIfExists(CONFIG);
        if (type != null)
        {
            Files.writeString(CONFIG, "WordBlocker: {Enabled: " + enabled + ", Words: [bad, worse], Type: " + type + ", Warning message: '&cNo',"
                    + " Replacing the forbidden word: '&7*', Punishment command: 'kick {player}', Warning punishment message: Out}");
        }
        if (papi)
        {
            // Loaded before WordBlocker so that its onEnable finds PlaceholderAPI and registers
            // PapiEvents.
            Bukkit.getPluginManager().loadPlugin(new File("stubs/placeholderapi"));
        }
        Bukkit.getPluginManager().loadPlugin(new File("target/classes"));
        System.setOut(new PrintStream(OUT, true, "UTF-8"));
    }

    private static String line(String line) throws Exception
    {
        OUT.reset();
        Bukkit.line(line);
        // strip drops the final newline and ';' joins the rest, so two printed lines match one CSV
        // cell such as "[server] CONSOLE ran /kick S;[to S] Out".
        return OUT.toString("UTF-8").strip().replace('\n', ';');
    }

    @Test
    void startWritesTheDefaultConfig() throws Exception
    {
        start(false, null, null);
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(CONFIG));
    }

    // One row a job, with and without PlaceholderAPI, on a config.yml that start keeps; ";" joins printed lines.
    @ParameterizedTest
    @CsvSource({"true,1,a BADGE,[to S] \u00a7cNo", "true,1,hi,<S> hi", "true,2,so bad,<S> \u00a77*",
            "true,3,worse,[server] CONSOLE ran /kick S;[to S] Out", "no,1,bad,<S> bad", "true,4,bad,<S> bad"})
    void chatIsFilteredByType(String enabled, String type, String chat, String shown) throws Exception
    {
        // Each pass calls start again, which clears the stub's listeners, so only one chat
        // listener is active per pass.
        for (boolean papi : new boolean[] {false, true})
        {
            start(papi, enabled, type);
            assertEquals(shown, line("S: " + chat));
        }
    }

    @Test
    void reloadAppliesTheChangedConfig() throws Exception
    {
        start(false, "true", "1");
        line("S: bad");
        // Only the file on disk changes; the reload command that follows must reread it for Type 2
        // to take effect.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("Type: 1", "Type: 2"));
        assertEquals("[to CONSOLE] \u00a79[WordBlocker] \u00a7fConfig reloaded", line("wordblocker reload"));
        assertEquals("<S> \u00a77*", line("S: bad"));
    }

    @Test
    void commandGivesUsageOrDeniesPlayers() throws Exception
    {
        start(false, null, null);
        assertEquals("[to CONSOLE] \u00a79[WordBlocker] \u00a7fUsage: /wordblocker reload", line("wordblocker"));
        assertEquals(line("wordblocker"), line("wordblocker help"));
        assertEquals("[to S] \u00a79[WordBlocker] \u00a7cYou don't have permission. (\u00a77wordblocker.command\u00a7f)", line("S: /wordblocker reload"));
    }
}
