package replacement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * What Android does for the app that Robolectric only records: starting the services that the app
 * asks for (one instance a service, created on the first ask, as Android keeps a started service).
 */
public class Host {

    private static final Map<String, Service> services = new HashMap<>();
    private static int startId;

    /** Hands each intent that the app started a service with to that service. */
    public static void startServices() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            Service service = services.get(name);
            if (service == null || service.getApplication() != RuntimeEnvironment.getApplication()) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(name, service);
            }
            service.onStartCommand(intent, 0, ++startId);
        }
    }
}
