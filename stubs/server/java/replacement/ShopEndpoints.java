package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static replacement.Json.object;
import static replacement.Requests.param;
import static replacement.Store.str;

/**
 * The car shop (the shop/ endpoints): the cars that dealers offer in a city (carsources.json, each
 * with its finance plans), a car's page, a model's page and a seller's shop.
 */
class ShopEndpoints {

    private final Store store;
    private final Catalog catalog;

    private ShopEndpoints(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    static void register(ReplacementServer server, Catalog catalog) {
        ShopEndpoints shop = new ShopEndpoints(server.store, catalog);
        server.on("shop/ad", "", p -> object("mallBanner", HomeEndpoints.contents(shop.store, "mall")));
        server.on("shop/info", "", shop::shopInfo);
        server.on("shop/carDetail", "", p -> {
            JsonObject source = shop.store.find("carsources", "id", param(p, "id").trim());
            if (source == null) {
                throw new ReplacementServer.Refusal("商品不存在");
            }
            List<JsonObject> plans = new ArrayList<>();
            for (JsonElement plan : source.getAsJsonArray("plans")) {
                JsonObject func = plan.getAsJsonObject().deepCopy();
                func.addProperty("carId", str(source, "id"));
                func.addProperty("funcNameDesc", str(func, "funcName"));
                func.addProperty("isDelete", "0");
                plans.add(func);
            }
            JsonObject model = catalog.model(str(source, "modelId"));
            List<JsonObject> params = new ArrayList<>();
            JsonObject values = catalog.params(model);
            for (JsonObject group : shop.store.rows("paramgroups")) {
                JsonObject named = new JsonObject();
                for (Map.Entry<String, JsonElement> label : group.getAsJsonObject("params").entrySet()) {
                    named.add(label.getValue().getAsString(), values.get(label.getKey()));
                }
                params.add(object(str(group, "group"), named));
            }
            return object("carSourceVO", shop.car(source), "tbMallFuncs", plans, "params", params);
        });
        server.on("shop/modelDetail", "", p -> {
            JsonObject model = catalog.model(p, "carId");
            return object("carInfo", catalog.seriesRow(catalog.series(str(model, "fatherid"))),
                    "modelCar", catalog.carModel(model), "modelInfo", catalog.params(model));
        });
        server.on("shop/seller", "", p -> {
            JsonObject seller = shop.store.find("sellers", "id", param(p, "salerId").trim());
            if (seller == null) {
                throw new ReplacementServer.Refusal("销售顾问不存在");
            }
            JsonObject info = catalog.sellerInfo(seller, "");
            JsonObject dealer = catalog.dealer(seller);
            JsonObject brand = catalog.brand(str(dealer, "brandId"));
            double discount = dealer.get("discount").getAsDouble();
            JsonObject brandMap = new JsonObject();
            for (JsonObject series : catalog.seriesOf(str(brand, "catalogid"))) {
                for (JsonObject model : catalog.models(series)) {
                    JsonObject row = catalog.modelRow(model);
                    row.addProperty("modelGuidePrice", str(model, "price"));
                    row.addProperty("yiche_price", Catalog.quote(Catalog.guide(model), discount));
                    row.addProperty("carbrandphoto", str(brand, "photo"));
                    Json.group(brandMap, str(brand, "catalogname"), row);
                }
            }
            return object("salerInfo", object("name", str(info, "saler_name"), "phone", str(info, "saler_phone"),
                    "pic", str(info, "saler_pic"), "gender", seller.get("gender"), "city_id", dealer.get("cityId"),
                    "city_name", str(info, "saler_city_name"), "com_id", dealer.get("id"),
                    "com_name", str(info, "saler_com_name"), "com_type", str(info, "saler_com_type")),
                    "brandMap", brandMap);
        });
    }

    /** The cars offered in the city, in lists by kind, with its sellers and the filters that apply. */
    private Object shopInfo(Map<String, String> p) throws ReplacementServer.Refusal {
        JsonObject city = catalog.city(param(p, "cityName"));
        if (city == null) {
            throw new ReplacementServer.Refusal("该城市暂未开通商城");
        }
        String cityId = str(city, "id");
        List<JsonObject> cars = new ArrayList<>();
        for (JsonObject source : store.rows("carsources")) {
            if (str(catalog.dealer(seller(source)), "cityId").equals(cityId)) {
                cars.add(car(source));
            }
        }
        cars.sort(Comparator.comparingInt((JsonObject c) -> Integer.parseInt(str(c, "carNum"))).reversed());
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject content : HomeEndpoints.contents(store, "mall")) {
            banners.add(object("id", str(content, "id"), "pic", str(content, "pic")));
        }
        List<JsonObject> cubes = new ArrayList<>();
        for (JsonObject seller : store.rows("sellers")) {
            JsonObject dealer = catalog.dealer(seller);
            if (str(dealer, "cityId").equals(cityId)) {
                cubes.add(object("id", str(seller, "id"), "sid", str(seller, "id"), "nick_name", str(seller, "name"),
                        "head_pic", str(seller, "pic"), "title", str(dealer, "name"), "content", str(dealer, "name"),
                        "ctitle", str(seller, "phone"), "type", "1", "isad", "0", "isdelete", "0"));
            }
        }
        List<JsonObject> brandCheck = new ArrayList<>();
        for (JsonObject brand : store.rows("brands")) {
            if (cars.stream().anyMatch(c -> str(c, "brandId").equals(str(brand, "catalogid")))) {
                brandCheck.add(object("id", brand.get("catalogid"), "brandName", str(brand, "catalogname"),
                        "picUrl", str(brand, "photo")));
            }
        }
        return object("banners", banners, "bestChoice", cars, "hotSaleList", flagged(cars, "isHotSale"),
                "lowFirstPayList", flagged(cars, "isLowFirstPay"), "newEnergyList", flagged(cars, "newEnergy"),
                "lowRateList", flagged(cars, "isLowRate"), "cubesData", cubes, "priceCheck", checks("price"),
                "levelCheck", checks("level"), "brandCheck", brandCheck);
    }

    private static List<JsonObject> flagged(List<JsonObject> cars, String flag) {
        List<JsonObject> flagged = new ArrayList<>();
        for (JsonObject car : cars) {
            if ("1".equals(str(car, flag))) {
                flagged.add(car);
            }
        }
        return flagged;
    }

    /** The condition tags of a kind (conditions.json) as the shop's filters, numbered from 0. */
    private List<JsonObject> checks(String kind) {
        List<JsonObject> checks = new ArrayList<>();
        for (JsonObject tag : store.rows("conditions", c -> kind.equals(str(c, "kind")))) {
            checks.add(object("id", checks.size(), "type", str(tag, "name")));
        }
        return checks;
    }

    private JsonObject seller(JsonObject source) {
        return store.find("sellers", "id", str(source, "salerId"));
    }

    /** A car on offer, with its model, series, brand, seller and dealer (CarShopInfo.BestCarBean, CarShopDetailInfo.CarInfo). */
    private JsonObject car(JsonObject source) {
        JsonObject model = catalog.model(str(source, "modelId"));
        JsonObject series = catalog.series(str(model, "fatherid"));
        JsonObject brand = catalog.brand(str(series, "fatherid"));
        JsonObject seller = seller(source);
        JsonObject dealer = catalog.dealer(seller);
        JsonObject city = catalog.city(str(dealer, "cityId"));
        JsonObject province = store.find("provinces", "catalogid", str(city, "fatherid"));
        JsonObject car = object("id", str(source, "id"), "modelId", str(model, "catalogid"),
                "catalogname", str(model, "catalogname"), "serialId", str(series, "catalogid"),
                "serialName", str(series, "catalogname"), "serialPic", str(series, "photo"), "pic", str(series, "photo"),
                "brandId", str(brand, "catalogid"), "brandName", str(brand, "catalogname"), "level", str(series, "jibie"),
                "guidePrice", str(model, "price"), "newEnergy", series.get("car_type").getAsInt() > 0 ? "1" : "0",
                "salerId", str(seller, "id"), "phone", str(seller, "phone"), "dealerId", str(dealer, "id"),
                "dealerName", str(dealer, "name"), "cityId", str(city, "id"), "city", str(city, "name"),
                "provId", str(province, "catalogid"), "prov", str(province, "catalogname"),
                "isStage", source.getAsJsonArray("plans").size() > 0 ? "1" : "0", "tagId", str(source, "id"),
                "tagText", str(source, "tagName"), "updateTime", source.get("addTime"), "isAvailable", "1",
                "isOnsale", "1", "isDelete", "0", "sourceBelong", "dealer", "sourceType", "1");
        for (String key : new String[]{"nowPrice", "carStock", "carNum", "isHotSale", "isLowFirstPay", "isLowRate",
                "tagName", "detailPic", "wxCode", "addTime"}) {
            car.add(key, source.get(key));
        }
        return car;
    }
}
