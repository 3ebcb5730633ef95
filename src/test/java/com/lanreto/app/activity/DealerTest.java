/*
 * Robolectric tests of the older dealer screens against the server from screens.startOlderVersion.
 * They cover the dealer list by city, brand and sort with paging; a dealer's models and the
 * appointment form's checks; its news, coupon form and map route; asking the lowest price from
 * series and trim pages; and a discount payment. locate() puts the device at a point and starts
 * BackgroundService the way the program's start does. Each test begins with an empty saved City,
 * and tearDown clears the payment answer, so neither carries over to the next test. Rows that the
 * screens write are read back from server.store.
 */
package com.lanreto.app.activity;

import static com.lanreto.app.activity.SelectCarTest.row;
import static com.lanreto.app.activity.SelectCarTest.rows;
import static com.lanreto.app.activity.SelectCarTest.tap;
import static com.lanreto.app.activity.SelectCarTest.text;
import static com.lanreto.app.activity.SelectCarTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.model.City;
import com.lanreto.app.service.BackgroundService;
import com.lanreto.app.util.Constants;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.AskPriceActivityTest;
import com.lanreto.gb.mvp.view.activity.CitySelectActivity;
import com.lanreto.gb.mvp.view.activity.ProvinceSelectActivity;
import com.lanreto.gb.wxapi.WXPayEntryActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.Waits;

/**
 * The older dealer screens: dealers of a city and a brand, a dealer's page, models and news, the
 * map, appointments and payment, with the replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class DealerTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Kept from setUp to add and read rows such as appointments and payment orders.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = screens.startOlderVersion();
        // An empty City is saved so that no city chosen earlier carries into the test.
        MyPrefer.getInstance().saveLocation(new City());
    }

    @After
    public void tearDown() {
        // Clears the answer the payment test gives PayTask, so later tests start without it.
        PayTask.giveAnswer(null);
    }

    /** The device is at the place: the location service started as the program's start starts it. */
    private static void locate(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, the enabled provider and the last known location are all in place before
        // the service is started below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // startCommand(0, 1) delivers the start-location intent as the first start, with no flags.
        Robolectric.buildService(BackgroundService.class, new Intent(Constants.ACTION_START_LOCATION)).create().startCommand(0, 1);
    }

    @Test
    public void aCitysDealersOfABrandTheNearestFirstOrTheMostAskedForAndTheNextPage() {
        locate(32.0480, 118.7900); // at 南京大众玄武4S店
        DealerListActivity list = screens.start(DealerListActivity.class, null);
        PullToRefreshListView dealers = list.findViewById(R.id.dealer_list);
        // Before a city is chosen, the list already shows a dealer outside the city picked next.
        Waits.until(() -> row(dealers, "上海大众徐汇4S店") != null);
        // the city chosen in the city picker, which keeps it
        list.findViewById(R.id.city).performClick();
        Activity provinces = screens.opened(list, ProvinceSelectActivity.class);
        AskPriceActivityTest.tap(provinces, R.id.listView, "江苏省");
        Activity cities = screens.opened(provinces, CitySelectActivity.class);
        AskPriceActivityTest.tap(cities, R.id.recyclerView, "南京市");
        // The choices travel back as results: from cities to provinces, then from provinces to the
        // list.
        AskPriceActivityTest.returned(cities, provinces);
        AskPriceActivityTest.returned(provinces, list);
        // Ten rows: one page of the chosen city's dealers.
        Waits.until(() -> rows(dealers).size() == 10);
        assertEquals("南京市", text(list, R.id.city_label));
        // The chosen city is saved in MyPrefer with its id.
        assertEquals("501", MyPrefer.getInstance().getLocation().cityId);
        assertEquals("南京大众玄武4S店", value(rows(dealers).get(0), R.id.dealer_name));
        // Dealers are sorted nearest first: 0 m for the dealer at the device's point, then 2.7 km
        // for the next.
        assertEquals("0米", value(rows(dealers).get(0), R.id.distance));
        assertEquals("2.7公里", value(rows(dealers).get(1), R.id.distance));

        // Volkswagen's, as the brand picker chooses it: eleven, ten to a page
        list.findViewById(R.id.brand).performClick();
        SelectCarBrandActivity brands = screens.opened(list, SelectCarBrandActivity.class);
        tap(brands, R.id.brand_list, "大众", R.id.brand_item);
        AskPriceActivityTest.returned(brands, list);
        // The other brand's dealer being gone and a full page of ten mark the filtered list as
        // loaded.
        Waits.until(() -> row(dealers, "南京丰田秦淮4S店") == null && rows(dealers).size() == 10);
        assertEquals("大众", text(list, R.id.brand_label));
        // With the header's refresh turned off, the refresh started next loads the following page.
        dealers.setHeaderRefreshing(false);
        dealers.setRefreshing(); // pulled up at the end
        // The second page holds the eleventh dealer alone.
        Waits.until(() -> rows(dealers).size() == 11);
        assertEquals("南京大众溧水4S店", value(rows(dealers).get(10), R.id.dealer_name));

        // sorted by orders: the dealer asked for most comes first
        server.store.add("old_appointments", JsonParser.parseString("{\"dealerId\": \"17\"}").getAsJsonObject());
        list.findViewById(R.id.smartsort).performClick();
        tap(list, R.id.sort_list, "订单最多", R.id.list_item);
        Waits.until(() -> "南京大众溧水4S店".equals(value(rows(dealers).get(0), R.id.dealer_name)));
        assertEquals("订单最多", text(list, R.id.sort_label));
    }

    private static void fill(Activity form, String name, String mobile) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.mobile)).setText(mobile);
        // Submitting runs the form's checks; a refusal shows a toast and starts nothing.
        form.findViewById(R.id.submit).performClick();
    }

    @Test
    public void aDealersModelsAndATestDriveRefusedWithoutNameOrMobileThenKept() {
        DealerListActivity list = screens.start(DealerListActivity.class, null);
        tap(list, R.id.dealer_list, "上海大众徐汇4S店", R.id.dealer_item);
        DealerDetailActivity detail = screens.opened(list, DealerDetailActivity.class);
        // The dealer's page loads asynchronously, and a non-empty title marks it as loaded.
        Waits.until(() -> text(detail, R.id.title).length() > 0);
        assertEquals("上海大众徐汇4S店", text(detail, R.id.title));
        assertEquals("上海市徐汇区漕溪北路 388 号", text(detail, R.id.dealer_address));
        // Three hot models are listed on the dealer's page.
        assertEquals(3, rows(detail.findViewById(R.id.hotcar_list)).size());

        detail.findViewById(R.id.allcar).performClick();
        DealerAllTypeActivity all = screens.opened(detail, DealerAllTypeActivity.class);
        // The tap on the model's row opens its trims, and the price is then read from the list
        // left behind.
        tap(all, R.id.cartype_list, "朗逸", R.id.hotcar_item);
        assertEquals("9.19万起", value(row(all.findViewById(R.id.cartype_list), "朗逸"), R.id.car_price));
        DealerCarSeriesActivity trims = screens.opened(all, DealerCarSeriesActivity.class);
        Waits.until(() -> row(trims.findViewById(R.id.series_list), "2024款 1.5L 自动风尚版") != null);
        View trim = row(trims.findViewById(R.id.series_list), "2024款 1.5L 自动风尚版");
        // A trim row shows the dealer's price against the guide price: 10.57万 against 11.49万.
        assertEquals("10.57万", value(trim, R.id.car_price_now));
        assertEquals("11.49万", value(trim, R.id.car_price_old));
        trim.findViewById(R.id.try_driving).performClick();

        DealerAppointmentActivity form = screens.opened(trims, DealerAppointmentActivity.class);
        Waits.until(() -> text(form, R.id.car_name).length() > 0);
        assertEquals("朗逸 2024款 1.5L 自动风尚版", text(form, R.id.car_name));
        assertEquals("预约试驾", text(form, R.id.title));
        // Each refusal is read from the latest toast: an empty name first, then ten digits, then
        // eleven digits starting with 12.
        fill(form, "", "13912345678");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(form, "韩梅梅", "1391234567");
        assertEquals("请正确手机号码", ShadowToast.getTextOfLatestToast());
        fill(form, "韩梅梅", "12912345678");
        assertEquals("请正确手机号码", ShadowToast.getTextOfLatestToast());
        // nothing started since the form
        assertNull(shadowOf(form).peekNextStartedActivity());
        form.findViewById(R.id.sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_girl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the choice is shown 200 ms later
        assertEquals("女", text(form, R.id.sex));
        // A name and an 11-digit mobile starting with 13 pass the checks, and the result screen
        // opens.
        fill(form, "韩梅梅", "13912345678");

        DealerAppointmentResultActivity result = screens.opened(form, DealerAppointmentResultActivity.class);
        assertEquals("预约试驾成功", text(result, R.id.result_status));
        // at a dealer: its news
        Waits.until(() -> rows(result.findViewById(R.id.interested_list)).size() == 4);
        // The server keeps the appointment under the phone, with dealer 1, trim 10101 and type "0"
        // for this test drive.
        JsonObject kept = server.store.find("old_appointments", "phone", "13912345678");
        assertEquals("韩梅梅", kept.get("name").getAsString());
        assertEquals("1", kept.get("dealerId").getAsString());
        assertEquals("10101", kept.get("carId").getAsString());
        assertEquals("0", kept.get("type").getAsString());
    }

    @Test
    public void aDealersNewsByCategoryAndItsPlaceOnTheMap() throws Exception {
        // The distance extra is in metres, so 2300 shows as 2.3公里.
        DealerDetailActivity detail = screens.start(DealerDetailActivity.class, new Intent().putExtra("id", "1").putExtra("distance", 2300));
        assertEquals("2.3公里", text(detail, R.id.distance));
        Waits.until(() -> text(detail, R.id.title).length() > 0);
        detail.findViewById(R.id.promotion_news).performClick();
        DealerNewsActivity news = screens.opened(detail, DealerNewsActivity.class);
        View list = news.findViewById(R.id.news_list);
        Waits.until(() -> rows(list).size() == 4);
        // Besides the rows, four child views must be attached to the list.
        Waits.until(() -> ((ViewGroup) list).getChildCount() == 4); // all four shown
        // The right button names the current category, 全部 at first, and clicking it opens the
        // category list.
        assertEquals("全部", text(news, R.id.tvRightBtn));
        news.onRightTextClick(null);
        tap(news, R.id.news_types_list, "新车到店", R.id.list_item);
        // One news item belongs to the chosen category.
        Waits.until(() -> rows(list).size() == 1);
        tap(news, R.id.news_list, "2024款途观L到店，欢迎品鉴试驾", R.id.interested_item);
        DealerNewsDetailActivity page = screens.opened(news, DealerNewsDetailActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        Waits.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page loads the news address from the server's web folder, and fetching that address
        // returns a page titled with the news item.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/web/dealer-news/2.html"));
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>2024款途观L到店，欢迎品鉴试驾</title>"));
        }

        // its payment form, and a coupon's code asked for once a coupon is to be used
        detail.findViewById(R.id.discount_pay).performClick();
        DealerPayActivity pay = screens.opened(detail, DealerPayActivity.class);
        pay.findViewById(R.id.choose_coupon).performClick();
        CouponChooseActivity coupon = screens.opened(pay, CouponChooseActivity.class);
        coupon.findViewById(R.id.use_coupon).performClick();
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.coupon_input_box).getVisibility());

        // the map: the dealer found by its name in the city kept, a route from here and back
        locate(31.2050, 121.4500);
        LatLng place = new LatLng(31.1886, 121.4372);
        // The place search is given this point for the dealer's name in 上海市, the city the map
        // looks in.
        PoiSearch.givePlace("上海市", "上海大众徐汇4S店", place);
        detail.findViewById(R.id.dealer_address).performClick();
        MapActivity map = screens.opened(detail, MapActivity.class);
        Waits.until(() -> text(map, R.id.address_dealer).length() > 0);
        // The address line joins the city and the dealer's name.
        assertEquals("上海市上海大众徐汇4S店", text(map, R.id.address_dealer));
        map.findViewById(R.id.by_car).performClick();
        // drivingRouteLines is private, so it is read by reflection once the route search fills
        // it.
        Waits.until(() -> ReflectionHelpers.getField(map, "drivingRouteLines") != null);
        List<DrivingRouteLine> routes = ReflectionHelpers.getField(map, "drivingRouteLines");
        // Latitudes are compared within 1e-9: the route starts at the device's point and ends at
        // the dealer's.
        assertEquals(31.2050, routes.get(0).getStarting().getLocation().latitude, 1e-9);
        assertEquals(place, routes.get(0).getTerminal().getLocation());
        // exchange swaps the ends, so the new search starts at the dealer.
        map.findViewById(R.id.exchange).performClick();
        map.findViewById(R.id.by_car).performClick();
        Waits.until(() -> ReflectionHelpers.getField(map, "drivingRouteLines") != null);
        routes = ReflectionHelpers.getField(map, "drivingRouteLines");
        assertEquals(place, routes.get(0).getStarting().getLocation());
    }

    @Test
    public void aLowestPriceAskedOnASeriesPageOffersItsTrimsAtOnce() {
        // Opened for series 102 as a by-series search, so the page asks the lowest price for the
        // whole series.
        SeriesTypeActivity series = screens.start(SeriesTypeActivity.class, new Intent().putExtra("serialId", "102")
                .putExtra("title", "帕萨特").putExtra("searchType", "bySeries"));
        // Once prices have loaded, the price area becomes visible.
        Waits.until(() -> series.findViewById(R.id.price_content).getVisibility() == View.VISIBLE);
        series.findViewById(R.id.call_ask_lowest).performClick();
        DealerAppointmentActivity form = screens.opened(series, DealerAppointmentActivity.class);
        Waits.until(() -> "帕萨特".equals(text(form, R.id.car_name)));
        assertEquals("询底价", text(form, R.id.title));
        // Asking the lowest price also shows the city input.
        assertEquals(View.VISIBLE, form.findViewById(R.id.city_input).getVisibility());
        fill(form, "王涛", "15812345678");

        DealerAppointmentResultActivity result = screens.opened(form, DealerAppointmentResultActivity.class);
        assertEquals("询价成功", text(result, R.id.result_status));
        View trims = result.findViewById(R.id.interested_list);
        // The result screen offers two trims of the series at once.
        Waits.until(() -> rows(trims).size() == 2);
        // The stored request carries series id 102.
        assertEquals("102", server.store.find("old_appointments", "phone", "15812345678").get("seriesId").getAsString());
        tap(result, R.id.interested_list, "2024款 380TSI 豪华版", R.id.ask_lowest);
        // The tapped trim's button turns to 已询价 once its own request is kept.
        Waits.until(() -> "已询价".equals(value(row(trims, "2024款 380TSI 豪华版"), R.id.ask_lowest)));
        // Two rows for the phone now: the series request and the trim's.
        assertEquals(2, server.store.rows("old_appointments", a -> a.has("phone")
                && a.get("phone").getAsString().equals("15812345678")).size());
        // The other trim's button still offers 一键询底价.
        assertEquals("一键询底价", value(row(trims, "2024款 330TSI 星空精英版"), R.id.ask_lowest));
    }

    @Test
    public void aLowestPriceAskedOfATrimPagesDealerWithAMobileStarting19IsKept() {
        // A trim page for trim 10101 of series 101, with SeriesTypeActivity as its callback extra.
        SeriesTypeDealerActivity trimPage = screens.start(SeriesTypeDealerActivity.class, new Intent().putExtra("carID", "10101")
                .putExtra("seriesId", "101").putExtra("callback", SeriesTypeActivity.class.getName()));
        ViewGroup dealers = trimPage.findViewById(R.id.dealer_list);
        // One dealer row is listed for the trim.
        Waits.until(() -> dealers.getChildCount() == 1);
        // The ask button in the dealer's row opens the form for this trim.
        dealers.getChildAt(0).findViewById(R.id.ask_lowest).performClick();
        DealerAppointmentActivity form = screens.opened(trimPage, DealerAppointmentActivity.class);
        Waits.until(() -> text(form, R.id.car_name).length() > 0);
        // An 11-digit mobile starting with 19 passes the form's check.
        fill(form, "李娜", "19912345678");

        DealerAppointmentResultActivity result = screens.opened(form, DealerAppointmentResultActivity.class);
        assertEquals("询价成功", text(result, R.id.result_status));
        // The row is written asynchronously, so the test waits for it before reading its dealer.
        Waits.until(() -> server.store.find("old_appointments", "phone", "19912345678") != null);
        assertEquals("1", server.store.find("old_appointments", "phone", "19912345678").get("dealerId").getAsString());
    }

    @Test
    public void aDiscountPaymentMakesTheOrderWhichStaysUnpaidWhenThePaymentIsNot() {
        MyPrefer.getInstance().setUserInfo("李雷", "13812345678", "男");
        DiscountPayActivity pay = screens.start(DiscountPayActivity.class, null);
        ((EditText) pay.findViewById(R.id.plate_number)).setText("沪A31501");
        ((EditText) pay.findViewById(R.id.service_cost)).setText("301");
        // The page shows a discount of 150 on the 301 service cost, leaving 301 − 150 = 151 to
        // pay.
        assertEquals("- ¥150", text(pay, R.id.discount_value));
        assertEquals("¥151", text(pay, R.id.real_pay));
        pay.findViewById(R.id.pay).performClick();
        // Alipay's stand-in answers unpaid
        Waits.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order is made before payment: 151 to pay, the phone from the saved user info, and
        // status 0.
        JsonObject order = server.store.find("old_pay_orders", "plate_number", "沪A31501");
        assertEquals(151, order.get("pay_value").getAsInt());
        assertEquals("13812345678", order.get("phone").getAsString());
        assertEquals(0, order.get("paystatus").getAsInt());
        // WeChat's answer screen started from outside with "paid" reports nothing: the order stays unpaid
        screens.start(WXPayEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", 0));
        // No pay broadcast is sent, and the order's status is still 0 afterwards.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(sent -> Constants.ACTION_WEIXIN_PAY.equals(sent.getAction())));
        assertEquals(0, server.store.find("old_pay_orders", "plate_number", "沪A31501").get("paystatus").getAsInt());

        // paid: the order is marked so and the check code for the 4S store is shown
        PayTask.giveAnswer("9000");
        pay.findViewById(R.id.pay).performClick();
        // Exactly one paid order for the plate, whose check code is read next.
        Waits.until(() -> server.store.rows("old_pay_orders", o -> o.get("paystatus").getAsInt() == 1
                && o.get("plate_number").getAsString().equals("沪A31501")).size() == 1);
        String checkCode = server.store.rows("old_pay_orders", o -> o.get("paystatus").getAsInt() == 1
                && o.get("plate_number").getAsString().equals("沪A31501")).get(0).get("ssss_check_id").getAsString();
        // The dialog's warning text must include that check code.
        Waits.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.warning) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.warning)).getText().toString().contains(checkCode));
    }
}
