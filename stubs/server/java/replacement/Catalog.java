package replacement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static replacement.Requests.price;
import static replacement.Store.str;

/**
 * The car catalogue as the endpoints share it: brands, series and their models from the data
 * files, the prices that follow from them (a series' range from its models' guide prices, a
 * dealer's quote from its discount), and the rows that several answers hold in the same shape.
 */
class Catalog {

    private final Store store;

    Catalog(Store store) {
        this.store = store;
    }

    JsonObject brand(String id) {
        return store.find("brands", "catalogid", id);
    }

    JsonObject series(String id) {
        return store.find("series", "catalogid", id);
    }

    JsonObject model(String id) {
        return store.find("models", "catalogid", id);
    }

    JsonObject series(Map<String, String> p, String key) throws ReplacementServer.Refusal {
        JsonObject series = series(Requests.param(p, key).trim());
        if (series == null) {
            throw new ReplacementServer.Refusal("车系不存在");
        }
        return series;
    }

    JsonObject model(Map<String, String> p, String key) throws ReplacementServer.Refusal {
        JsonObject model = model(Requests.param(p, key).trim());
        if (model == null) {
            throw new ReplacementServer.Refusal("车型不存在");
        }
        return model;
    }

    List<JsonObject> allSeries() {
        return store.rows("series");
    }

    List<JsonObject> seriesOf(String brandId) {
        return store.rows("series", s -> str(s, "fatherid").equals(brandId));
    }

    List<JsonObject> models(JsonObject series) {
        String id = str(series, "catalogid");
        return store.rows("models", m -> str(m, "fatherid").equals(id));
    }

    static double guide(JsonObject model) {
        return Double.parseDouble(str(model, "price"));
    }

    double minPrice(JsonObject series) {
        double min = Double.MAX_VALUE;
        for (JsonObject model : models(series)) {
            min = Math.min(min, guide(model));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    double maxPrice(JsonObject series) {
        double max = 0;
        for (JsonObject model : models(series)) {
            max = Math.max(max, guide(model));
        }
        return max;
    }

    /** The guide price range written "min-max" (in 10,000 yuan), or "-" without models. */
    String priceRange(JsonObject series) {
        return models(series).isEmpty() ? "-" : price(minPrice(series)) + "-" + price(maxPrice(series));
    }

    /** The displacements (litres) of the series' combustion models; empty for an electric series. */
    List<Double> displacements(JsonObject series) {
        List<Double> litres = new ArrayList<>();
        for (JsonObject model : models(series)) {
            double d = Double.parseDouble(str(model, "displa"));
            if (d > 0) {
                litres.add(d);
            }
        }
        return litres;
    }

    /** The longest electric range (km) among the series' models, 0 when none has one. */
    int endurance(JsonObject series) {
        int km = 0;
        for (JsonObject model : models(series)) {
            if (model.has("endurance")) {
                km = Math.max(km, model.get("endurance").getAsInt());
            }
        }
        return km;
    }

    List<JsonObject> images(JsonObject series) {
        List<JsonObject> images = new ArrayList<>();
        for (JsonObject model : models(series)) {
            String id = str(model, "catalogid");
            images.addAll(store.rows("images", i -> str(i, "model").equals(id)));
        }
        return images;
    }

    // dealers, sellers and their quotes

    JsonObject dealer(JsonObject seller) {
        return store.find("dealers", "id", str(seller, "dealerId"));
    }

    /** The sellers whose dealer sells the brand, in the city when cityId is not null. */
    List<JsonObject> sellers(String brandId, String cityId) {
        List<JsonObject> sellers = new ArrayList<>();
        for (JsonObject seller : store.rows("sellers")) {
            JsonObject dealer = dealer(seller);
            if (str(dealer, "brandId").equals(brandId) && (cityId == null || str(dealer, "cityId").equals(cityId))) {
                sellers.add(seller);
            }
        }
        return sellers;
    }

    /** The largest discount (a fraction of the guide price) of the brand's dealers, in the city if given. */
    double bestDiscount(String brandId, String cityId) {
        double best = 0;
        for (JsonObject dealer : store.rows("dealers")) {
            if (str(dealer, "brandId").equals(brandId) && (cityId == null || str(dealer, "cityId").equals(cityId))) {
                best = Math.max(best, dealer.get("discount").getAsDouble());
            }
        }
        return best;
    }

    static String quote(double guide, double discount) {
        return price(guide * (1 - discount));
    }

    /** The lowest price that a dealer quotes for the model. */
    String lowestQuote(JsonObject model) {
        JsonObject series = series(str(model, "fatherid"));
        return quote(guide(model), bestDiscount(str(series, "fatherid"), null));
    }

    /** A seller as SellerInfo, quoting the price given. */
    JsonObject sellerInfo(JsonObject seller, String quote) {
        JsonObject dealer = dealer(seller);
        JsonObject city = store.find("cities", "id", str(dealer, "cityId"));
        JsonObject info = new JsonObject();
        info.addProperty("saler_id", str(seller, "id"));
        info.addProperty("saler_name", str(seller, "name"));
        info.addProperty("saler_phone", str(seller, "phone"));
        info.addProperty("saler_gender", str(seller, "gender"));
        info.addProperty("saler_pic", str(seller, "pic"));
        info.addProperty("saler_com_id", str(dealer, "id"));
        info.addProperty("saler_com_name", str(dealer, "name"));
        info.addProperty("saler_com_type", str(dealer, "type"));
        info.addProperty("saler_city_id", str(dealer, "cityId"));
        info.addProperty("saler_city_name", str(city, "name"));
        info.addProperty("series_price", quote);
        return info;
    }

    // places

    /** A city by its id or name ("上海" finds 上海市); the default city for an empty text; else null. */
    JsonObject city(String idOrName) {
        String key = idOrName == null ? "" : idOrName.trim();
        for (JsonObject city : store.rows("cities")) {
            if (key.isEmpty() ? city.has("default") : key.equals(str(city, "id"))
                    || key.equals(str(city, "name")) || (key + "市").equals(str(city, "name"))) {
                return city;
            }
        }
        return null;
    }

    // parameters

    /** The model's parameters keyed p1, p2 ... in the order of the parameter groups, "-" where it has none. */
    JsonObject params(JsonObject model) {
        JsonObject series = series(str(model, "fatherid"));
        JsonObject brand = brand(str(series, "fatherid"));
        JsonObject own = model.getAsJsonObject("params");
        JsonObject shared = series.getAsJsonObject("params");
        JsonObject params = new JsonObject();
        for (JsonObject group : store.rows("paramgroups")) {
            for (String key : group.getAsJsonObject("params").keySet()) {
                String value;
                switch (key) {
                    case "p1": value = str(model, "catalogname"); break;
                    case "p2": value = str(model, "price") + "万"; break;
                    case "p3": value = str(brand, "catalogname"); break;
                    case "p4": value = str(series, "jibie"); break;
                    case "p177": value = str(model, "iyear"); break;
                    case "p221": value = model.has("endurance") ? str(model, "endurance") + "km" : "-"; break;
                    default: value = own.has(key) ? str(own, key) : shared.has(key) ? str(shared, key) : "-";
                }
                params.addProperty(key, value);
            }
        }
        return params;
    }

    // rows that several answers share

    /** A series as a catalogue row (CarSeries, CarSeriesMainInfo.CarInfo, CarSeriesInfo.CarSeries ...). */
    JsonObject seriesRow(JsonObject series) {
        JsonObject brand = brand(str(series, "fatherid"));
        List<Double> litres = displacements(series);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"catalogid", "catalogname", "englishname", "fatherid", "iway", "jibie",
                "onsale", "hotlevel", "adddate", "photo"}) {
            row.add(key, series.get(key));
        }
        row.addProperty("serialname", str(series, "catalogname"));
        row.addProperty("wayname", str(series, "iway"));
        row.addProperty("carSeriesPhoto", str(series, "photo"));
        row.addProperty("carbrandphoto", str(brand, "photo"));
        row.addProperty("lname", str(brand, "lname"));
        row.addProperty("country", str(brand, "country"));
        row.addProperty("madein", str(brand, "country"));
        row.addProperty("minprice", price(minPrice(series)));
        row.addProperty("maxprice", price(maxPrice(series)));
        row.addProperty("carzdj", priceRange(series));
        row.addProperty("yiche_price", price(minPrice(series)));
        row.addProperty("iyear", models(series).stream().map(m -> str(m, "iyear")).max(String::compareTo).orElse(""));
        row.addProperty("pailiang", litres.isEmpty() ? "0" : String.valueOf(litres.get(0)));
        row.addProperty("displacementUnit", "L");
        row.addProperty("islive", "1");
        row.addProperty("isdelete", "0");
        return row;
    }

    /** A model as a catalogue row (CarSeriesInfo.CarSeries in the parameter and compare answers, CarModelEntity). */
    JsonObject modelRow(JsonObject model) {
        JsonObject series = series(str(model, "fatherid"));
        JsonObject row = new JsonObject();
        row.add("catalogid", model.get("catalogid"));
        row.add("catalogname", model.get("catalogname"));
        row.add("fatherid", model.get("fatherid"));
        row.add("iyear", model.get("iyear"));
        row.addProperty("yiche_price", str(model, "price"));
        row.addProperty("serialname", str(series, "catalogname"));
        row.addProperty("photo", str(series, "photo"));
        row.addProperty("jibie", str(series, "jibie"));
        row.addProperty("iway", str(series, "iway"));
        row.addProperty("carzdj", str(model, "price"));
        row.addProperty("onsale", str(series, "onsale"));
        return row;
    }

    /** A model as CarModel: its guide price, as yiche_price (which the app shows as 指导价) and modelGuidePrice. */
    JsonObject carModel(JsonObject model) {
        JsonObject car = new JsonObject();
        car.add("catalogid", model.get("catalogid"));
        car.add("catalogname", model.get("catalogname"));
        car.add("fatherid", model.get("fatherid"));
        car.addProperty("yiche_price", str(model, "price"));
        car.addProperty("modelGuidePrice", str(model, "price"));
        car.addProperty("isAddCompare", false);
        return car;
    }

    /** The number of price inquiries made for the series (modelId null) or for one of its models. */
    int inquiries(String seriesId, String modelId) {
        return store.rows("inquiries", i -> str(i, "seriesId").equals(seriesId)
                && (modelId == null || str(i, "modelId").equals(modelId))).size();
    }
}
