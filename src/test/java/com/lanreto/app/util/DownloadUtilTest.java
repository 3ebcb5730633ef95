package com.lanreto.app.util;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.lanreto.app.activity.OldApp;
import com.lanreto.app.receiver.DownloadReceiver;
import com.lanreto.app.service.DownloadService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.Host;
import replacement.TestServer;
import replacement.Waits;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    /** A screen that downloads as the older settings screen does, and hears of the file. */
    public static class Screen extends Activity implements DownloadReceiver.OnReceiveListener {
        String downloaded;

        @Override
        public void onDownloadCompleted(String filePath) {
            downloaded = filePath;
        }
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        OldApp.start();
    }

    @Test
    public void theUpdateIsDownloadedAndTheScreenToldOfItsFile() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        DownloadUtil downloadUtil = new DownloadUtil(screen);
        downloadUtil.newDownload(new DownloadService.Download(System.getProperty("gb.server") + "files/gb-4.2.5.apk", "/ChinaCar/gb/"));
        Waits.until(() -> {
            Host.startServices();
            return screen.downloaded != null;
        });
        downloadUtil.destory();
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/gb-4.2.5.apk").toPath()),
                Files.readAllBytes(new File(screen.downloaded).toPath()));
    }
}
