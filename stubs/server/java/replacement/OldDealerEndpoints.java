package replacement;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

import static replacement.Json.object;
import static replacement.Store.str;

/**
 * The older version's dealer screens in its own format (see OldEndpoints): and the order server of
 * its discount payment (appCyraVan/pay), which answers the order itself beside code and msg. An
 * order (old_pay_orders) is made unpaid with the check code that the 4S store takes; the app
 * reports it paid after the payment service said so.
 */
class OldDealerEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    private OldDealerEndpoints(Store store) {
        this.store = store;
    }

    static void register(ReplacementServer server) {
        OldDealerEndpoints dealers = new OldDealerEndpoints(server.store);
        server.onRaw("appCyraVan/pay/pay_315", p -> dealers.createOrder(OldEndpoints.data(p)));
        server.onRaw("appCyraVan/pay/modify_315", p -> dealers.paidOrder(OldEndpoints.data(p)));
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
