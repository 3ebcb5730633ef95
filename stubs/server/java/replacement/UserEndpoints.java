package replacement;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static replacement.Json.object;
import static replacement.Requests.number;
import static replacement.Requests.param;
import static replacement.Requests.required;
import static replacement.Store.page;
import static replacement.Store.str;

/**
 * Users (the user/ endpoints, the complaint's phone check and the version check): verification
 * codes and login, profiles, who follows whom (cares.json), favourites (favorites.json: type 1 a
 * car-life video, type 0 a complaint), collected series (collects.json) and uploads.
 */
class UserEndpoints {

    private static final Random RANDOM = new Random();
    /** The profile fields that user/change writes. */
    private static final String[] PROFILE = {"nickname", "sign", "headpic", "username", "emailaddress", "userprov", "usercity"};

    private final Store store;
    private final Catalog catalog;

    private UserEndpoints(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    static void register(ReplacementServer server, Catalog catalog) {
        UserEndpoints users = new UserEndpoints(server.store, catalog);
        Store store = server.store;

        // verification codes and login
        ReplacementServer.Endpoint sendCode = p -> {
            String phone = required(p, "phone", "请输入手机号");
            if (!CarEndpoints.PHONE.matcher(phone).matches()) {
                throw new ReplacementServer.Refusal("请输入正确的手机号");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            synchronized (store) {
                store.sentCodes.put(phone, code);
            }
            System.out.println("verification code for " + phone + ": " + code);
            return null;
        };
        server.on("user/sendMsg", "验证码已发送", sendCode);
        server.on("complain/registerPhone", "验证码已发送", sendCode);
        server.on("user/login", "登录成功", users::login);
        server.on("complain/validateUser", "验证成功", p -> {
            JsonObject user = users.login(p);
            if (!param(p, "name").trim().isEmpty()) {
                user.addProperty("username", p.get("name").trim());
                store.find("users", "id", str(user, "id")).addProperty("username", p.get("name").trim());
            }
            return user;
        });

        // profiles
        server.on("user/selfInfo", "", users::userInfo);
        server.on("user/change", "修改成功", p -> {
            JsonObject user = Requests.user(store, p);
            for (String field : PROFILE) {
                if (p.containsKey(field) && !(field.equals("nickname") && p.get(field).trim().isEmpty())) {
                    user.addProperty(field, p.get(field).trim());
                }
            }
            return null;
        });
        server.on("user/attentions", "", p -> {
            String userId = str(Requests.user(store, p), "id");
            return object("data", page(users.profiles(users.caredBy(userId)), number(p, "page")));
        });

        // favourites and collected series
        server.on("user/favorites", "", p -> {
            String userId = Requests.askedUserId(store, p);
            int type = number(p, "type", 1);
            List<JsonObject> careList = new ArrayList<>();
            for (String itemId : users.favorites(userId, type)) {
                careList.add(type == 1 ? ComplaintEndpoints.carLife(store, store.find("carlives", "id", itemId), p)
                        : users.caredComplaint(store.find("complaints", "id", itemId)));
            }
            return object("careList", page(careList, number(p, "page")));
        });
        server.on("user/collectSeries", "", p -> {
            String userId = str(Requests.user(store, p), "id");
            String seriesId = str(catalog.series(p, "seriesId"), "catalogid");
            store.remove("collects", c -> str(c, "userId").equals(userId) && str(c, "seriesId").equals(seriesId));
            switch (param(p, "seriesIsCollect")) {
                case "0":
                    store.add("collects", object("userId", userId, "seriesId", seriesId));
                    return new ReplacementServer.Reply("收藏成功", null);
                case "1":
                    return new ReplacementServer.Reply("已取消收藏", null);
                default:
                    throw new ReplacementServer.Refusal("收藏状态错误");
            }
        });
        server.on("user/favoriteSeries", "", p -> {
            String userId = str(Requests.user(store, p), "id");
            List<JsonObject> collected = store.rows("collects", c -> str(c, "userId").equals(userId));
            Collections.reverse(collected);
            List<JsonObject> seriesList = new ArrayList<>();
            for (JsonObject collect : collected) {
                seriesList.add(catalog.seriesRow(catalog.series(str(collect, "seriesId"))));
            }
            return object("seriesList", seriesList);
        });

        // uploads: the files that the request carried (the server keeps them under files/)
        server.on("user/upload", "上传成功", p -> {
            String names = param(p, "FILES");
            if (names.isEmpty()) {
                throw new ReplacementServer.Refusal("请选择要上传的文件");
            }
            List<String> urls = new ArrayList<>();
            for (String name : names.split(",")) {
                urls.add("/files/" + name);
            }
            return object("image", urls.get(0), "images", urls);
        });

        // the latest version of the app (UpdateAPKItem)
        server.on("findCar/invite/getNewAppForConsumption", "", p -> {
            JsonObject latest = null;
            for (JsonObject version : store.rows("version")) {
                if (latest == null || version.get("version_code").getAsInt() > latest.get("version_code").getAsInt()) {
                    latest = version;
                }
            }
            JsonObject item = latest.deepCopy();
            item.remove("id");
            return item;
        });
    }

    /** Logs in with the last code sent to the phone, making the user on first login. */
    private JsonObject login(Map<String, String> p) throws ReplacementServer.Refusal {
        String phone = required(p, "phone", "请输入手机号");
        String code = required(p, "code", "请输入验证码");
        synchronized (store) {
            if (!code.equals(store.sentCodes.get(phone))) {
                throw new ReplacementServer.Refusal("验证码错误");
            }
            store.sentCodes.remove(phone);
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                user = store.add("users", object("phone", phone,
                        "nickname", "用户" + phone.substring(phone.length() - 4), "sign", "", "headpic", "",
                        "addtime", Requests.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
            }
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("lastlogintime", Requests.time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            JsonObject info = profile(user);
            info.add("token", user.get("token"));
            return info;
        }
    }

    /** The user's profile (LoginUserInfo without its token, MyAttentionInfo.DataBean, UserInfo.UserInfoBean). */
    private JsonObject profile(JsonObject user) {
        JsonObject profile = object("id", str(user, "id"), "phone", str(user, "phone"), "islock", "0", "isdelete", "0",
                "openid", "", "mobileversion", "");
        for (String field : new String[]{"nickname", "username", "sign", "headpic", "emailaddress", "userprov",
                "usercity", "addtime", "lastlogintime"}) {
            profile.addProperty(field, str(user, field));
        }
        return profile;
    }

    private List<JsonObject> profiles(List<String> userIds) {
        List<JsonObject> profiles = new ArrayList<>();
        for (String id : userIds) {
            profiles.add(profile(store.find("users", "id", id)));
        }
        return profiles;
    }

    /** UserInfo of the userId asked for (else of the logged-in user; null for nobody), as the asking user sees it. */
    private Object userInfo(Map<String, String> p) throws ReplacementServer.Refusal {
        String viewer = Requests.userId(store, p);
        String userId = param(p, "userId").trim().isEmpty() ? viewer : p.get("userId").trim();
        if (userId.isEmpty()) {
            return null;
        }
        JsonObject user = store.find("users", "id", userId);
        if (user == null) {
            throw new ReplacementServer.Refusal("用户不存在");
        }
        int zan = 0;
        for (JsonObject comment : store.rows("comments", c -> str(c, "authorId").equals(userId))) {
            zan += comment.get("support").getAsInt();
        }
        List<JsonObject> caredComplaints = new ArrayList<>();
        for (String id : favorites(userId, 0)) {
            caredComplaints.add(caredComplaint(store.find("complaints", "id", id)));
        }
        List<String> cares = caredBy(userId);
        return object("userInfo", profile(user), "caresCount", cares.size(), "userCaresLength", cares.size(),
                "fansCount", store.rows("cares", c -> str(c, "careId").equals(userId)).size(),
                "isCare", cares(store, viewer, userId) ? 1 : 0, "zanCount", zan,
                "tousuLength", store.rows("complaints", c -> str(c, "user_id").equals(userId)).size(),
                "careTousuLists", caredComplaints, "careUserLists", profiles(cares));
    }

    /** A complaint as UserInfo.CareTousuListsBean. */
    private JsonObject caredComplaint(JsonObject complaint) {
        String id = str(complaint, "id");
        JsonObject author = store.find("users", "id", str(complaint, "user_id"));
        return object("id", id, "title", str(complaint, "title"), "name", str(complaint, "name"),
                "image", str(complaint, "image"), "indexImage", str(complaint, "image"), "videoUrl", "",
                "head_pic", str(author, "headpic"), "careNum", String.valueOf(favoriteCount(store, 0, id)));
    }

    /** The ids of the users that the user follows, in the order followed. */
    private List<String> caredBy(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject care : store.rows("cares", c -> str(c, "userId").equals(userId))) {
            ids.add(str(care, "careId"));
        }
        return ids;
    }

    /** The ids of the user's favourites of the type, the latest first. */
    private List<String> favorites(String userId, int type) {
        List<String> ids = new ArrayList<>();
        for (JsonObject favorite : store.rows("favorites",
                f -> str(f, "userId").equals(userId) && str(f, "type").equals(String.valueOf(type)))) {
            ids.add(0, str(favorite, "itemId"));
        }
        return ids;
    }

    static boolean cares(Store store, String userId, String careId) {
        return !userId.isEmpty() && !store.rows("cares",
                c -> str(c, "userId").equals(userId) && str(c, "careId").equals(careId)).isEmpty();
    }

    static boolean isFavorite(Store store, String userId, int type, String itemId) {
        return !userId.isEmpty() && !store.rows("favorites", f -> str(f, "userId").equals(userId)
                && str(f, "type").equals(String.valueOf(type)) && str(f, "itemId").equals(itemId)).isEmpty();
    }

    static int favoriteCount(Store store, int type, String itemId) {
        return store.rows("favorites", f -> str(f, "type").equals(String.valueOf(type))
                && str(f, "itemId").equals(itemId)).size();
    }
}
