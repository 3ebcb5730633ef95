package replacement;

import com.google.gson.JsonObject;

import java.util.UUID;

import static replacement.Json.object;
import static replacement.OldEndpoints.fail;
import static replacement.OldEndpoints.ok;
import static replacement.OldEndpoints.on;
import static replacement.Store.str;

/**
 * The older version's users (its user centre and settings), in the older format (OldEndpoints):
 * sign-in with the profile that a platform (QQ, WeChat, Weibo) gave the app, and sign-out. A user
 * (old_users) is the platform and its uid; the first sign-in adds it.
 */
class OldUserEndpoints {

    static void register(ReplacementServer server) {
        Store store = server.store;

        // the profile that the platform gave: {"platform", "uid", "openid", "name", "image", "gender", ...};
        // answers the session's token and the user's background picture
        on(server, "login", (data, p) -> {
            String platform = Store.str(data, "platform");
            String uid = Store.str(data, "uid");
            if (platform.isEmpty() || uid.isEmpty()) {
                return fail("登录信息不完整");
            }
            JsonObject user;
            synchronized (store) {
                user = null;
                for (JsonObject row : store.rows("old_users")) {
                    if (platform.equals(str(row, "platform")) && uid.equals(str(row, "uid"))) {
                        user = row;
                    }
                }
                if (user == null) {
                    user = store.add("old_users", object("platform", platform, "uid", uid, "background", ""));
                }
                for (String field : new String[]{"openid", "name", "image", "gender"}) {
                    user.addProperty(field, Store.str(data, field));
                }
                user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            }
            return ok("登录成功", object("token", str(user, "token"),
                    "userBackGround", OldNewsEndpoints.address(p, str(user, "background"))));
        });

        // ends the session of the user with this uid: {"uid"}
        on(server, "logout", (data, p) -> {
            JsonObject user = store.find("old_users", "uid", Store.str(data, "uid"));
            if (user == null) {
                return fail("用户不存在");
            }
            synchronized (store) {
                user.addProperty("token", "");
            }
            return ok("已退出登录", null);
        });
    }
}
