package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.google.gson.JsonObject;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.service.BackgroundService;
import com.lanreto.app.util.Constants;
import com.lanreto.gb.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import replacement.ReplacementServer;
import replacement.Waits;

/**
 * The older dealer screens: dealers of a city and a brand, a dealer's page, models and news, the
 * map, appointments and payment, with the replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerTest {

    private ReplacementServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        OldApp.start();
        server = OldUrls.load();
    }

    @After
    public void destroyScreens() {
        PayTask.giveAnswer(null);
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The device is at the place: the location service started as the program's start starts it. */
    private static void locate(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Robolectric.buildService(BackgroundService.class, new Intent(Constants.ACTION_START_LOCATION)).create().startCommand(0, 1);
    }

    @Test
    public void theMapFindsTheDealerAndPlansARouteThere() {
        locate(31.2050, 121.4500);
        LatLng dealer = new LatLng(31.1886, 121.4372);
        PoiSearch.givePlace("上海市", "上海大众徐汇4S店", dealer);
        MapActivity map = start(MapActivity.class, new Intent().putExtra("poiKey", "上海大众徐汇4S店").putExtra("poiCity", "上海"));
        Waits.until(() -> text(map, R.id.address_dealer).length() > 0);
        assertEquals("上海市上海大众徐汇4S店", text(map, R.id.address_dealer));

        map.findViewById(R.id.by_car).performClick();
        Waits.until(() -> ReflectionHelpers.getField(map, "drivingRouteLines") != null);
        List<DrivingRouteLine> routes = ReflectionHelpers.getField(map, "drivingRouteLines");
        assertEquals(31.2050, routes.get(0).getStarting().getLocation().latitude, 1e-9);
        assertEquals(dealer, routes.get(0).getTerminal().getLocation());
        // swapped: from the dealer to here
        map.findViewById(R.id.exchange).performClick();
        map.findViewById(R.id.by_car).performClick();
        Waits.until(() -> ReflectionHelpers.getField(map, "drivingRouteLines") != null);
        routes = ReflectionHelpers.getField(map, "drivingRouteLines");
        assertEquals(dealer, routes.get(0).getStarting().getLocation());
    }

    @Test
    public void aDiscountPaymentMakesTheOrderWhichStaysUnpaidWhenThePaymentIsNot() {
        MyPrefer.getInstance().setUserInfo("李雷", "13812345678", "男");
        DiscountPayActivity pay = start(DiscountPayActivity.class, null);
        ((EditText) pay.findViewById(R.id.plate_number)).setText("沪A31501");
        ((EditText) pay.findViewById(R.id.service_cost)).setText("301");
        assertEquals("- ¥150", text(pay, R.id.discount_value));
        assertEquals("¥151", text(pay, R.id.real_pay));
        pay.findViewById(R.id.pay).performClick();
        // Alipay's stand-in answers unpaid
        Waits.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = server.store.find("old_pay_orders", "plate_number", "沪A31501");
        assertEquals(151, order.get("pay_value").getAsInt());
        assertEquals("13812345678", order.get("phone").getAsString());
        assertEquals(0, order.get("paystatus").getAsInt());

        // paid: the order is marked so and the check code for the 4S store is shown
        PayTask.giveAnswer("9000");
        pay.findViewById(R.id.pay).performClick();
        Waits.until(() -> server.store.rows("old_pay_orders", o -> o.get("paystatus").getAsInt() == 1
                && o.get("plate_number").getAsString().equals("沪A31501")).size() == 1);
        String checkCode = server.store.rows("old_pay_orders", o -> o.get("paystatus").getAsInt() == 1
                && o.get("plate_number").getAsString().equals("沪A31501")).get(0).get("ssss_check_id").getAsString();
        Waits.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.warning) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.warning)).getText().toString().contains(checkCode));
    }
}
