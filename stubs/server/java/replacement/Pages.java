package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pages and pictures of the addresses that the data hands out. A page (/web/...) is the item
 * of the data files that holds its address (a news article's relink, a content's link), or the
 * dealer news of its id (web/dealer-news/ID.html, which the dealer endpoints make), in plain HTML:
 * its title, picture and text. A picture (/img/...) is one of the placeholders in
 * stubs/server/data/img: the one named after its first folder (car.png for /img/car/...), else
 * picture.png.
 */
class Pages {
    private static final Pattern DEALER_NEWS = Pattern.compile("^web/dealer-news/(\\d+)\\.html$");
    private static final String[] TITLES = {"newstitle", "title"};
    private static final String[] PICTURES = {"titlephoto", "pic", "photo"};
    private static final String[] TEXTS = {"content", "description"};

    /** The page of the path (web/...), or null when no item holds its address. */
    static byte[] page(Store store, String path) {
        JsonObject item = item(store, path);
        if (item == null) {
            return null;
        }
        String title = escape(first(item, TITLES));
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head>\n<body><h1>").append(title).append("</h1>\n");
        if (!first(item, PICTURES).isEmpty()) {
            html.append("<p><img src=\"").append(escape(first(item, PICTURES))).append("\"></p>\n");
        }
        if (!first(item, TEXTS).isEmpty()) {
            html.append("<p>").append(escape(first(item, TEXTS))).append("</p>\n");
        }
        return html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The placeholder picture of the path (img/...). */
    static byte[] picture(Store store, String path) throws IOException {
        String[] folders = path.split("/");
        File picture = new File(store.dir, "img/" + (folders.length > 2 ? folders[1] : "") + ".png");
        if (!picture.isFile()) {
            picture = new File(store.dir, "img/picture.png");
        }
        return Files.readAllBytes(picture.toPath());
    }

    private static JsonObject item(Store store, String path) {
        Matcher dealerNews = DEALER_NEWS.matcher(path);
        if (dealerNews.matches()) {
            return store.find("old_dealer_news", "id", dealerNews.group(1));
        }
        String[] tables = store.dir.list((dir, name) -> name.endsWith(".json"));
        for (String table : tables == null ? new String[0] : tables) {
            for (JsonObject row : store.rows(table.substring(0, table.length() - ".json".length()))) {
                for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                    if (field.getValue().isJsonPrimitive() && ("/" + path).equals(field.getValue().getAsString())) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    private static String first(JsonObject item, String[] fields) {
        for (String field : fields) {
            if (!Store.str(item, field).isEmpty()) {
                return Store.str(item, field);
            }
        }
        return "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
