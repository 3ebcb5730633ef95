package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static replacement.Json.object;
import static replacement.Requests.number;
import static replacement.Requests.param;
import static replacement.Requests.required;
import static replacement.Store.page;
import static replacement.Store.str;

/**
 * Car owners' complaints (the complain/ endpoints but the phone check, which UserEndpoints
 * answers): posting one, listing them by phone, by series or by problem, one complaint with its
 * follow-ups (rows whose tid is its id), the statute articles, and the car-life videos.
 */
class ComplaintEndpoints {

    /** The complaint fields that the entity classes read as numbers. */
    private static final Set<String> NUMBERS = Set.of("id", "uid", "prov", "city", "serial", "model", "state",
            "follow", "browse", "support", "replystate", "carstate", "xladdress", "old_serial", "tid", "addtime", "buydate",
            "user_id");

    private final Store store;
    private final Catalog catalog;

    private ComplaintEndpoints(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    static void register(ReplacementServer server, Catalog catalog) {
        ComplaintEndpoints complaints = new ComplaintEndpoints(server.store, catalog);
        server.on("complain/save", "投诉提交成功", complaints::save);
        server.on("complain/mine", "", p -> {
            String phone = required(p, "phone", "请输入手机号");
            return object("data", complaints.answers(page(complaints.store.rows("complaints",
                    c -> phone.equals(str(c, "phone"))), number(p, "page")), p));
        });
        server.on("complain/query", "", complaints::query);
        server.on("complain/series", "", complaints::byProblem);
        server.on("complain/statuteSearch", "", complaints::statuteSearch);
        server.on("complain/carLifeDetail", "", p -> {
            JsonObject life = complaints.store.find("carlives", "id", param(p, "id").trim());
            if (life == null) {
                throw new ReplacementServer.Refusal("视频不存在");
            }
            return object("tbCarLives", carLife(complaints.store, life, p));
        });
    }

    private Object save(Map<String, String> p) throws ReplacementServer.Refusal {
        String phone = required(p, "phone", "请先验证手机号");
        required(p, "title", "请输入投诉标题");
        required(p, "serial", "请选择投诉车系");
        JsonObject series = catalog.series(p, "serial");
        JsonObject complaint = new JsonObject();
        p.forEach((key, value) -> {
            if (!key.equals("id") && !ReplacementServer.HEADERS.contains(key)) {
                complaint.addProperty(key, value);
            }
        });
        JsonObject owner = store.find("users", "phone", phone);
        if (owner != null) {
            complaint.add("user_id", owner.get("id"));
        }
        complaint.addProperty("serial_str", str(series, "catalogname"));
        complaint.addProperty("addtime", System.currentTimeMillis());
        complaint.addProperty("state", 0);
        complaint.addProperty("tid", 0);
        return store.add("complaints", complaint).get("id").getAsString();
    }

    /** The complaints as the list and detail beans read them, for the user asking. */
    private List<JsonObject> answers(List<JsonObject> rows, Map<String, String> p) {
        String viewer = Requests.userId(store, p);
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject row : rows) {
            answers.add(answer(row, viewer));
        }
        return answers;
    }

    private JsonObject answer(JsonObject row, String viewer) {
        JsonObject complaint = new JsonObject();
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            // a posted field that is not a number where the app reads one is left out
            if (!NUMBERS.contains(field.getKey()) || str(row, field.getKey()).matches("-?\\d+")) {
                complaint.add(field.getKey(), field.getValue());
            }
        }
        String id = str(row, "id");
        JsonObject series = catalog.series(str(row, "serial"));
        JsonObject author = store.find("users", "id", str(row, "user_id"));
        long added = row.get("addtime").getAsLong();
        complaint.addProperty("serial_str", str(series, "catalogname"));
        complaint.addProperty("serialImg", str(series, "photo"));
        complaint.addProperty("jibie", str(series, "jibie"));
        complaint.add("old_serial", complaint.get("serial"));
        complaint.addProperty("addtime_year", Requests.time(added, "yyyy"));
        complaint.addProperty("addtime_month", Requests.time(added, "MM-dd"));
        complaint.addProperty("addtime_date", Requests.time(added, "yyyy-MM-dd"));
        complaint.addProperty("addtime_str", Requests.time(added, "yyyy年MM月dd日"));
        complaint.addProperty("addtime_ymd_hms", Requests.time(added, "yyyy-MM-dd HH:mm:ss"));
        complaint.add("problemArr", Json.array(problems(row)));
        complaint.add("dboUserMap", new JsonObject());
        complaint.addProperty("head_pic", str(author, "headpic"));
        complaint.addProperty("sign", str(author, "sign"));
        complaint.addProperty("tousuCount", store.rows("complaints", c -> str(c, "serial").equals(str(row, "serial"))).size());
        complaint.addProperty("detailCount", store.rows("complaints", c -> str(c, "tid").equals(id)).size());
        complaint.addProperty("careNum", UserEndpoints.favoriteCount(store, 0, id));
        complaint.addProperty("isCare", UserEndpoints.isFavorite(store, viewer, 0, id) ? 1 : 0);
        complaint.addProperty("isCareUser", UserEndpoints.cares(store, viewer, str(row, "user_id")) ? 1 : 0);
        return complaint;
    }

    private static List<String> problems(JsonObject complaint) {
        List<String> problems = new ArrayList<>(Arrays.asList(str(complaint, "problem").split("[,，]")));
        problems.removeIf(String::isEmpty);
        return problems;
    }

    /** With tousuId: that complaint and its follow-ups, counting the view; else a page of a series' complaints. */
    private Object query(Map<String, String> p) throws ReplacementServer.Refusal {
        if (p.containsKey("tousuId")) {
            String id = param(p, "tousuId").trim();
            JsonObject complaint = store.find("complaints", "id", id);
            if (complaint == null) {
                throw new ReplacementServer.Refusal("投诉不存在");
            }
            complaint.addProperty("browse", complaint.has("browse") ? complaint.get("browse").getAsInt() + 1 : 1);
            List<JsonObject> thread = store.rows("complaints", c -> str(c, "tid").equals(id));
            thread.sort(Comparator.comparingLong(c -> c.get("addtime").getAsLong()));
            thread.add(0, complaint);
            return object("tousuList", answers(thread, p));
        }
        String serial = param(p, "serial").trim();
        List<JsonObject> rows = store.rows("complaints", c -> "0".equals(str(c, "tid"))
                && (serial.isEmpty() || serial.equals(str(c, "serial"))));
        rows.sort(Comparator.comparingLong((JsonObject c) -> c.get("addtime").getAsLong()).reversed());
        return object("tousuList", answers(page(rows, number(p, "page")), p));
    }

    /** The complaints (of the series, when serial is given) counted by series and problem, the most frequent first. */
    private Object byProblem(Map<String, String> p) {
        String serial = param(p, "serial").trim();
        Map<String, JsonObject> counts = new LinkedHashMap<>();
        for (JsonObject complaint : store.rows("complaints", c -> serial.isEmpty() || serial.equals(str(c, "serial")))) {
            JsonObject series = catalog.series(str(complaint, "serial"));
            for (String problem : problems(complaint)) {
                JsonObject count = counts.computeIfAbsent(str(complaint, "serial") + "/" + problem, k -> object(
                        "serial", str(complaint, "serial"), "serial_str", str(series, "catalogname"),
                        "serialImg", str(series, "photo"), "jibie", str(series, "jibie"), "problem", problem,
                        "detailCount", 0, "serialCount", store.rows("complaints",
                                c -> str(c, "serial").equals(str(complaint, "serial"))).size()));
                count.addProperty("detailCount", count.get("detailCount").getAsInt() + 1);
            }
        }
        List<JsonObject> data = new ArrayList<>(counts.values());
        data.sort(Comparator.comparingInt((JsonObject c) -> c.get("detailCount").getAsInt()).reversed());
        return object("data", page(data, number(p, "page")));
    }

    /**
     * With subContentId: a page of the statute articles of the type (and of that sub-content, unless
     * it is empty or "0"), or, when it names a series, that series' news of the type's catalogue
     * (1 news, 3 videos), with the number of complaints posted in the last day (ComplainNewInfo);
     * without it: the complained series, the most complained first (ComplainCarInfo).
     */
    private Object statuteSearch(Map<String, String> p) {
        int type = number(p, "type", 0);
        int page = number(p, "page");
        if (!p.containsKey("subContentId")) {
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject series : catalog.allSeries()) {
                String id = str(series, "catalogid");
                int count = store.rows("complaints", c -> str(c, "serial").equals(id)).size();
                if (count > 0) {
                    cars.add(object("serial", id, "serial_str", str(series, "catalogname"),
                            "serialImg", str(series, "photo"), "jibie", str(series, "jibie"), "serialCount", count));
                }
            }
            cars.sort(Comparator.comparingInt((JsonObject c) -> c.get("serialCount").getAsInt()).reversed());
            return object("type", type, "page", page, "data", page(cars, page));
        }
        String sub = param(p, "subContentId").trim();
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject article : HomeEndpoints.contents(store, "statute")) {
            if (str(article, "type").equals(String.valueOf(type)) && (sub.isEmpty() || "0".equals(sub)
                    || sub.equals(str(article, "sid")))) {
                articles.add(article);
            }
        }
        for (JsonObject news : store.rows("news", n -> sub.equals(str(n, "serialid"))
                && str(n, "newscatalogid").equals(String.valueOf(type)))) {
            articles.add(object("id", str(news, "id"), "title", str(news, "newstitle"), "ctitle", str(news, "shorttitle"),
                    "content", str(news, "description"), "pic", str(news, "titlephoto"), "link", str(news, "relink"),
                    "sid", sub, "adddate", str(news, "adddate"), "isdelete", "0"));
        }
        long dayAgo = System.currentTimeMillis() - 24 * 3600 * 1000L;
        return object("type", type, "page", page, "pageSize", 10, "pages", (articles.size() + 9) / 10,
                "newTousuCount", store.rows("complaints", c -> c.get("addtime").getAsLong() > dayAgo).size(),
                "paramList", page(articles, page));
    }

    /** A car-life video (CarLifeDetail.TbCarLivesBean, HomeIndexInfo.CarLifesBean) for the user asking. */
    static JsonObject carLife(Store store, JsonObject life, Map<String, String> p) {
        JsonObject video = life.deepCopy();
        JsonObject author = store.find("users", "id", str(life, "userId"));
        String id = str(life, "id");
        video.addProperty("id", id);
        video.addProperty("userName", str(author, "nickname"));
        video.addProperty("headPic", str(author, "headpic"));
        video.addProperty("updateTime", life.get("createTime").getAsLong());
        video.addProperty("careNum", String.valueOf(UserEndpoints.favoriteCount(store, 1, id)));
        video.addProperty("isCare", UserEndpoints.isFavorite(store, Requests.userId(store, p), 1, id) ? "1" : "0");
        video.addProperty("isDelete", "0");
        video.addProperty("oldVideoUrl", "");
        return video;
    }
}
