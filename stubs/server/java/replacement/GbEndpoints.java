package replacement;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static replacement.Requests.number;
import static replacement.Requests.param;
import static replacement.Requests.required;
import static replacement.Store.page;
import static replacement.Store.str;

/**
 * The current version's endpoints (com.lanreto.gb.HttpApi), answered in the shapes of the entity
 * classes that the app reads them into.
 */
class GbEndpoints {

    private static final Random RANDOM = new Random();

    static void register(ReplacementServer server) {
        Store store = server.store;

        // verification codes, login and users
        ReplacementServer.Endpoint sendCode = p -> {
            String phone = required(p, "phone", "请输入手机号");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            synchronized (store) {
                store.sentCodes.put(phone, code);
            }
            System.out.println("verification code for " + phone + ": " + code);
            return null;
        };
        server.on("user/sendMsg", "验证码已发送", sendCode);
        server.on("complain/registerPhone", "验证码已发送", sendCode);
        server.on("user/login", "登录成功", p -> login(store, p));
        server.on("complain/validateUser", "验证成功", p -> {
            JsonObject user = login(store, p);
            if (!param(p, "name").isEmpty()) {
                user.addProperty("username", p.get("name"));
            }
            return user;
        });

        // complaints
        server.on("complain/save", "投诉提交成功", p -> {
            JsonObject complaint = new JsonObject();
            p.forEach(complaint::addProperty);
            complaint.addProperty("addtime", System.currentTimeMillis());
            complaint.addProperty("state", 0);
            return store.add("complaints", complaint).get("id").getAsString();
        });
        server.on("complain/mine", "", p -> {
            String phone = required(p, "phone", "请输入手机号");
            JsonObject mine = new JsonObject();
            mine.add("data", ReplacementServer.GSON.toJsonTree(
                    page(store.rows("complaints", c -> phone.equals(str(c, "phone"))), number(p, "page"))));
            return mine;
        });
    }

    /** Logs in with the last code sent to the phone, making the user on first login. */
    private static JsonObject login(Store store, Map<String, String> p) throws ReplacementServer.Refusal {
        String phone = required(p, "phone", "请输入手机号");
        String code = required(p, "code", "请输入验证码");
        synchronized (store) {
            if (!code.equals(store.sentCodes.get(phone))) {
                throw new ReplacementServer.Refusal("验证码错误");
            }
            store.sentCodes.remove(phone);
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", phone);
                user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                user = store.add("users", user);
            }
            user.addProperty("token", UUID.randomUUID().toString());
            return user;
        }
    }
}
