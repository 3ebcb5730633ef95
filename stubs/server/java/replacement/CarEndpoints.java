package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import static replacement.Json.object;
import static replacement.Requests.number;
import static replacement.Requests.param;
import static replacement.Requests.price;
import static replacement.Requests.required;
import static replacement.Store.page;
import static replacement.Store.str;

/**
 * Brands, series, models, prices, rankings, inquiries and places (the car/ and place/ endpoints of
 * com.lanreto.gb.HttpApi), in the shapes of the entity classes that the app reads them into.
 */
class CarEndpoints {

    static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private final Store store;
    private final Catalog catalog;

    private CarEndpoints(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    static void register(ReplacementServer server, Catalog catalog) {
        CarEndpoints car = new CarEndpoints(server.store, catalog);

        // brands (CarBrandInfo, HotBrandInfo)
        server.on("car/brands", "", p -> car.brandTree(car.store.rows("brands")));
        server.on("car/conditionBrand", "", p -> car.brandTree(car.store.rows("brands",
                b -> car.onSale(catalog.seriesOf(str(b, "catalogid"))).size() > 0)));
        server.on("car/hotBrands", "", p -> {
            List<JsonObject> hot = car.store.rows("brands", b -> b.get("hot").getAsInt() > 0);
            hot.sort(Comparator.comparingInt(b -> b.get("hot").getAsInt()));
            List<JsonObject> hotBrands = new ArrayList<>();
            for (JsonObject brand : hot) {
                hotBrands.add(object("id", str(brand, "hot"), "carid", str(brand, "catalogid"), "type", "1",
                        "class", "brand", "carname", str(brand, "catalogname"), "photo", str(brand, "photo"),
                        "isdelete", "0"));
            }
            return object("hotBrands", hotBrands);
        });

        // series lists (ConditionSeriesInfo, ConditionNewEnergyInfo, NewEnergyInfo, NewCarInfo, HotCarInfo, SearchInfo)
        server.on("car/conditionSeries", "", car::conditionSeries);
        server.on("car/newEnergyCondition", "", car::newEnergyCondition);
        server.on("car/newEnergy", "", p -> {
            JsonObject series = new JsonObject();
            for (JsonObject s : car.byLetter(car.energySeries())) {
                JsonObject row = car.conditionRow(s);
                Json.group(series, str(row, "blname"), row);
            }
            return object("series", series);
        });
        server.on("car/newCar", "", p -> {
            List<JsonObject> all = car.onSale(catalog.allSeries());
            all.sort(Comparator.comparing((JsonObject s) -> str(s, "adddate")).reversed());
            List<JsonObject> seriesList = new ArrayList<>();
            for (JsonObject s : all) {
                seriesList.add(object("catalogid", s.get("catalogid"), "catalogname", str(s, "catalogname"),
                        "adddate", str(s, "adddate"), "carzdj", catalog.priceRange(s), "photo", str(s, "photo")));
            }
            return object("seriesList", seriesList);
        });
        server.on("car/hotCars", "", p -> {
            List<JsonObject> all = car.byHotness(car.onSale(catalog.allSeries()));
            List<JsonObject> carInfoList = new ArrayList<>();
            for (JsonObject s : page(all, 1)) {
                carInfoList.add(catalog.seriesRow(s));
            }
            return object("carInfoList", carInfoList);
        });
        server.on("car/searchSeries", "", car::search);

        // one series and its models
        server.on("car/seriesInfo", "", car::seriesInfo);
        server.on("car/seriesParam", "", p -> car.seriesParam(catalog.series(p, "seriesId")));
        server.on("car/compareParams", "", car::compareParams);
        server.on("car/modelDetail", "", car::modelDetail);
        server.on("car/series", "", p -> {
            String brandId = required(p, "brandId", "请选择品牌");
            Set<String> iways = new LinkedHashSet<>();
            JsonObject tree = new JsonObject();
            for (JsonObject s : catalog.seriesOf(brandId)) {
                iways.add(str(s, "iway"));
                Json.group(tree, str(s, "iway"), catalog.seriesRow(s));
            }
            return object("iways", iways, "seriesTreeInfo", tree);
        });
        server.on("car/models", "", p -> {
            JsonObject series = catalog.series(p, "serialId");
            JsonObject byYear = new JsonObject();
            Set<String> years = new TreeSet<>(Comparator.reverseOrder());
            for (JsonObject model : catalog.models(series)) {
                years.add(str(model, "iyear"));
                JsonObject row = catalog.modelRow(model);
                Json.group(byYear, str(model, "iyear"), object("catalogid", str(model, "catalogid"),
                        "fatherid", str(model, "fatherid"), "catalogname", str(model, "catalogname"),
                        "iyear", str(model, "iyear"), "yiche_price", str(row, "yiche_price"),
                        "serialname", str(row, "serialname")));
            }
            return object("carInfoList", byYear, "yearList", years);
        });

        // sellers, rankings and prices (CarSellInfo, CarSellRankInfo, CarPriceDownInfo)
        server.on("car/sellInfo", "", p -> {
            JsonObject series = catalog.series(p, "seriesId");
            List<JsonObject> salerInfos = car.quotes(str(series, "fatherid"), catalog.minPrice(series));
            return object("salerInfos", salerInfos, "salerNum", salerInfos.size());
        });
        server.on("car/sellRank", "", p -> {
            List<JsonObject> all = car.onSale(catalog.allSeries());
            all.sort(Comparator.comparingInt((JsonObject s) -> s.get("sales").getAsInt()).reversed());
            List<JsonObject> saleOrder = new ArrayList<>();
            for (JsonObject s : all) {
                saleOrder.add(object("itemId", s.get("catalogid"), "seriesId", s.get("catalogid"),
                        "brandId", s.get("fatherid"), "name", str(s, "catalogname"), "picUrl", str(s, "photo"),
                        "price", Math.round(catalog.minPrice(s) * 10000), "productPrice",
                        Math.round(catalog.maxPrice(s) * 10000), "priceTitle", catalog.priceRange(s) + "万",
                        "showSale", "月销量" + str(s, "sales"), "slogan", str(s, "jibie")));
            }
            return object("saleOrder", saleOrder);
        });
        server.on("car/priceDown", "", car::priceDown);

        // inquiries
        server.on("car/inquiry", "报名成功，经销商会尽快与您联系", p -> car.inquiry(p, param(p, "name"),
                param(p, "phone"), null));
        server.on("car/submitInquiry", "询价成功，经销商会尽快与您联系", p -> {
            // the city by its name (or number), in the province named
            JsonObject city = catalog.city(required(p, "cityName", "请选择城市"));
            JsonObject province = car.store.find("provinces", "catalogname", param(p, "provName").trim());
            if (city == null || province == null || !str(province, "catalogid").equals(str(city, "fatherid"))) {
                throw new ReplacementServer.Refusal("请选择城市");
            }
            return car.inquiry(p, param(p, "username"), param(p, "userphone"), city);
        });

        // places (ProvinceInfo, ProvinceCityInfo)
        server.on("place/provinces", "", p -> {
            List<JsonObject> provinces = car.store.rows("provinces");
            provinces.sort(Comparator.comparing((JsonObject r) -> str(r, "lname")));
            JsonObject tree = new JsonObject();
            for (JsonObject province : provinces) {
                Json.group(tree, str(province, "lname"), object("catalogid", str(province, "catalogid"),
                        "catalogname", str(province, "catalogname"), "lname", str(province, "lname"),
                        "isFirstName", !tree.has(str(province, "lname"))));
            }
            return object("lnames", tree.keySet(), "provTreeInfo", tree);
        });
        server.on("place/cities", "", p -> {
            String provId = required(p, "provId", "请选择省份");
            List<JsonObject> data = new ArrayList<>();
            for (JsonObject city : car.store.rows("cities", c -> str(c, "fatherid").equals(provId))) {
                data.add(object("id", str(city, "id"), "fatherid", provId, "name", str(city, "name"),
                        "lname", str(city, "lname"), "englishname", str(city, "englishname"), "class", "city",
                        "pathlevel", "2", "href", "", "isdelete", "0"));
            }
            return object("data", data);
        });
    }

    private JsonObject brandTree(List<JsonObject> brands) {
        brands.sort(Comparator.comparing((JsonObject b) -> str(b, "lname"))
                .thenComparingInt(b -> b.get("catalogid").getAsInt()));
        JsonObject tree = new JsonObject();
        for (JsonObject brand : brands) {
            String letter = str(brand, "lname");
            Json.group(tree, letter, object("catalogid", str(brand, "catalogid"),
                    "catalogname", str(brand, "catalogname"), "lname", letter, "photo", str(brand, "photo"),
                    "firstCarBrand", !tree.has(letter)));
        }
        return object("brandTreeInfo", tree, "lnames", tree.keySet());
    }

    private List<JsonObject> onSale(List<JsonObject> series) {
        series.removeIf(s -> !"1".equals(str(s, "onsale")));
        return series;
    }

    private List<JsonObject> energySeries() {
        List<JsonObject> energy = onSale(catalog.allSeries());
        energy.removeIf(s -> s.get("car_type").getAsInt() == 0);
        return energy;
    }

    private List<JsonObject> byHotness(List<JsonObject> series) {
        series.sort(Comparator.comparingInt((JsonObject s) -> s.get("hotlevel").getAsInt()).reversed());
        return series;
    }

    private List<JsonObject> byLetter(List<JsonObject> series) {
        series.sort(Comparator.comparing((JsonObject s) -> str(catalog.brand(str(s, "fatherid")), "lname"))
                .thenComparing(s -> str(s, "lname")));
        return series;
    }

    /** Sort type 1: price low to high, 2: high to low, 3: longest range first; else the most popular first. */
    private List<JsonObject> sorted(List<JsonObject> series, int sortType) {
        switch (sortType) {
            case 1: series.sort(Comparator.comparingDouble(catalog::minPrice)); return series;
            case 2: series.sort(Comparator.comparingDouble(catalog::minPrice).reversed()); return series;
            case 3: series.sort(Comparator.comparingInt(catalog::endurance).reversed()); return series;
            default: return byHotness(series);
        }
    }

    /** The index-th condition tag of the kind (0 is "any"), as conditions.json lists them. */
    private JsonObject condition(String kind, int index) throws ReplacementServer.Refusal {
        List<JsonObject> tags = store.rows("conditions", c -> kind.equals(str(c, "kind")));
        if (index < 0 || index >= tags.size()) {
            throw new ReplacementServer.Refusal("没有这个筛选条件");
        }
        return tags.get(index);
    }

    private static double bound(JsonObject tag, String key, double missing) {
        return tag.has(key) ? tag.get(key).getAsDouble() : missing;
    }

    /** Whether the price range low..high (in 10,000 yuan) meets the tag's min (inclusive) to max (exclusive). */
    private static boolean priceMeets(double low, double high, double min, double max) {
        return high >= min && low < max;
    }

    private Object conditionSeries(Map<String, String> p) throws ReplacementServer.Refusal {
        JsonObject level = condition("level", number(p, "level", 0));
        JsonObject price = condition("price", number(p, "price", 0));
        JsonObject output = condition("output", number(p, "output", 0));
        String brandId = param(p, "brandId").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : onSale(catalog.allSeries())) {
            if (!brandId.isEmpty() && !"0".equals(brandId) && !brandId.equals(str(s, "fatherid"))) {
                continue;
            }
            if (level.has("jibie") && !level.getAsJsonArray("jibie").contains(s.get("jibie"))) {
                continue;
            }
            if (!priceMeets(catalog.minPrice(s), catalog.maxPrice(s), bound(price, "min", 0),
                    bound(price, "max", Double.MAX_VALUE))) {
                continue;
            }
            if (output.has("min")) {
                double min = bound(output, "min", 0);
                double max = bound(output, "max", Double.MAX_VALUE);
                if (catalog.displacements(s).stream().noneMatch(d -> d > min && d <= max)) {
                    continue;
                }
            }
            found.add(s);
        }
        List<JsonObject> carPriceMap = new ArrayList<>();
        for (JsonObject s : page(sorted(found, number(p, "sortType", 0)), number(p, "page"))) {
            carPriceMap.add(conditionRow(s));
        }
        return object("pages", (found.size() + 9) / 10, "carPriceMap", carPriceMap);
    }

    /** A series as ConditionSeriesInfo.CarPriceMapBean and NewEnergyInfo.SeriesInfo read it. */
    private JsonObject conditionRow(JsonObject s) {
        JsonObject brand = catalog.brand(str(s, "fatherid"));
        List<Double> litres = catalog.displacements(s);
        int endurance = catalog.endurance(s);
        return object("seriesid", s.get("catalogid"), "series", str(s, "catalogname"),
                "englishname", str(s, "englishname"), "slname", str(s, "lname"),
                "brandid", brand.get("catalogid"), "brand", str(brand, "catalogname"),
                "benglishname", str(brand, "englishname"), "blname", str(brand, "lname"),
                "level", str(s, "jibie"), "leixing", str(s, "jibie").contains("SUV") ? 2 : 1,
                "compartment", str(s.getAsJsonObject("params"), "p8"), "car_type", s.get("car_type"),
                "onsale", s.get("onsale"), "iway", str(s, "iway"), "swayname", str(s, "iway"),
                "price_min", price(catalog.minPrice(s)), "price_max", price(catalog.maxPrice(s)),
                "carzdj", catalog.priceRange(s),
                "displa_min", litres.isEmpty() ? 0 : litres.stream().min(Double::compare).get(),
                "displa_max", litres.isEmpty() ? 0 : litres.stream().max(Double::compare).get(),
                "endurance", endurance > 0 ? String.valueOf(endurance) : "",
                "photo", str(brand, "photo"), "sphoto", str(s, "photo"));
    }

    /** A section written "low-high" (either end may be left out), null when empty. */
    private static double[] section(Map<String, String> p, String key) throws ReplacementServer.Refusal {
        String text = param(p, key).trim();
        if (text.isEmpty()) {
            return null;
        }
        String[] ends = text.split("-", -1);
        try {
            if (ends.length != 2) {
                throw new NumberFormatException(text);
            }
            return new double[]{ends[0].isEmpty() ? 0 : Double.parseDouble(ends[0]),
                    ends[1].isEmpty() || Double.parseDouble(ends[1]) == 0 ? Double.MAX_VALUE : Double.parseDouble(ends[1])};
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Refusal("筛选条件格式错误");
        }
    }

    private Object newEnergyCondition(Map<String, String> p) throws ReplacementServer.Refusal {
        double[] prices = section(p, "priceSection");
        double[] range = section(p, "enduranceSection");
        int fuelType = number(p, "fuelType", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : energySeries()) {
            if (fuelType != 0 && s.get("car_type").getAsInt() != fuelType) {
                continue;
            }
            if (prices != null && !priceMeets(catalog.minPrice(s), catalog.maxPrice(s), prices[0], prices[1])) {
                continue;
            }
            if (range != null && catalog.models(s).stream().noneMatch(m -> m.has("endurance")
                    && m.get("endurance").getAsInt() >= range[0] && m.get("endurance").getAsInt() <= range[1])) {
                continue;
            }
            found.add(s);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : page(sorted(found, number(p, "sortType", 0)), number(p, "page"))) {
            int endurance = catalog.endurance(s);
            list.add(object("catalogid", s.get("catalogid"), "fatherid", s.get("fatherid"),
                    "catalogname", str(s, "catalogname"), "car_type", s.get("car_type"),
                    "endurance", endurance > 0 ? String.valueOf(endurance) : "", "carzdj", catalog.priceRange(s),
                    "photo", str(s, "photo")));
        }
        return object("newEnergySeriesList", list);
    }

    private Object search(Map<String, String> p) {
        String name = param(p, "seriesName").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : catalog.allSeries()) {
            String brand = str(catalog.brand(str(s, "fatherid")), "catalogname");
            if (!name.isEmpty() && (str(s, "catalogname").toLowerCase().contains(name)
                    || str(s, "englishname").toLowerCase().contains(name) || brand.contains(name))) {
                found.add(object("catalogid", s.get("catalogid"), "catalogname", str(s, "catalogname"),
                        "englishname", str(s, "englishname"), "fatherid", s.get("fatherid"),
                        "iway", str(s, "iway"), "onsale", s.get("onsale"), "islive", 1, "photo", str(s, "photo"),
                        "carzdj", catalog.priceRange(s), "reference", referencePrice(s)));
            }
        }
        return object("seriesList", page(found, number(p, "page")));
    }

    /** The lowest price that any dealer quotes for a model of the series. */
    private String referencePrice(JsonObject series) {
        double lowest = Double.MAX_VALUE;
        for (JsonObject model : catalog.models(series)) {
            lowest = Math.min(lowest, Double.parseDouble(catalog.lowestQuote(model)));
        }
        return lowest == Double.MAX_VALUE ? "-" : price(lowest);
    }

    private Object seriesInfo(Map<String, String> p) throws ReplacementServer.Refusal {
        JsonObject series = catalog.series(p, "seriesId");
        String id = str(series, "catalogid");
        List<JsonObject> models = catalog.models(series);
        models.sort(Comparator.comparingDouble((JsonObject m) -> Double.parseDouble(str(m, "displa")))
                .thenComparing(m -> str(m, "displa_unit")).thenComparingDouble(Catalog::guide));
        JsonObject modelList = new JsonObject();
        for (JsonObject model : models) {
            String engine = "0".equals(str(model, "displa")) ? "纯电动"
                    : str(model, "displa") + str(model, "displa_unit");
            Json.group(modelList, engine, seriesModel(series, model));
        }
        JsonObject pics = new JsonObject();
        for (JsonObject model : models) {
            JsonObject byColour = new JsonObject();
            String modelId = str(model, "catalogid");
            for (JsonObject image : store.rows("images", i -> str(i, "model").equals(modelId))) {
                Json.group(byColour, str(image, "color"), object("id", str(image, "id"), "catalogid", modelId,
                        "backcatalogid", id, "path", str(image, "path"), "title", str(image, "title"),
                        "type", str(image, "type"), "adddate", str(image, "adddate"), "isdelete", "0"));
            }
            pics.add(str(model, "catalogname"), byColour);
        }
        String userId = Requests.userId(store, p);
        boolean collected = !userId.isEmpty() && !store.rows("collects",
                c -> str(c, "userId").equals(userId) && str(c, "seriesId").equals(id)).isEmpty();
        return object("carInfo", catalog.seriesRow(series), "modelList", modelList,
                "applyCount", String.valueOf(catalog.inquiries(id, null)), "referencePrice", referencePrice(series),
                "seriesIsCollect", collected ? "0" : "1", "seriesPicNum", String.valueOf(catalog.images(series).size()),
                "similarCars", similar(series), "allModelPics", List.of(pics));
    }

    /** A model as CarSeriesMainInfo.CarModel, one row of the series page's model list. */
    private JsonObject seriesModel(JsonObject series, JsonObject model) {
        JsonObject params = catalog.params(model);
        String quote = catalog.lowestQuote(model);
        String modelId = str(model, "catalogid");
        JsonObject image = store.find("images", "model", modelId);
        return object("mid", model.get("catalogid"), "sid", series.get("catalogid"), "model", str(model, "catalogname"),
                "byname", str(model, "catalogname"), "series", str(series, "catalogname"),
                "iyear", Integer.parseInt(str(model, "iyear")), "jibie", str(series, "jibie"),
                "car_type", series.get("car_type"), "displa", str(model, "displa"),
                "displa_unit", str(model, "displa_unit"), "disp", Math.round(Double.parseDouble(str(model, "displa")) * 1000),
                "pailiang", Math.round(Double.parseDouble(str(model, "displa")) * 1000), "gearbox", str(model, "gearbox"),
                "jiegou", str(params, "p8"), "oil_wear", str(params, "p12"), "guar", str(params, "p16"),
                "color", image == null ? "" : str(image, "color"), "onsale", series.get("onsale"), "islive", 1,
                "yiche_price", Catalog.guide(model), "price_cs", quote,
                "price_yh", price(Catalog.guide(model) - Double.parseDouble(quote)));
    }

    private JsonObject seriesParam(JsonObject series) {
        List<JsonObject> models = catalog.models(series);
        models.sort(Comparator.comparing((JsonObject m) -> str(m, "iyear")).reversed()
                .thenComparingDouble(Catalog::guide));
        JsonObject byYear = new JsonObject();
        List<JsonObject> autoList = new ArrayList<>();
        for (JsonObject model : models) {
            Json.group(byYear, str(model, "iyear"), catalog.modelRow(model));
            // the parameter rows are the columns under the first (newest) year's models
            if (str(model, "iyear").equals(str(models.get(0), "iyear"))) {
                autoList.add(catalog.params(model));
            }
        }
        return object("iyearList", byYear.keySet(), "cartypeMap", byYear, "autoList", autoList);
    }

    private Object compareParams(Map<String, String> p) throws ReplacementServer.Refusal {
        JsonObject models = new JsonObject();
        for (String id : param(p, "modelIds").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject model = catalog.model(id.trim());
            if (model == null) {
                throw new ReplacementServer.Refusal("车型不存在");
            }
            models.add(id.trim(), object("modelCatalogNew", catalog.modelRow(model), "modelInfo", catalog.params(model)));
        }
        if (models.size() == 0) {
            throw new ReplacementServer.Refusal("请选择要对比的车型");
        }
        return object("modelCompareInfos", List.of(models));
    }

    private Object modelDetail(Map<String, String> p) throws ReplacementServer.Refusal {
        JsonObject model = catalog.model(p, "carId");
        JsonObject series = catalog.series(str(model, "fatherid"));
        return object("carInfo", catalog.seriesRow(series), "modelCar", catalog.carModel(model),
                "salerInfos", quotes(str(series, "fatherid"), Catalog.guide(model)),
                "groupCount", String.valueOf(catalog.inquiries(str(series, "catalogid"), str(model, "catalogid"))),
                "similarCars", similar(series));
    }

    /** The most popular other series of the same level, as catalogue rows. */
    private List<JsonObject> similar(JsonObject series) {
        List<JsonObject> similar = new ArrayList<>();
        for (JsonObject other : byHotness(onSale(catalog.allSeries()))) {
            if (!str(other, "catalogid").equals(str(series, "catalogid")) && str(other, "jibie").equals(str(series, "jibie"))) {
                similar.add(catalog.seriesRow(other));
            }
        }
        return page(similar, 1);
    }

    /** The brand's sellers, each quoting its dealer's price for the guide price, cheapest first. */
    private List<JsonObject> quotes(String brandId, double guide) {
        List<JsonObject> sellers = catalog.sellers(brandId, null);
        sellers.sort(Comparator.comparingDouble(s -> -catalog.dealer(s).get("discount").getAsDouble()));
        List<JsonObject> quotes = new ArrayList<>();
        for (JsonObject seller : sellers) {
            quotes.add(catalog.sellerInfo(seller, Catalog.quote(guide, catalog.dealer(seller).get("discount").getAsDouble())));
        }
        return quotes;
    }

    /** The series' price drops at the city's dealers, under 全部 and under 轿车, SUV and 新能源. */
    private Object priceDown(Map<String, String> p) throws ReplacementServer.Refusal {
        JsonObject city = catalog.city(param(p, "cityName"));
        if (city == null) {
            throw new ReplacementServer.Refusal("暂无该城市的降价信息");
        }
        List<JsonObject> drops = new ArrayList<>();
        for (JsonObject s : onSale(catalog.allSeries())) {
            double discount = catalog.bestDiscount(str(s, "fatherid"), str(city, "id"));
            if (discount > 0) {
                drops.add(object("id", str(s, "catalogid"), "name", str(s, "catalogname"),
                        "decline", price(catalog.minPrice(s) * discount), "jibie", str(s, "jibie"), "car_type", s.get("car_type")));
            }
        }
        drops.sort(Comparator.comparingDouble((JsonObject d) -> Double.parseDouble(str(d, "decline"))).reversed());
        JsonObject declines = object("全部", new JsonArray(), "轿车", new JsonArray(), "SUV", new JsonArray(),
                "新能源", new JsonArray());
        for (JsonObject drop : drops) {
            JsonObject item = object("id", str(drop, "id"), "name", str(drop, "name"), "decline", str(drop, "decline"));
            declines.getAsJsonArray("全部").add(item);
            declines.getAsJsonArray(str(drop, "jibie").contains("SUV") ? "SUV" : "轿车").add(item);
            if (drop.get("car_type").getAsInt() > 0) {
                declines.getAsJsonArray("新能源").add(item);
            }
        }
        return object("declines", declines);
    }

    /** Stores a price inquiry or group-buy sign-up for the series (and model, unless "0" or empty). */
    private Object inquiry(Map<String, String> p, String name, String phone, JsonObject city)
            throws ReplacementServer.Refusal {
        if (name.trim().isEmpty()) {
            throw new ReplacementServer.Refusal("请输入姓名");
        }
        if (!PHONE.matcher(phone.trim()).matches()) {
            throw new ReplacementServer.Refusal("请输入正确的手机号");
        }
        JsonObject series = catalog.series(p, "seriesId");
        String modelId = param(p, "modelId").trim();
        if (!modelId.isEmpty() && !"0".equals(modelId)) {
            JsonObject model = catalog.model(modelId);
            if (model == null || !str(model, "fatherid").equals(str(series, "catalogid"))) {
                throw new ReplacementServer.Refusal("车型不存在");
            }
        }
        JsonObject inquiry = object("seriesId", series.get("catalogid"), "modelId", modelId.isEmpty() ? "0" : modelId,
                "name", name.trim(), "phone", phone.trim(), "userId", Requests.userId(store, p),
                "addtime", System.currentTimeMillis());
        if (city != null) {
            inquiry.addProperty("city", str(city, "name"));
            inquiry.addProperty("prov", str(store.find("provinces", "catalogid", str(city, "fatherid")), "catalogname"));
        }
        return store.add("inquiries", inquiry).get("id").getAsString();
    }
}
