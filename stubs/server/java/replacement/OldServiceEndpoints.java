package replacement;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The older version's services: the update check (checkVersion, in the older format), the files
 * that an update downloads (stubs/server/data/files, served under /files/ like uploads), and the
 * upload server of com.rl01.lib.upload (ugc/, its own format: {"code": "UP-00000" on success, ...})
 * and the video list of the video SDK's stand-in (com.pc.android, pingcoo/).
 */
class OldServiceEndpoints {
    static final String UP_SUCCESS = "UP-00000";
    static final String UP_FILE_UPLOADED = "UP-00013";
    static final String UP_FAIL = "UP-00001";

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

        // an upload begins: the server keeps what the file will be and answers where its pieces go
        server.onRaw("ugc/getUploadUrl.msp", p -> {
            if (Requests.param(p, "fileName").isEmpty() || Requests.number(p, "fileSize", 0) <= 0) {
                return ugc(UP_FAIL);
            }
            JsonObject row = store.add("old_uploads", Json.object("userId", Requests.param(p, "userId"),
                    "title", Requests.param(p, "fileTitle"), "desc", Requests.param(p, "fileDesc"),
                    "fileName", Requests.param(p, "fileName"), "fileSize", Requests.number(p, "fileSize", 0),
                    "fileMd5", Requests.param(p, "fileMd5"), "fileType", Requests.param(p, "fileType"),
                    "received", 0, "finished", false));
            String id = Store.str(row, "id");
            return ugc(UP_SUCCESS, "URL", origin(server, p) + "/ugc/", "PARAM", "uploadId=" + id, "ID", id);
        });
        // how much of the upload the server has
        server.onRaw("ugc/getLastUploadPos.msp", p -> {
            JsonObject row = store.find("old_uploads", "id", Requests.param(p, "uploadId"));
            if (row == null) {
                return ugc(UP_FAIL);
            }
            if (row.get("finished").getAsBoolean()) {
                return ugc(UP_FILE_UPLOADED, "ID", Store.str(row, "id"));
            }
            return ugc(UP_SUCCESS, "START", row.get("received").getAsLong(), "END", row.get("fileSize").getAsLong());
        });
        // a piece of the file (the request's body) from startPos to endPos, which must go on from
        // what the server has; the last piece finishes the upload when the file is whole (its MD5)
        server.onRaw("ugc/fileUpload.msp", p -> {
            JsonObject row = store.find("old_uploads", "id", Requests.param(p, "uploadId"));
            byte[] piece = Requests.param(p, "BODY").getBytes(StandardCharsets.ISO_8859_1);
            long start = Requests.number(p, "startPos", -1);
            synchronized (store) {
                if (row == null || row.get("finished").getAsBoolean() || start != row.get("received").getAsLong()
                        || start + piece.length != Requests.number(p, "endPos", -1)) {
                    return ugc(UP_FAIL);
                }
                String name = Store.str(row, "id") + "-" + Store.str(row, "fileName");
                byte[] file = Arrays.copyOf(store.files.getOrDefault(name, new byte[0]), (int) start + piece.length);
                System.arraycopy(piece, 0, file, (int) start, piece.length);
                store.files.put(name, file);
                row.addProperty("received", file.length);
                if (file.length >= row.get("fileSize").getAsLong()) {
                    if (!md5(file).equalsIgnoreCase(Store.str(row, "fileMd5"))) {
                        store.files.remove(name);
                        row.addProperty("received", 0);
                        return ugc(UP_FAIL);
                    }
                    row.addProperty("finished", true);
                    row.addProperty("url", "/files/" + name);
                }
            }
            return ugc(UP_SUCCESS);
        });
        // the video SDK's videos (old_videos.json, VideoData's fields): the one of videoId, or the
        // first "size" whose name holds the keywords
        server.on("pingcoo/videos", "", p -> {
            String id = Requests.param(p, "videoId");
            List<JsonObject> videos = store.rows("old_videos", v -> (id.isEmpty() || id.equals(Store.str(v, "videoId")))
                    && Store.str(v, "videoName").contains(Requests.param(p, "keywords")));
            return videos.subList(0, Math.min(videos.size(), Requests.number(p, "size", 10)));
        });
    }

    /** An answer of the upload server: its code, then the keys and values given in turn. */
    static JsonObject ugc(String code, Object... keysAndValues) {
        JsonObject answer = Json.object(keysAndValues);
        answer.addProperty("code", code);
        return answer;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
