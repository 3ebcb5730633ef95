package replacement;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static replacement.Store.str;

/**
 * What the endpoints read from a request: its fields, and the user that its USERID and TOKEN
 * headers name.
 */
class Requests {

    static String param(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    static String required(Map<String, String> p, String key, String refusal) throws ReplacementServer.Refusal {
        String value = param(p, key).trim();
        if (value.isEmpty()) {
            throw new ReplacementServer.Refusal(refusal);
        }
        return value;
    }

    /** A number field, 1 when missing (pages count from 1). */
    static int number(Map<String, String> p, String key) {
        return number(p, key, 1);
    }

    static int number(Map<String, String> p, String key, int missing) {
        try {
            return Integer.parseInt(param(p, key).trim());
        } catch (NumberFormatException e) {
            return missing;
        }
    }

    /** The logged-in user: the USERID header's user, when the TOKEN header is the one its login got. */
    static JsonObject user(Store store, Map<String, String> p) throws ReplacementServer.Refusal {
        String id = param(p, "USERID");
        if (id.isEmpty()) {
            throw new ReplacementServer.Refusal(401, "请先登录");
        }
        JsonObject user = store.find("users", "id", id);
        if (user == null || !param(p, "TOKEN").equals(str(user, "token"))) {
            throw new ReplacementServer.Refusal(401, "登录已过期，请重新登录");
        }
        return user;
    }

    /** The logged-in user, or null when the request has no valid login. */
    static JsonObject userOrNull(Store store, Map<String, String> p) {
        try {
            return user(store, p);
        } catch (ReplacementServer.Refusal refusal) {
            return null;
        }
    }

    /** The logged-in user's id, or "" for a request without a valid login. */
    static String userId(Store store, Map<String, String> p) {
        JsonObject user = userOrNull(store, p);
        return user == null ? "" : str(user, "id");
    }

    /** The userId that the request asks about, else the logged-in user's id (refused without a login). */
    static String askedUserId(Store store, Map<String, String> p) throws ReplacementServer.Refusal {
        String asked = param(p, "userId").trim();
        return asked.isEmpty() ? str(user(store, p), "id") : asked;
    }

    /** A time in milliseconds written in the pattern, as the app's users read it (China time). */
    static String time(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(millis));
    }

    /** A price in 10,000 yuan with two decimals, as the app shows it before "万". */
    static String price(double wan) {
        return String.format(Locale.ROOT, "%.2f", wan);
    }
}
