/*
 * Checks the start screen's two outcomes against a test server started once for the class. With
 * the server reachable, the start screen saves the fetched URL table and goes on to MainActivity.
 * With the "gb.server" property pointed at a closed port, it stays open and shows dialog 1, whose
 * positive button retries and then proceeds. setUp wipes the saved table so every test fetches it
 * again.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.MainActivity;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;
import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void setUp() {
        // no URL table from an earlier start
        MyPrefer.getInstance().saveHttpUrls(null);
    }

    @Test
    public void startLoadsTheUrlTableAndOpensTheMainScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Waits.until(start::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The stored table must hold URLs on the test server's host and port, so the table came
        // from that server.
        assertEquals("http://localhost:" + server.port() + "/app/comment",
                MyPrefer.getInstance().getHttpUrls().get("comment").getAsString());
    }

    @Test
    public void withTheServerDownTheStartOffersARetry() throws Exception {
        String live = System.getProperty("gb.server");
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket straight away leaves a port
        // where nothing listens, so connections there are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        StartActivity start;
        try {
            System.setProperty("gb.server", "http://localhost:" + closedPort + "/");
            start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // getLastShownDialogId stays null until a dialog is shown, so equals is called on the
            // constant 1, not on the result.
            Waits.until(() -> Integer.valueOf(1).equals(shadowOf(start).getLastShownDialogId()));
        } finally {
            // The property is restored before the retry click, so the retry reaches the running
            // server and succeeds.
            System.setProperty("gb.server", live);
        }
        assertFalse(start.isFinishing());
        // Robolectric's showDialog asks only onCreateDialog(int); Android asks the (int, Bundle)
        // form that StartActivity has, as here.
        AlertDialog retry = (AlertDialog) start.onCreateDialog(1, null);
        retry.show();
        assertEquals(start.getString(R.string.start_error), shadowOf(retry).getMessage().toString());

        // The retry goes to the restored server, so the start screen then finishes as in the
        // reachable case.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until(start::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
