package replacement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static replacement.Json.object;
import static replacement.Requests.number;
import static replacement.Store.page;
import static replacement.Store.str;

/**
 * The start page and the home page's lists (the home/ endpoints), from contents.json (start pages,
 * banners, ads, the shop's banners, the statute articles) and news.json (by news catalogue:
 * 1 news, 2 new cars, 3 videos, 4 new energy, 5 complaints).
 */
class HomeEndpoints {

    private final Store store;

    private HomeEndpoints(Store store) {
        this.store = store;
    }

    static void register(ReplacementServer server) {
        HomeEndpoints home = new HomeEndpoints(server.store);
        server.on("home/splash", "", p -> object("startPageForAndroidMap", contents(home.store, "splash")));
        server.on("home/info", "", p -> object("picNewsList", home.news("1", number(p, "page")),
                "subData", contents(home.store, "banner"), "subDataAd", contents(home.store, "ad"),
                "videoNewsList", home.news("3", number(p, "page"))));
        server.on("home/newCar", "", p -> object("newCarNewsList", home.news("2", number(p, "page"))));
        server.on("home/newEnergy", "", p -> object("newNewsList", home.news("4", number(p, "page"))));
        server.on("home/complain", "", p -> object("touSuNewsList", home.news("5", number(p, "page"))));
        server.on("home/video", "", p -> object("videoNewsList", home.news("3", number(p, "page"))));
    }

    /** The contents of a slot in their sort order, with every field of the content beans. */
    static List<JsonObject> contents(Store store, String slot) {
        List<JsonObject> rows = store.rows("contents", c -> slot.equals(str(c, "slot")));
        rows.sort(Comparator.comparing(c -> str(c, "sortid")));
        List<JsonObject> contents = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject content = object("id", str(row, "id"), "title", str(row, "title"), "ctitle", str(row, "ctitle"),
                    "content", str(row, "content"), "pic", str(row, "pic"), "link", str(row, "link"),
                    "type", str(row, "type"), "sid", str(row, "sid"), "sortid", str(row, "sortid"),
                    "isad", row.has("isad") ? str(row, "isad") : "0", "adddate", str(row, "adddate"),
                    "isdelete", "0", "bold", "0", "color", "", "clink", "", "clink_back", "", "link_back", "",
                    "nick_name", "", "head_pic", "", "sync_id", str(row, "id"));
            contents.add(content);
        }
        return contents;
    }

    /** One page of a news catalogue, newest first, each with the number of comments made on it. */
    private List<JsonObject> news(String catalogue, int page) {
        List<JsonObject> rows = store.rows("news", n -> catalogue.equals(str(n, "newscatalogid")));
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "adddate")).reversed());
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject row : page(rows, page)) {
            JsonObject item = row.deepCopy();
            String id = str(row, "id");
            item.addProperty("id", id);
            item.addProperty("commentnum", String.valueOf(store.rows("comments",
                    c -> "1".equals(str(c, "type")) && id.equals(str(c, "relatedId"))).size()));
            item.addProperty("isphoto", "1");
            item.addProperty("isdelete", "0");
            item.addProperty("i_adddate", str(row, "adddate").substring(0, 10));
            news.add(item);
        }
        return news;
    }
}
