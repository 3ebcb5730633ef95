/*
 * Lazily starts one shared ReplacementServer on a port that the system picks, records its address
 * in the gb.server system property, and points NetWorkLib at that address on every call.
 */
package replacement;

import com.lanreto.networklib.NetWorkLib;

import java.io.IOException;

/**
 * Starts the replacement server once (per class loader, as the app's clients are kept) on a free
 * port of this machine and points the app at it: the gb.server setting that HttpApi reads when
 * App starts, and NetWorkLib's base address. A test class calls it from @BeforeClass, which
 * Robolectric runs before it starts the application for the first test.
 */
public class TestServer {

    private static ReplacementServer server;

    public static synchronized ReplacementServer start() {
        if (server == null) {
            try {
                // Port 0 asks the system for any free port.
                server = new ReplacementServer(new Store()).start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("gb.server", "http://localhost:" + server.port() + "/");
        }
        // Set on every call, even when the server is already running.
        NetWorkLib.setBaseUrl(System.getProperty("gb.server"));
        return server;
    }
}
