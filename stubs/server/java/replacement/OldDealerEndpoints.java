package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static replacement.Json.object;
import static replacement.Store.str;

/**
 * The older version's dealer screens in its own format (see OldEndpoints): a city's dealers of a
 * brand (dealers.json, their places in old_dealers.json), a dealer's page, models, trims and news
 * (old_dealer_news.json), and test-drive and lowest-price appointments, kept in old_appointments.
 * Also the order server of its discount payment (appCyraVan/pay), which answers the order itself
 * beside code and msg: an order (old_pay_orders) is made unpaid with the check code that the 4S
 * store takes; the app reports it paid after the payment service said so.
 */
class OldDealerEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;
    private final Catalog catalog;

    private OldDealerEndpoints(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    static void register(ReplacementServer server, Catalog catalog) {
        OldDealerEndpoints dealers = new OldDealerEndpoints(server.store, catalog);
        OldEndpoints.on(server, "getDistributorLocation", dealers::dealers);
        OldEndpoints.on(server, "getDistributorDetail", dealers::dealerPage);
        OldEndpoints.on(server, "getDistributorAllCar", dealers::allSeries);
        OldEndpoints.on(server, "getDistributorCars", dealers::trims);
        OldEndpoints.on(server, "getdistributeSaleInfo", dealers::news);
        OldEndpoints.on(server, "getInfoDetail", dealers::newsPage);
        OldEndpoints.on(server, "getApointInfo", (d, p) -> dealers.car(d, p, true));
        OldEndpoints.on(server, "getCarsInfo", (d, p) -> dealers.car(d, p, false));
        OldEndpoints.on(server, "saveApointInfo", (d, p) -> dealers.appointment(d, p, true));
        OldEndpoints.on(server, "setCarsInfo", (d, p) -> dealers.appointment(d, p, false));
        server.onRaw("appCyraVan/pay/pay_315", p -> dealers.createOrder(OldEndpoints.data(p)));
        server.onRaw("appCyraVan/pay/modify_315", p -> dealers.paidOrder(OldEndpoints.data(p)));
    }

    /** A success whose paths of this server (/img/ ...) are addresses at the one asked. */
    private static JsonObject ok(Map<String, String> p, Object dataList) {
        return OldEndpoints.ok("", ReplacementServer.absolute(ReplacementServer.GSON.toJsonTree(dataList),
                "http://" + p.getOrDefault("Host", "localhost")));
    }

    private static String wan(double price) {
        return Requests.price(price) + "万";
    }

    // the dealers of a city

    private int appointments(String dealerId) {
        return store.rows("old_appointments", a -> str(a, "dealerId").equals(dealerId)).size();
    }

    /**
     * The dealers of the city (cityName, which the app fills with the city's id; the default city
     * when unknown) and of the brand (CarBrand, all when empty), the nearest first, or with sort 1
     * the most appointments first; ten to a page, "nextPageUrl" naming the next.
     */
    private JsonObject dealers(JsonObject data, Map<String, String> p) {
        JsonObject city = catalog.city(str(data, "cityName"));
        String cityId = str(city != null ? city : catalog.city(""), "id");
        String brandId = str(data, "CarBrand");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject dealer : store.rows("dealers", d -> str(d, "cityId").equals(cityId)
                && (brandId.isEmpty() || str(d, "brandId").equals(brandId)))) {
            JsonObject place = store.find("old_dealers", "id", str(dealer, "id"));
            rows.add(object("distributorID", str(dealer, "id"), "shotName", str(dealer, "name"),
                    "CarBrand", str(catalog.brand(str(dealer, "brandId")), "catalogname"),
                    "distributorLogo", str(catalog.brand(str(dealer, "brandId")), "photo"),
                    "distributorAndress", str(place, "address"), "distributorPhoneNum", str(dealer, "phone"),
                    "locationFordistributor", OldCarEndpoints.distance(data, place), "longitude", str(place, "longitude"),
                    "latitude", str(place, "latitude"), "orders", appointments(str(dealer, "id"))));
        }
        Comparator<JsonObject> nearest = Comparator.comparingInt(r -> r.get("locationFordistributor").getAsInt());
        rows.sort("1".equals(str(data, "sort"))
                ? Comparator.comparingInt((JsonObject r) -> -r.get("orders").getAsInt()).thenComparing(nearest) : nearest);
        int page = Requests.number(p, "page");
        JsonObject answer = ok(p, Store.page(rows, page));
        String next = "";
        if (page * 10 < rows.size()) {
            try {
                next = "http://" + p.getOrDefault("Host", "localhost") + "/app/getDistributorLocation?data="
                        + URLEncoder.encode(p.getOrDefault("data", ""), "UTF-8") + "&page=" + (page + 1);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        answer.addProperty("nextPageUrl", next);
        return answer;
    }

    // a dealer: its page, models, trims and news

    private JsonObject dealer(JsonObject data) {
        return store.find("dealers", "id", str(data, "distributorID"));
    }

    /** The brand's series that the dealer sells, under the keys given, each priced at the dealer's quote of its cheapest trim. */
    private JsonArray series(JsonObject dealer, String id, String title, String image, String price) {
        JsonArray rows = new JsonArray();
        for (JsonObject series : catalog.seriesOf(str(dealer, "brandId"))) {
            rows.add(object(id, str(series, "catalogid"), title, str(series, "catalogname"), image, str(series, "photo"),
                    price, wan(catalog.minPrice(series) * (1 - dealer.get("discount").getAsDouble()))));
        }
        return rows;
    }

    private JsonObject dealerPage(JsonObject data, Map<String, String> p) {
        JsonObject dealer = dealer(data);
        if (dealer == null) {
            return OldEndpoints.fail("经销商不存在");
        }
        String id = str(dealer, "id");
        JsonArray photos = new JsonArray();
        photos.add("/img/dealer/" + id + "-1.jpg");
        photos.add("/img/dealer/" + id + "-2.jpg");
        return ok(p, object("distributorShotName", str(dealer, "name"),
                "distributorAndress", str(store.find("old_dealers", "id", id), "address"),
                "distributorPhoneNum", str(dealer, "phone"), "distributorImage", photos,
                "CarBrandHitCars", series(dealer, "hitCarID", "hitCarTitle", "hitCarImage", "hitCarPrice")));
    }

    private JsonObject allSeries(JsonObject data, Map<String, String> p) {
        JsonObject dealer = dealer(data);
        if (dealer == null) {
            return OldEndpoints.fail("经销商不存在");
        }
        return ok(p, object("CarBrandCars", series(dealer, "carID", "CarTitle", "CarImage", "CarPrice")));
    }

    /** The trims of a series (carID) at the dealer: the dealer's price and the guide price. */
    private JsonObject trims(JsonObject data, Map<String, String> p) {
        JsonObject dealer = dealer(data);
        JsonObject series = catalog.series(str(data, "carID"));
        if (dealer == null || series == null || !str(series, "fatherid").equals(str(dealer, "brandId"))) {
            return OldEndpoints.fail("该经销商不销售此车系");
        }
        JsonArray cars = new JsonArray();
        for (JsonObject model : catalog.models(series)) {
            cars.add(object("carid", str(model, "catalogid"), "carName", str(model, "catalogname"),
                    "carSalePrice", wan(Catalog.guide(model) * (1 - dealer.get("discount").getAsDouble())),
                    "carRealPrice", wan(Catalog.guide(model))));
        }
        return ok(p, object("Cars", cars));
    }

    /** The dealer's news of a category (infoStatus, 0 all), the newest first, under the keys given. */
    private List<JsonObject> newsOf(String dealerId, int type, String id, String title, String image, String time) {
        List<JsonObject> news = store.rows("old_dealer_news", n -> str(n, "dealerId").equals(dealerId)
                && (type == 0 || n.get("type").getAsInt() == type));
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "adddate")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : news) {
            rows.add(object(id, str(item, "id"), title, str(item, "title"), image, str(item, "photo"), time, str(item, "adddate")));
        }
        return rows;
    }

    private JsonObject news(JsonObject data, Map<String, String> p) {
        return ok(p, object("distributorSaleInfo", newsOf(str(data, "distributorID"), number(data, "infoStatus"),
                "InfoID", "infoTitle", "carImage", "cartimer")));
    }

    private JsonObject newsPage(JsonObject data, Map<String, String> p) {
        JsonObject item = store.find("old_dealer_news", "id", str(data, "InfoID"));
        if (item == null) {
            return OldEndpoints.fail("资讯不存在");
        }
        JsonObject answer = OldEndpoints.ok("", null);
        answer.addProperty("distributorDetailUrl", OldNewsEndpoints.address(p, "/web/dealer-news/" + str(item, "id") + ".html"));
        return answer;
    }

    // appointments: a test drive (Type 0) or a lowest-price inquiry (1), at a dealer or at the series' dealers

    /** The trim (carID), else the series (serialId), as the appointment's car: its name and picture. */
    private JsonObject carOf(JsonObject data) {
        JsonObject model = catalog.model(str(data, "carID"));
        JsonObject series = catalog.series(model != null ? str(model, "fatherid") : str(data, "serialId"));
        if (series == null) {
            return null;
        }
        JsonObject image = model == null ? null : store.find("images", "model", str(model, "catalogid"));
        return object("carName", model != null ? str(series, "catalogname") + " " + str(model, "catalogname")
                : str(series, "catalogname"), "carImage", image != null ? str(image, "path") : str(series, "photo"));
    }

    private JsonObject car(JsonObject data, Map<String, String> p, boolean atDealer) {
        JsonObject car = carOf(data);
        if (car == null) {
            return OldEndpoints.fail("车型不存在");
        }
        return ok(p, atDealer ? object("Car", car) : car);
    }

    /**
     * Keeps the appointment; answers, at a dealer, the dealer's news, else the series' other trims
     * (each can be asked for its lowest price at once).
     */
    private JsonObject appointment(JsonObject data, Map<String, String> p, boolean atDealer) {
        JsonObject model = catalog.model(str(data, "carID"));
        String seriesId = model != null ? str(model, "fatherid") : str(data, "serialId");
        JsonObject series = catalog.series(seriesId);
        if (str(data, "userName").trim().isEmpty() || str(data, "userPhone").trim().isEmpty()) {
            return OldEndpoints.fail("请填写姓名和手机号");
        }
        if (series == null) {
            return OldEndpoints.fail("车型不存在");
        }
        if (atDealer && dealer(data) == null) {
            return OldEndpoints.fail("经销商不存在");
        }
        store.add("old_appointments", object("dealerId", str(data, "distributorID"), "seriesId", seriesId,
                "carId", str(data, "carID"), "name", str(data, "userName").trim(), "phone", str(data, "userPhone").trim(),
                "sex", str(data, "sex"), "type", str(data, "Type"), "addtime", System.currentTimeMillis()));
        if (atDealer) {
            return ok(p, object("distributorInfo", newsOf(str(data, "distributorID"), 0, "infoID", "infoTitle", "infoImage", "infoTimer")));
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : catalog.models(series)) {
            if (!str(other, "catalogid").equals(str(data, "carID"))) {
                JsonObject image = store.find("images", "model", str(other, "catalogid"));
                others.add(object("carId", str(other, "catalogid"), "carName", str(other, "catalogname"),
                        "carImage", image != null ? str(image, "path") : str(series, "photo"),
                        "carPrice", wan(Catalog.guide(other))));
            }
        }
        return ok(p, others);
    }

    private static int number(JsonObject data, String field) {
        try {
            return Integer.parseInt(str(data, field).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject order(JsonObject row, String msg) {
        JsonObject answer = row.deepCopy();
        answer.addProperty("code", OldEndpoints.SUCCESS);
        answer.addProperty("msg", msg);
        return answer;
    }

    // the discount payment: half the service cost off, the rest paid by Alipay (pay_type 0) or WeChat (1)

    private JsonObject createOrder(JsonObject data) {
        int cost = number(data, "service_cost");
        int discount = number(data, "discount");
        int pay = number(data, "pay_value");
        int type = number(data, "pay_type");
        if (str(data, "plate_number").trim().isEmpty()) {
            return OldEndpoints.fail("请填写车牌号");
        }
        if (cost <= 0 || discount != cost / 2 || pay != cost - discount || type < 0 || type > 1) {
            return OldEndpoints.fail("订单金额有误");
        }
        JsonObject row;
        synchronized (store) {
            row = store.add("old_pay_orders", object("phone", str(data, "phone"), "plate_number", str(data, "plate_number"),
                    "service_cost", cost, "discount", discount, "pay_value", pay, "pay_type", type, "coupon_id", 0,
                    "coupon_money", 0, "paystatus", 0, "pay_time", 0, "ssssid", 0, "ssssname", "",
                    "ssss_check_id", String.format("%08d", RANDOM.nextInt(100000000))));
            row.addProperty("orderid", String.format("315%d%06d", System.currentTimeMillis() / 1000, row.get("id").getAsInt()));
        }
        return order(row, "订单已创建");
    }

    private JsonObject paidOrder(JsonObject data) {
        JsonObject row = store.find("old_pay_orders", "id", str(data, "id"));
        if (row == null) {
            return OldEndpoints.fail("订单不存在");
        }
        synchronized (store) {
            row.addProperty("paystatus", 1);
            row.addProperty("pay_time", (int) (System.currentTimeMillis() / 1000));
        }
        return order(row, "支付成功");
    }
}
