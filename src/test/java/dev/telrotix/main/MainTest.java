/*
 * Runs the stub server end to end: each test writes a config file, feeds scripted lines as
 * standard input, and compares all printed chat with the expected text once the colour prefix is
 * cut.
 */
package dev.telrotix.main;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
    /**
     * This must be the data folder that Server.main builds from "plugins" and plugin.yml's name,
     * or the plug-in reads a different file.
     */
    private static final Path CONFIG = Path.of("plugins/Fly/config.yml");

    // Runs the server on this config; returns its output, prefix cut.
    private String run(String config, String... lines) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // No stop line is sent, so the server reads until this input runs out and then disables
        // the plug-in.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(out));
        // Each call builds a new plug-in and Server, so players never carry over between tests,
        // but the config file stays on disk and run rewrites it first.
        Server.main(null);
        System.setOut(stdout);
        return out.toString().replace("§7[Fly] ", "");
    }

    @Test
    public void flyTogglesOwnFlight() throws Exception {
        assertEquals("Steve: §aFlight on.\nSteve: §cFlight off.\nAlex: §cNo permission.\n",
                run("{}", "join Steve fly.use", "join Alex", "Steve fly", "Steve fly", "Alex fly"));
    }

    @Test
    public void flyNameTogglesOtherPlayer() throws Exception {
        // The bare "console fly" line prints nothing, and names match regardless of case, so alex
        // and ALEX both reach Alex.
        assertEquals("Alex: §aFlight on.\nSteve: §aFlight on for Alex.\nAlex: §cFlight off.\nconsole: §cFlight off for Alex.\n"
                + "Steve: §cPlayer not online.\nBob: §cNo permission.\n",
                run("{}", "join Steve fly.use.others", "join Alex", "join Bob fly.use",
                        "Steve fly alex", "console fly", "console fly ALEX", "Steve fly Nobody", "Bob fly Alex"));
    }

    @Test
    public void enableKeepsEditedMessageAndWritesMissingKeys() throws Exception {
        assertEquals("Steve: §eUp!\n", run("fly-on-message: '&eUp!'\n", "join Steve fly.use", "Steve fly"));
        // The file now holds the edited message plus the keys that were missing.
        assertEquals(7, Files.readAllLines(CONFIG).size());
    }
}
