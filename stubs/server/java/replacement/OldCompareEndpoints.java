package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static replacement.Json.object;
import static replacement.OldEndpoints.fail;
import static replacement.OldEndpoints.ok;
import static replacement.OldEndpoints.on;
import static replacement.Store.str;

/**
 * The older version's compare and help-choose polls, in the older format (OldEndpoints): two trims'
 * parameters side by side from the catalogue, and the polls (old_polls) made of 2 to 9 trims and
 * shared (the requests name no user, so the list holds every poll). A poll's address (its "url") is
 * where the ones it was shared with vote: bxcVote with sosId and the carID voted for.
 */
class OldCompareEndpoints {

    static void register(ReplacementServer server, Catalog catalog) {
        Store store = server.store;

        // {"carId": [id1, id2]}: the names and, by parameter group, each parameter's two values
        on(server, "getCompareResult", (data, p) -> {
            JsonArray ids = data == null || !data.has("carId") ? new JsonArray() : data.getAsJsonArray("carId");
            List<JsonObject> models = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject model = catalog.model(id.getAsString());
                if (model == null) {
                    return fail("车型不存在");
                }
                models.add(model);
            }
            if (models.size() != 2) {
                return fail("请选择两款车型");
            }
            JsonArray carIds = new JsonArray();
            JsonArray carNames = new JsonArray();
            List<JsonObject> values = new ArrayList<>();
            for (JsonObject model : models) {
                carIds.add(str(model, "catalogid"));
                carNames.add(str(model, "catalogname"));
                values.add(catalog.params(model));
            }
            JsonObject groups = new JsonObject();
            for (JsonObject group : store.rows("paramgroups")) {
                JsonObject named = new JsonObject();
                for (Map.Entry<String, JsonElement> param : group.getAsJsonObject("params").entrySet()) {
                    JsonArray both = new JsonArray();
                    for (JsonObject value : values) {
                        both.add(str(value, param.getKey()));
                    }
                    named.add(param.getValue().getAsString(), both);
                }
                groups.add(str(group, "group"), named);
            }
            JsonArray params = new JsonArray();
            params.add(groups);
            return ok("", object("carID", carIds, "carName", carNames, "params", params));
        });

        // the next poll's title, numbered after the polls made so far
        on(server, "getBxcTitle", (data, p) ->
                ok("", object("title", "帮我选车（第" + (store.rows("old_polls").size() + 1) + "期）")));

        // {"title", "carImgList": [{"carImage", "carName", "carID"}, ...]}: the poll made, with its address
        on(server, "getBxcUrl", (data, p) -> {
            JsonArray given = data == null || !data.has("carImgList") ? new JsonArray() : data.getAsJsonArray("carImgList");
            if (given.size() < 2 || given.size() > 9) {
                return fail("请选择2-9辆车");
            }
            JsonArray cars = new JsonArray();
            for (JsonElement car : given) {
                JsonObject model = catalog.model(str(car.getAsJsonObject(), "carID"));
                if (model == null) {
                    return fail("车型不存在");
                }
                cars.add(object("carID", str(model, "catalogid"), "carName", str(car.getAsJsonObject(), "carName"),
                        "carImage", str(car.getAsJsonObject(), "carImage"), "carCount", 0));
            }
            JsonObject poll = store.add("old_polls", object("title", str(data, "title"),
                    "timer", Requests.time(System.currentTimeMillis(), "yyyy-MM-dd"), "cars", cars));
            return ok("", detail(poll, p));
        });

        // the polls, the newest first, each with its cars' pictures and its votes
        on(server, "getBxcList", (data, p) -> {
            List<JsonObject> polls = new ArrayList<>();
            for (JsonObject poll : store.rows("old_polls")) {
                JsonArray images = new JsonArray();
                for (JsonElement car : poll.getAsJsonArray("cars")) {
                    images.add(str(car.getAsJsonObject(), "carImage"));
                }
                polls.add(0, object("id", str(poll, "id"), "title", str(poll, "title"), "timer", str(poll, "timer"),
                        "count", votes(poll), "carImgList", images));
            }
            return ok("", Json.array(polls));
        });

        // {"sosId"}: the poll with each car's votes
        on(server, "getBxcDetail", (data, p) -> {
            JsonObject poll = store.find("old_polls", "id", str(data, "sosId"));
            return poll == null ? fail("投票不存在") : ok("", detail(poll, p));
        });

        // the poll's address: a vote (sosId, carID) for one of its cars
        on(server, "bxcVote", (data, p) -> {
            JsonObject poll = store.find("old_polls", "id", Requests.param(p, "sosId"));
            if (poll == null) {
                return fail("投票不存在");
            }
            synchronized (store) {
                for (JsonElement car : poll.getAsJsonArray("cars")) {
                    JsonObject row = car.getAsJsonObject();
                    if (str(row, "carID").equals(Requests.param(p, "carID"))) {
                        row.addProperty("carCount", row.get("carCount").getAsInt() + 1);
                        return ok("投票成功", detail(poll, p));
                    }
                }
            }
            return fail("这款车不在投票中");
        });
    }

    private static int votes(JsonObject poll) {
        int votes = 0;
        for (JsonElement car : poll.getAsJsonArray("cars")) {
            votes += car.getAsJsonObject().get("carCount").getAsInt();
        }
        return votes;
    }

    private static JsonObject detail(JsonObject poll, Map<String, String> p) {
        return object("id", str(poll, "id"), "title", str(poll, "title"), "count", votes(poll),
                "timer", str(poll, "timer"),
                "url", "http://" + Requests.param(p, "Host") + "/app/bxcVote?sosId=" + str(poll, "id"),
                "carImgList", poll.getAsJsonArray("cars").deepCopy());
    }
}
