package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static replacement.Json.object;
import static replacement.Requests.number;
import static replacement.Requests.price;
import static replacement.Store.page;
import static replacement.Store.str;

/**
 * The older version's car screens (choosing a car by brand, series or conditions, search, the
 * series and trim pages, parameters and images) in its own format (see OldEndpoints), from the
 * catalogue that the current version's endpoints read: brands, series, models, images, parameter
 * groups, news and dealers, whose places are in old_dealers.json. The series pages viewed
 * (old_history) and the words searched (old_searches) are kept while the server runs. Lists come
 * ten to a page, "nextPageURL" naming the next one ("" after the last).
 */
class OldCarEndpoints {

    private final Store store;
    private final Catalog catalog;

    private OldCarEndpoints(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    static void register(ReplacementServer server, Catalog catalog) {
        OldCarEndpoints car = new OldCarEndpoints(server.store, catalog);
        OldEndpoints.on(server, "getBrands", (d, p) -> car.ok(p, car.brands()));
        OldEndpoints.on(server, "getSeries", (d, p) -> car.ok(p, car.seriesByMaker(str(d, "brandId"))));
        OldEndpoints.on(server, "getSelectCarType", (d, p) -> car.ok(p, car.conditions()));
        OldEndpoints.on(server, "getResult", car::result);
        OldEndpoints.on(server, "getCarTypes", (d, p) -> car.list(p, "getCarTypes", car.trims(str(d, "serialId"))));
        OldEndpoints.on(server, "getCarsDetaillist", car::seriesPage);
        OldEndpoints.on(server, "getDistributorCarsDetail", car::seriesDealers);
        OldEndpoints.on(server, "getCarsInfoList", car::seriesNews);
        OldEndpoints.on(server, "getcarDetail", car::trimPage);
        OldEndpoints.on(server, "getCarLogo", car::params);
        OldEndpoints.on(server, "getCarbyserialID", car::trimNames);
        OldEndpoints.on(server, "getCarMinImages", car::images);
        OldEndpoints.on(server, "getCarMaxImages", car::imagePaths);
        OldEndpoints.on(server, "search", car::search);
        OldEndpoints.on(server, "getHistory", car::searches);
        OldEndpoints.on(server, "setHistory", car::history);
    }

    // answers

    /** A success whose paths of this server (/img/, /web/ ...) are addresses at the one asked. */
    private JsonObject ok(Map<String, String> p, Object dataList) {
        return OldEndpoints.ok("", ReplacementServer.absolute(ReplacementServer.GSON.toJsonTree(dataList),
                "http://" + p.getOrDefault("Host", "localhost")));
    }

    /** The page asked for (page, from 1) of the rows, with the address of the next page. */
    private JsonObject list(Map<String, String> p, String name, List<JsonObject> rows) {
        int page = number(p, "page");
        JsonObject answer = ok(p, page(rows, page));
        String next = "";
        if (page * 10 < rows.size()) {
            try {
                next = "http://" + p.getOrDefault("Host", "localhost") + "/app/" + name + "?data="
                        + URLEncoder.encode(p.getOrDefault("data", ""), "UTF-8") + "&page=" + (page + 1);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        answer.addProperty("nextPageURL", next);
        return answer;
    }

    private static String wan(String price) {
        return price + "万";
    }

    private String seriesPrice(JsonObject series) {
        String range = catalog.priceRange(series);
        return "-".equals(range) ? "暂无报价" : wan(range);
    }

    // brands, series and conditions

    /** The brands under the initial letter of their names. */
    private JsonObject brands() {
        JsonObject letters = new JsonObject();
        List<JsonObject> brands = store.rows("brands");
        brands.sort(Comparator.comparing(b -> str(b, "lname")));
        for (JsonObject brand : brands) {
            Json.group(letters, str(brand, "lname"), object("catalogId", str(brand, "catalogid"),
                    "catalogName", str(brand, "catalogname"), "photo", str(brand, "photo")));
        }
        return letters;
    }

    /** The brand's series under the maker that builds each. */
    private JsonObject seriesByMaker(String brandId) {
        JsonObject makers = new JsonObject();
        for (JsonObject series : catalog.seriesOf(brandId)) {
            Json.group(makers, str(series, "iway"), seriesRow(series));
        }
        return makers;
    }

    private JsonObject seriesRow(JsonObject series) {
        return object("carSeriesId", str(series, "catalogid"), "carSeriesName", str(series, "catalogname"),
                "carSeriesPhoto", str(series, "photo"), "carSeriesPrice", seriesPrice(series));
    }

    /** The condition tags of each kind, named "kind:index" in the order of conditions.json. */
    private JsonObject conditions() {
        JsonObject kinds = new JsonObject();
        for (JsonObject kind : store.rows("old_condition_kinds")) {
            JsonArray tags = new JsonArray();
            List<JsonObject> rows = tagsOf(str(kind, "kind"));
            for (int i = 0; i < rows.size(); i++) {
                tags.add(object("id", str(kind, "kind") + ":" + i, "name", str(rows.get(i), "name")));
            }
            kinds.add(str(kind, "name"), tags);
        }
        return kinds;
    }

    private List<JsonObject> tagsOf(String kind) {
        return store.rows("conditions", c -> kind.equals(str(c, "kind")));
    }

    /** Whether the series meets the tag: its level, its guide prices' range, one of its displacements. */
    private boolean meets(JsonObject series, JsonObject tag) {
        double min = tag.has("min") ? tag.get("min").getAsDouble() : 0;
        double max = tag.has("max") ? tag.get("max").getAsDouble() : Double.MAX_VALUE;
        switch (str(tag, "kind")) {
            case "level":
                return !tag.has("jibie") || tag.getAsJsonArray("jibie").contains(series.get("jibie"));
            case "price":
                return catalog.maxPrice(series) >= min && catalog.minPrice(series) < max;
            default:
                return !tag.has("min") || catalog.displacements(series).stream().anyMatch(l -> l > min && l <= max);
        }
    }

    /** The series that meet every condition of ruleId. */
    private JsonObject result(JsonObject data, Map<String, String> p) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonElement rule : data == null || !data.has("ruleId") ? new JsonArray() : data.getAsJsonArray("ruleId")) {
            String[] kindIndex = rule.getAsString().split(":");
            List<JsonObject> kind = tagsOf(kindIndex[0]);
            int index = kindIndex.length == 2 && kindIndex[1].matches("\\d+") ? Integer.parseInt(kindIndex[1]) : -1;
            if (index < 0 || index >= kind.size()) {
                return OldEndpoints.fail("没有这个筛选条件");
            }
            tags.add(kind.get(index));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject series : catalog.allSeries()) {
            if (tags.stream().allMatch(tag -> meets(series, tag))) {
                found.add(object("carId", str(series, "catalogid"), "carName", str(series, "catalogname"),
                        "carPrice", seriesPrice(series), "imgUrl", str(series, "photo")));
            }
        }
        return list(p, "getResult", found);
    }

    // trims

    private String trimImage(JsonObject model) {
        JsonObject image = store.find("images", "model", str(model, "catalogid"));
        return image != null ? str(image, "path") : str(catalog.series(str(model, "fatherid")), "photo");
    }

    /** The series' trims, as the trim lists show them. */
    private List<JsonObject> trims(String seriesId) {
        List<JsonObject> trims = new ArrayList<>();
        JsonObject series = catalog.series(seriesId);
        for (JsonObject model : series == null ? new ArrayList<JsonObject>() : catalog.models(series)) {
            trims.add(object("carId", str(model, "catalogid"), "carName", str(model, "catalogname"),
                    "carPrice", wan(str(model, "price")), "carImage", trimImage(model)));
        }
        return trims;
    }

    private JsonObject trimNames(JsonObject data, Map<String, String> p) {
        List<JsonObject> names = new ArrayList<>();
        JsonObject series = catalog.series(str(data, "serialID"));
        for (JsonObject model : series == null ? new ArrayList<JsonObject>() : catalog.models(series)) {
            names.add(object("carId", str(model, "catalogid"), "catalogname", str(model, "catalogname")));
        }
        return ok(p, names);
    }

    // the series page: its trims by year, its dealers, its news; a view is kept in the history

    private JsonObject seriesPage(JsonObject data, Map<String, String> p) {
        JsonObject series = catalog.series(str(data, "serialId"));
        if (series == null) {
            return OldEndpoints.fail("车系不存在");
        }
        Map<String, JsonArray> years = new LinkedHashMap<>();
        List<JsonObject> models = catalog.models(series);
        models.sort(Comparator.comparing((JsonObject m) -> str(m, "iyear")).reversed());
        for (JsonObject model : models) {
            years.computeIfAbsent(str(model, "iyear") + "款", y -> new JsonArray()).add(object(
                    "carid", str(model, "catalogid"), "carTitle", str(model, "catalogname"),
                    "onsale", str(series, "onsale"), "carCsPrice", str(model, "price"),
                    "carLowPrice", catalog.lowestQuote(model)));
        }
        viewed(str(series, "catalogid"));
        return ok(p, object("carName", str(series, "catalogname"), "price", seriesPrice(series),
                "ImgUrl", str(series, "photo"), "Icon", str(catalog.brand(str(series, "fatherid")), "photo"),
                "year", years));
    }

    private void viewed(String seriesId) {
        synchronized (store) {
            store.remove("old_history", h -> str(h, "seriesId").equals(seriesId));
            store.add("old_history", object("seriesId", seriesId));
        }
    }

    /** The city asked for, else (unknown, or the older default id) the default city. */
    private String cityId(JsonObject data) {
        JsonObject city = catalog.city(str(data, "cityid"));
        return str(city != null ? city : catalog.city(""), "id");
    }

    /** The brand's dealers in the city, nearest to the user's place first, each with its distance in metres. */
    private List<JsonObject> dealers(JsonObject data, String brandId) {
        List<JsonObject> dealers = new ArrayList<>();
        String cityId = cityId(data);
        for (JsonObject dealer : store.rows("dealers", d -> str(d, "brandId").equals(brandId) && str(d, "cityId").equals(cityId))) {
            JsonObject near = dealer.deepCopy();
            near.add("place", store.find("old_dealers", "id", str(dealer, "id")));
            near.addProperty("distance", distance(data, near.getAsJsonObject("place")));
            dealers.add(near);
        }
        dealers.sort(Comparator.comparingInt(d -> d.get("distance").getAsInt()));
        return dealers;
    }

    /** Metres from the user's place to the dealer's; 0 when the user's place is not known. */
    static int distance(JsonObject data, JsonObject place) {
        double lon = parse(str(data, "userLongitude"));
        double lat = parse(str(data, "userLatitude"));
        if (lon == 0 && lat == 0 || place == null) {
            return 0;
        }
        double dLat = Math.toRadians(place.get("latitude").getAsDouble() - lat);
        double dLon = Math.toRadians(place.get("longitude").getAsDouble() - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(place.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) (6371000 * 2 * Math.asin(Math.sqrt(a)));
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject seriesDealers(JsonObject data, Map<String, String> p) {
        JsonObject series = catalog.series(str(data, "serialId"));
        if (series == null) {
            return OldEndpoints.fail("车系不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dealer : dealers(data, str(series, "fatherid"))) {
            rows.add(object("distributorId", str(dealer, "id"), "distributorName", str(dealer, "name"),
                    "distributorAdress", str(dealer.getAsJsonObject("place"), "address"),
                    "distributorPhone", str(dealer, "phone"), "location", dealer.get("distance"),
                    "carSalePrice", Catalog.quote(catalog.minPrice(series), dealer.get("discount").getAsDouble())));
        }
        return list(p, "getDistributorCarsDetail", rows);
    }

    /** The series' news, newest first: all of them (catalogId 0) or those of one news catalogue. */
    private JsonObject seriesNews(JsonObject data, Map<String, String> p) {
        String catalogue = str(data, "catalogId");
        List<JsonObject> news = store.rows("news", n -> str(n, "serialid").equals(str(data, "serialId"))
                && ("0".equals(catalogue) || catalogue.equals(str(n, "newscatalogid"))));
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "adddate")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : news) {
            rows.add(object("info", str(item, "id"), "infoTitle", str(item, "newstitle"),
                    "newsTitle", str(item, "shorttitle"), "infoImageUrl", str(item, "titlephoto"),
                    "infoTimer", str(item, "adddate").split(" ")[0], "inforUrl", str(item, "relink")));
        }
        return list(p, "getCarsInfoList", rows);
    }

    // the trim page, its parameters and images

    private JsonObject trimPage(JsonObject data, Map<String, String> p) {
        JsonObject model = catalog.model(str(data, "carID"));
        if (model == null) {
            return OldEndpoints.fail("车型不存在");
        }
        JsonObject series = catalog.series(str(model, "fatherid"));
        List<JsonObject> dealers = new ArrayList<>();
        for (JsonObject dealer : dealers(data, str(series, "fatherid"))) {
            dealers.add(object("distributorID", str(dealer, "id"), "distributorName", str(dealer, "name"),
                    "distributorAndress", str(dealer.getAsJsonObject("place"), "address"),
                    "distributorPhoneNum", str(dealer, "phone"), "locationFordistributor", dealer.get("distance"),
                    "distributorPrice", wan(Catalog.quote(Catalog.guide(model), dealer.get("discount").getAsDouble()))));
        }
        return ok(p, object("carName", str(model, "catalogname"), "carPrices", str(model, "price"),
                "carImage", trimImage(model), "carLogo", str(catalog.brand(str(series, "fatherid")), "photo"),
                "CarBrandHitCars", dealers));
    }

    /** The trim's parameters by group, each under its name; the guide price in 10,000 yuan. */
    private JsonObject params(JsonObject data, Map<String, String> p) {
        JsonObject model = catalog.model(str(data, "carId"));
        if (model == null) {
            return OldEndpoints.fail("车型不存在");
        }
        JsonObject values = catalog.params(model);
        values.addProperty("p2", str(model, "price"));
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.rows("paramgroups")) {
            JsonObject named = new JsonObject();
            for (Map.Entry<String, JsonElement> param : group.getAsJsonObject("params").entrySet()) {
                named.add(param.getValue().getAsString(), values.get(param.getKey()));
            }
            groups.add(object(str(group, "group"), named));
        }
        return ok(p, object("carName", str(model, "catalogname"), "params", groups));
    }

    /** The images of one kind (imgType) of the trim, or of the whole series when carId is "0". */
    private JsonObject images(JsonObject data, Map<String, String> p) {
        List<JsonObject> images;
        if ("0".equals(str(data, "carId"))) {
            JsonObject series = catalog.series(str(data, "serialID"));
            images = series == null ? new ArrayList<>() : catalog.images(series);
        } else {
            images = store.rows("images", i -> str(i, "model").equals(str(data, "carId")));
        }
        JsonArray paths = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonObject image : images) {
            if (str(image, "type").equals(str(data, "imgType"))) {
                paths.add(str(image, "path"));
                ids.add(str(image, "id"));
            }
        }
        return ok(p, object("minImgPaths", paths, "imageIds", ids));
    }

    private JsonObject imagePaths(JsonObject data, Map<String, String> p) {
        JsonArray paths = new JsonArray();
        for (JsonElement id : data == null || !data.has("imageIds") ? new JsonArray() : data.getAsJsonArray("imageIds")) {
            JsonObject image = store.find("images", "id", id.getAsString());
            if (image != null) {
                paths.add(str(image, "path"));
            }
        }
        return ok(p, paths);
    }

    // search and history

    /** The series whose name, English name or brand holds the words; the words are kept in the searches. */
    private JsonObject search(JsonObject data, Map<String, String> p) {
        String words = str(data, "searchText").trim();
        if (number(p, "page") == 1 && !words.isEmpty()) {
            synchronized (store) {
                store.remove("old_searches", s -> str(s, "history").equals(words));
                store.add("old_searches", object("history", words));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject series : catalog.allSeries()) {
            String names = str(series, "catalogname") + " " + str(series, "englishname") + " "
                    + str(catalog.brand(str(series, "fatherid")), "catalogname");
            if (!words.isEmpty() && names.toLowerCase().contains(words.toLowerCase())) {
                found.add(object("searchSerialId", str(series, "catalogid"), "searchSerialTitle", str(series, "catalogname"),
                        "searchSerialPrice", seriesPrice(series), "searchSerialLogo", str(series, "photo")));
            }
        }
        return list(p, "search", found);
    }

    /** The words searched, newest first; clearAll "1" removes the one of hid, or all of them without a hid. */
    private JsonObject searches(JsonObject data, Map<String, String> p) {
        if ("1".equals(str(data, "clearAll"))) {
            String hid = str(data, "hid");
            store.remove("old_searches", s -> hid.isEmpty() || str(s, "id").equals(hid));
        }
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject row : store.rows("old_searches")) {
            words.add(0, object("hid", str(row, "id"), "history", str(row, "history")));
        }
        return ok(p, object("historySearchResultName", words));
    }

    /** The series viewed, newest first; clearAllitem "1" removes the one of carId, or all without a carId. */
    private JsonObject history(JsonObject data, Map<String, String> p) {
        if ("1".equals(str(data, "clearAllitem"))) {
            String seriesId = str(data, "carId");
            store.remove("old_history", h -> seriesId.isEmpty() || str(h, "seriesId").equals(seriesId));
        }
        List<JsonObject> viewed = new ArrayList<>();
        for (JsonObject row : store.rows("old_history")) {
            JsonObject series = catalog.series(str(row, "seriesId"));
            viewed.add(0, object("carId", str(series, "catalogid"), "carTitle", str(series, "catalogname"),
                    "carPrice", seriesPrice(series), "carImage", str(series, "photo")));
        }
        return list(p, "setHistory", viewed);
    }
}
