/*
 * A JUnit rule that builds each screen through Robolectric's full setup, keeps its controller, and
 * destroys every screen still alive when the test ends. openedController follows one screen to the
 * next by taking the next start intent that the first screen queued and asserting its class, so a
 * test can walk the app screen by screen. startOlderVersion needs TestServer's server running
 * before StartActivity is built.
 */
package replacement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanreto.app.activity.StartActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The screens that a test starts as the program starts them; a test's rule, which destroys them when it ends. */
public class Screens extends ExternalResource {

    private final List<ActivityController<?>> started = new ArrayList<>();

    public <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume until it is visible, and only
        // then is it handed back.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        started.add(screen);
        return screen;
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** Starts the screen that the given one started last, as the program starts it. */
    public <T extends Activity> ActivityController<T> openedController(Activity from, Class<T> type) {
        // Takes the intent off the screen's queue, so a second call gets the next one. With none
        // queued, the next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return controller(type, intent);
    }

    public <T extends Activity> T opened(Activity from, Class<T> type) {
        return openedController(from, type).get();
    }

    /**
     * The older version's start: StartActivity loads the URL table, by which its screens find the
     * server's endpoints, from the replacement server, and then opens the main screen, which a test
     * of the older screens leaves unopened.
     */
    public ReplacementServer startOlderVersion() {
        ReplacementServer server = TestServer.start();
        StartActivity start = start(StartActivity.class, null);
        Waits.until(start::isFinishing);
        shadowOf(start).getNextStartedActivity();
        return server;
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : started) {
            // A screen that the test already destroyed is skipped, so it is not destroyed twice.
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
    }
}
