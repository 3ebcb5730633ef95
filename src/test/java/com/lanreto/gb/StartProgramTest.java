/*
 * Launches the app as the platform does, by resolving the package's single MAIN/LAUNCHER activity,
 * and follows it past the start page to MainActivity. On a first run a consent dialog appears, and
 * agreeing stores 2 under AGREED_HOME_PROTOCOL; with that value preset, the dialog is skipped, and
 * disagreeing finishes the start page without opening anything. The home test waits for the news
 * list and draws the window into target/screen.png. It then opens a news item and the banner and
 * fetches each loaded page from the test server to match its title. SPUtils is cleared before each
 * test.
 */
package com.lanreto.gb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lanreto.gb.mvp.view.activity.MainActivity;
import com.lanreto.gb.mvp.view.activity.SearchActivity;
import com.lanreto.gb.mvp.view.activity.WebCommonTbsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import replacement.Screens;
import replacement.TestServer;
import replacement.Waits;

/**
 * Starts the program as Android does: the launcher activity that the manifest declares. The first
 * test is also the README's start command; it saves the screen it reaches as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartProgramTest {

    @Rule
    public final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the tests read its address from the "gb.server" system
        // property.
        TestServer.start();
    }

    /** Every run starts as a first run: utilcode keeps its preferences across tests. */
    @Before
    public void firstRun() {
        SPUtils.getInstance().clear();
    }

    /**
     * The launcher is looked up through the package manager, not named, so the test follows
     * whatever the manifest declares; exactly one match is required. The MAIN intent is passed on
     * so the activity starts with it.
     */
    private static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        // activityInfo.name is the fully qualified class name, which is loaded here and narrowed
        // to Activity.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    /** The screen the launcher goes on to, after its start page. */
    private MainActivity next(Activity splash) {
        // Advances the main looper by 3 seconds so the start page's delayed work runs; a shorter
        // span could leave it unfinished and fail the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return screens.opened(splash, MainActivity.class);
    }

    @Test
    public void firstRunAsksConsentThenShowsTheHomePageWithTheServersNews() throws Exception {
        Activity splash = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_agree).performClick();
        // Agreeing stores 2, the same value laterRunsGoStraightThrough presets to skip the dialog.
        assertEquals(2, SPUtils.getInstance().getInt(PrefKeys.AGREED_HOME_PROTOCOL));

        MainActivity main = next(splash);
        RecyclerView news = main.findViewById(R.id.recyclerView);
        // The adapter can be set before the data arrives, so the wait also requires more than one
        // item.
        Waits.until(() -> news.getAdapter() != null && news.getAdapter().getItemCount() > 1);

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size: 360x720dp at xhdpi (2x) gives 720x1440 pixels.
        // Native graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the first news item and banner open their own pages, and the pictures are the server's
        news.getChildAt(0).performClick();
        // The opened page's title must match the clicked row's title text, which ties the row to
        // the page it links to.
        assertTrue(openedPage(main).contains("<title>" + text(news.getChildAt(0), R.id.tvTitle) + "</title>"));
        View banner = main.findViewById(R.id.banner).findViewById(R.id.ivImage);
        banner.performClick();
        // The banner's title is in tvText, a view in the image's parent, not in the image itself.
        assertTrue(openedPage(main).contains("<title>" + text((View) banner.getParent(), R.id.tvText) + "</title>"));
        // The picture is fetched directly over HTTP and must decode to a bitmap.
        try (InputStream in = new URL(System.getProperty("gb.server") + "img/news/1.jpg").openStream()) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    private static String text(View view, int id) {
        // Assumes the id exists and is a TextView; a missing id makes findViewById return null and
        // getText throw.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The page that the web screen opened from the given one loads, as the server answers it. */
    private String openedPage(Activity from) throws Exception {
        WebCommonTbsActivity web = screens.opened(from, WebCommonTbsActivity.class);
        // The WebView shadow records the URL it was asked to load but does not fetch it, so the
        // page is fetched here directly.
        try (InputStream in = new URL(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Later runs go straight to the main screen, where a tap on the home page's search field opens the search. */
    @Test
    public void laterRunsGoStraightThrough() throws Exception {
        SPUtils.getInstance().put(PrefKeys.AGREED_HOME_PROTOCOL, 2);
        Activity splash = launch();
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        MainActivity main = next(splash);

        View field = main.findViewById(R.id.edtSearch);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        // Centre of the field in window coordinates; for example, a field at (16, 80) that is
        // 300x40 gives (166, 100).
        float x = at[0] + field.getWidth() / 2f, y = at[1] + field.getHeight() / 2f;
        // A down/up pair sent through the decor view reaches whatever view lies at that point, as
        // a real tap would, instead of calling the field's click handler directly.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the touch posted, so the search start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingEndsTheProgram() throws Exception {
        Activity splash = launch();
        // The dialog is the one launch just showed, because SPUtils was cleared for a first run.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_not_agree).performClick();
        assertTrue(splash.isFinishing());
        // No recorded start means the program ended without opening MainActivity.
        assertFalse(shadowOf(splash).getNextStartedActivity() != null);
    }
}
