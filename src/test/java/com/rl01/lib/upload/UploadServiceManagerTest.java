/*
 * Uploads a file through UploadServiceManager's bound service under Robolectric, then reads it
 * back from the test server. The test makes UploadService bindable, idles the main looper so the
 * binding completes, and creates an upload record. It polls that record until it is finished with
 * every byte sent. Finally it downloads the file by the upload's target id and original name.
 */
package com.rl01.lib.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rl01.lib.upload.aidl.UploadInfo;
import com.rl01.lib.upload.aidl.UploadService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.Host;
import replacement.TestServer;
import replacement.Waits;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceManagerTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void setUp() {
    }

    /**
     * Reads the whole response body of a plain URL and closes the stream.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void anUploadIsStoredByTheServerAndItsStateReadBack() throws Exception {
        // a photo of 300 KB, sent in two pieces
        byte[] photo = new byte[300 * 1024];
        // Seed 1 fixes the bytes, so every run uploads the same photo.
        new Random(1).nextBytes(photo);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "car.jpg");
        Files.write(file.toPath(), photo);
        Host.bindable(UploadService.class);
        UploadServiceManager uploads = UploadServiceManager.getInstance();
        // Lets the service connection callback run on the main looper before any upload is
        // created.
        shadowOf(Looper.getMainLooper()).idle();

        UploadInfo info = new UploadInfo();
        info.setUploadId("1001");
        info.setUploadName("car");
        info.setUrl(System.getProperty("gb.server") + "ugc/getUploadUrl.msp");
        info.setLocalUrl(file.getPath());
        // The size is the written file's length, 300 * 1024 = 307200 bytes.
        info.setFileSize(file.length());
        info.setFileType(1);
        assertTrue(uploads.createUploadInfo(info));
        // Waits for both the finished state and a completed size equal to the photo's length.
        Waits.until(() -> uploads.getUploadInfo("1001").getState() == UploadInfo.STATE_FINISH
                && uploads.getUploadInfo("1001").getCompeleteSize() == photo.length);
        UploadInfo done = uploads.getUploadInfo("1001");
        assertEquals(photo.length, done.getCompeleteSize());
        assertEquals(100f, done.getProgress(), 0);

        // The server keeps the upload under its target id, a hyphen and car.jpg.
        assertArrayEquals(photo, get(System.getProperty("gb.server") + "files/" + done.getTargetId() + "-car.jpg"));
    }
}
