package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * The older version's endpoints (com.lanreto.app.http): its own format, not the current
 * version's. A request carries its JSON Base64-encoded in the parameter "data" (in the query or
 * the form); every answer is {"code": "0000" on success, "msg": ..., "dataList": ...}, with
 * "nextPageURL" where a list goes on. The URL table (appconfig) names every endpoint of
 * stubs/server/data/old_urls.json at the address that the request came to, under app/NAME.
 */
class OldEndpoints {

    static final String SUCCESS = "0000";
    static final String FAIL = "1111";

    /** An endpoint of the older format: the request's decoded data and its parameters. */
    interface Handler {
        JsonObject answer(JsonObject data, Map<String, String> params);
    }

    static void register(ReplacementServer server) {
        Store store = server.store;

        server.onRaw("app/forApp_appconfig/appconfig", p -> {
            // the address that the request came to
            String base = "http://" + p.getOrDefault("Host", "localhost:" + server.port()) + "/";
            JsonObject urls = new JsonObject();
            String loadPage = "";
            for (JsonObject row : store.rows("old_urls")) {
                if (row.has("value")) {
                    loadPage = Store.str(row, "value");
                } else {
                    urls.addProperty(Store.str(row, "name"), base + "app/" + Store.str(row, "name"));
                }
            }
            JsonObject dataList = new JsonObject();
            dataList.add("getSeverUrl", urls);
            dataList.addProperty("getLoadPage", loadPage);
            return ok("", dataList);
        });

        // feedback: the text and the phone to answer on
        on(server, "comment", (data, p) -> {
            String content = data == null ? "" : Store.str(data, "content").trim();
            if (content.isEmpty()) {
                return fail("请填写反馈内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("content", content);
            row.addProperty("phone", Store.str(data, "phone"));
            row.addProperty("addtime", System.currentTimeMillis());
            store.add("old_feedback", row);
            return ok("反馈成功", null);
        });
    }

    /** Registers an endpoint of the older format at app/NAME. */
    static void on(ReplacementServer server, String name, Handler handler) {
        server.onRaw("app/" + name, p -> handler.answer(data(p), p));
    }

    /**
     * The request's JSON: the "data" parameter, Base64 of JSON text. In a query a "+" of the
     * Base64 arrives as a space; the older screens also write JSON with single quotes, which the
     * lenient parser takes.
     */
    static JsonObject data(Map<String, String> params) {
        String data = params.get("data");
        if (data == null || data.isEmpty()) {
            return null;
        }
        String json = new String(Base64.getDecoder().decode(data.replace(' ', '+')), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    static JsonObject ok(String msg, JsonElement dataList) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", SUCCESS);
        answer.addProperty("msg", msg);
        answer.add("dataList", dataList);
        return answer;
    }

    static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", FAIL);
        answer.addProperty("msg", msg);
        return answer;
    }
}
