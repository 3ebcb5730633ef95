package replacement;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

/**
 * The older version's services: the update check (checkVersion, in the older format), the files
 * that an update downloads (stubs/server/data/files, served under /files/ like uploads).
 */
class OldServiceEndpoints {

    static void register(ReplacementServer server) {
        Store store = server.store;
        File[] files = new File(store.dir, "files").listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                store.files.put(file.getName(), Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        // the update check of the older settings screen: state 2 and the APK when the latest
        // version (version.json) is newer than the one that asks (its X-VERSION-CODE header)
        OldEndpoints.on(server, "checkVersion", (data, p) -> {
            JsonObject latest = latest(store);
            JsonObject answer = OldEndpoints.ok("", null);
            if (latest.get("version_code").getAsInt() > Requests.number(p, "X-VERSION-CODE", 0)) {
                answer.addProperty("state", 2);
                answer.addProperty("downloadurl", origin(server, p) + Store.str(latest, "download_url"));
                answer.addProperty("describe", Store.str(latest, "update_log"));
            } else {
                answer.addProperty("state", 1);
            }
            return answer;
        });
    }

    /** The version with the highest version_code. */
    static JsonObject latest(Store store) {
        JsonObject latest = null;
        for (JsonObject version : store.rows("version")) {
            if (latest == null || version.get("version_code").getAsInt() > latest.get("version_code").getAsInt()) {
                latest = version;
            }
        }
        return latest;
    }

    /** The address that the request came to. */
    static String origin(ReplacementServer server, Map<String, String> p) {
        return "http://" + p.getOrDefault("Host", "localhost:" + server.port());
    }
}
