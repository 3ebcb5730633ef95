/*
 * startServices drains the shadow application's queue of started-service intents into live Service
 * objects, bindable gives bindService the binder of a newly created service, and completeDownloads
 * fetches each enqueued request over its URL, marks it successful and broadcasts its completion.
 * The service map and the start id are static and outlive a test, while each test has a new
 * application. numberDownloadsFromOne must run before the app's first enqueue, since
 * completeDownloads looks requests up as ids 1 up to the request count.
 */
package replacement;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Android does for the app that Robolectric only records: starting the services that the app
 * asks for (one instance a service, created on the first ask, as Android keeps a started service),
 * creating the ones that it binds to, and the system's download provider carrying out the
 * downloads that the app enqueued.
 */
public class Host {

    private static final Map<String, Service> services = new HashMap<>();
    private static int startId;

    /** Hands each intent that the app started a service with to that service. */
    public static void startServices() {
        // Reads the queue afresh on each pass until it is empty, so an intent that a service
        // starts from its own onStartCommand is handled in the same call.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            Service service = services.get(name);
            // A service made for an earlier test's application is rebuilt, and the new one
            // replaces it in the static map.
            if (service == null || service.getApplication() != RuntimeEnvironment.getApplication()) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            // Flags are 0. startId is raised before use and never reset, so the ids run 1, 2, 3
            // across all services and tests.
            service.onStartCommand(intent, 0, ++startId);
        }
    }

    /** Android creates a service that the app binds to: this one, bound through its binder. */
    public static void bindable(Class<? extends Service> service) {
        // Each call makes a new instance, apart from the services map, and its onBind gets a null
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), service),
                Robolectric.buildService(service).create().get().onBind(null));
    }

    /**
     * Each test has its own folders, as a new install of the app would: FileProvider keeps the
     * folders that it read first in a static cache, which would outlive the test.
     */
    public static void newFolders() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Android's download provider numbers the downloads from 1 (Robolectric's from 0). */
    public static void numberDownloadsFromOne() {
        ReflectionHelpers.setStaticField(ShadowDownloadManager.class, "queueCounter", 0L);
    }

    /**
     * Carries out each download that the app enqueued: fetches it into its destination, marks it
     * done and broadcasts its completion to the app. Returns the files.
     */
    public static List<File> completeDownloads() throws IOException {
        List<File> files = new ArrayList<>();
        ShadowDownloadManager downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        for (long id = 1; id <= downloads.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            // Finished requests are skipped, so a second call fetches only what was enqueued since
            // the first.
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                continue;
            }
            File file = new File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                // A failed fetch throws out of the method and leaves this request and the later
                // ones unfinished.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // Both equal the file's length, so a query by the app sees the whole download done.
            request.setTotalSize(file.length());
            request.setBytesSoFar(file.length());
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            files.add(file);
        }
        return files;
    }
}
