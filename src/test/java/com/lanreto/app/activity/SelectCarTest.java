/*
 * Robolectric tests of the older car choice, run against a replacement server started before each
 * test with an empty city saved as the location. They tap through the screens and check what each
 * one shows from the server's data. Static helpers rebuild a list's rows from its adapter (`rows`,
 * `row`), match text (`shows`), tap a row or a part of it (`tap`), and read a `TextView` (`text`,
 * `value`); some of these are also used by other tests in the package. `screens.start` opens a
 * screen, and `screens.opened` returns the screen another one started, so each step continues from
 * the screen before it. Where a test changes the server or store, it restores the change in
 * `finally`.
 */
package com.lanreto.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.model.City;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.AskPriceActivityTest;
import com.lanreto.gb.mvp.view.activity.CitySelectActivity;
import com.lanreto.gb.mvp.view.activity.ProvinceSelectActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.Waits;

/**
 * The older car choice: brands, series and trims through the screens, to the series and trim pages,
 * with the replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCarTest {

    @Rule
    public final Screens screens = new Screens();

    private ReplacementServer server;

    @Before
    public void setUp() {
        // A new server per test gives each test the store's data as it was at start.
        server = screens.startOlderVersion();
        MyPrefer.getInstance().saveLocation(new City()); // kept by the one MyPrefer of the test run
    }

    /** The rows of a list as its adapter makes them (for an expandable list, the children of every group). */
    static List<View> rows(View list) {
        // Rows come from the adapter with no recycled view, so each call builds new views. Their
        // listeners are the ones the adapter sets, which is why tapping them acts on the screen,
        // but the views are not the ones on screen.
        List<View> rows = new ArrayList<>();
        if (list instanceof ExpandableListView) {
            ExpandableListAdapter adapter = ((ExpandableListView) list).getExpandableListAdapter();
            // For an expandable list, only the children are collected; the group headers are left
            // out. An adapter not yet set gives an empty list, so callers can poll.
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    rows.add(adapter.getChildView(g, c, false, null, (ExpandableListView) list));
                }
            }
        } else {
            // A pull-to-refresh list is unwrapped to the `ListView` inside it, because that inner
            // view holds the adapter.
            ListView listView = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
            ListAdapter adapter = listView.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                rows.add(adapter.getView(i, null, listView));
            }
        }
        return rows;
    }

    /**
     * Returns the first row showing the text, in adapter order, or null when none does.
     */
    static View row(View list, String text) {
        for (View row : rows(list)) {
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * `findViewsWithText` matches text that contains the search text, ignoring case. A row showing
     * "朗逸" plus more words therefore also matches "朗逸".
     */
    static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Waits for the row showing the text and taps its part of the id (the part the screen listens to). */
    static void tap(Activity screen, int listId, String text, int partId) {
        View list = screen.findViewById(listId);
        // The row has to be looked up again after the wait, because `rows` builds new views on
        // every call.
        Waits.until(() -> row(list, text) != null);
        View row = row(list, text);
        (row.getId() == partId ? row : row.findViewById(partId)).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aBrandItsSeriesAndATrimOpenTheSeriesAndTrimPages() {
        SelectCarActivity select = screens.start(SelectCarActivity.class, null);
        tap(select, R.id.brand_list, "大众", R.id.brand_item);
        // The series panel becomes visible once the brand's series have loaded, and only after
        // that does the series list have rows to tap.
        Waits.until(() -> select.findViewById(R.id.right_menu).getVisibility() == View.VISIBLE);
        tap(select, R.id.series_list, "朗逸", R.id.series_item);

        SeriesTypeActivity series = screens.opened(select, SeriesTypeActivity.class);
        // The search type tells the series page how it was reached: `bySeries` from the brand list
        // here, `byCondition`, `byKeySearch` and `byHistory` in the tests below.
        assertEquals("bySeries", series.getIntent().getStringExtra("searchType"));
        Waits.until(() -> series.findViewById(R.id.price_content).getVisibility() == View.VISIBLE);
        assertEquals("朗逸", text(series, R.id.car_name));
        // The series price range and the trim prices below are the replacement server's data for
        // series 101.
        assertEquals("9.99-12.79万", text(series, R.id.car_price));
        // the newest year first; its trims with the guide price and the lowest price quoted
        View trim = row(series.findViewById(R.id.type_list), "2024款 1.5L 自动风尚版");
        assertEquals("指导价：11.49万", ((TextView) trim.findViewById(R.id.guid_price)).getText().toString());
        assertEquals("最低参考价：10.57万", ((TextView) trim.findViewById(R.id.lowest_price)).getText().toString());
        trim.findViewById(R.id.type_item).performClick();

        SeriesTypeDealerActivity trimPage = screens.opened(series, SeriesTypeDealerActivity.class);
        // The trim page fills its name only after its request answers, so the test waits on a
        // non-empty name before reading it.
        Waits.until(() -> text(trimPage, R.id.car_name).length() > 0);
        assertEquals("2024款 1.5L 自动风尚版", text(trimPage, R.id.car_name));
        assertEquals("11.49万", text(trimPage, R.id.car_price));
        // the brand's dealers in the city chosen (Shanghai until one is)
        ViewGroup dealers = trimPage.findViewById(R.id.dealer_list);
        assertTrue(shows(dealers, "上海大众徐汇4S店"));
        // The test city has exactly one dealer for this brand, and no other dealer row is added.
        assertEquals(1, dealers.getChildCount());
    }

    @Test
    public void conditionsListTheSeriesThatMeetThemAll() {
        SelectCarActivity select = screens.start(SelectCarActivity.class, null);
        select.findViewById(R.id.by_condition).performClick();
        Waits.until(() -> select.findViewById(R.id.condition_content).getVisibility() == View.VISIBLE);
        ViewGroup conditions = select.findViewById(R.id.conditions);
        // Each condition is chosen by tapping the first view showing its text; both must hold for
        // a series to be listed.
        click(conditions, "SUV");
        click(conditions, "10-15万");
        select.findViewById(R.id.view_results).performClick();

        SelectCarTypeActivity results = screens.opened(select, SelectCarTypeActivity.class);
        tap(results, R.id.car_type_list, "元PLUS", R.id.hotcar_item);
        // Only one series is both an SUV and priced within this range, so the results hold a
        // single row.
        assertEquals(1, rows(results.findViewById(R.id.car_type_list)).size());
        SeriesTypeActivity series = screens.opened(results, SeriesTypeActivity.class);
        assertEquals("403", series.getIntent().getStringExtra("serialId"));
        assertEquals("byCondition", series.getIntent().getStringExtra("searchType"));
    }

    @Test
    public void theSeriesPagesDealersAndNewsByCatalogue() {
        SeriesTypeActivity series = screens.start(SeriesTypeActivity.class, new Intent().putExtra("serialId", "101")
                .putExtra("title", "朗逸"));
        Waits.until(() -> series.findViewById(R.id.price_content).getVisibility() == View.VISIBLE);
        series.findViewById(R.id.series_dealer).performClick();
        Waits.until(() -> row(series.findViewById(R.id.dealer_list), "上海大众徐汇4S店") != null);
        // `start_price` is the dealer's own lowest price for the series, which is not the same as
        // the series' price range.
        assertEquals("9.19万", value(row(series.findViewById(R.id.dealer_list), "上海大众徐汇4S店"), R.id.start_price));
        assertEquals(1, rows(series.findViewById(R.id.dealer_list)).size());

        series.findViewById(R.id.series_news).performClick();
        View news = series.findViewById(R.id.news_list);
        // The series has two news items when no catalogue is chosen.
        Waits.until(() -> rows(news).size() == 2);
        // Passing null works because the handler does not read the view; it opens the news
        // catalogue list.
        series.onRightTextClick(null);
        tap(series, R.id.news_types_list, "投诉", R.id.list_item);
        Waits.until(() -> rows(news).size() == 1);
        assertEquals("朗逸变速箱顿挫投诉增多 厂家回应", value(rows(news).get(0), R.id.title));
        // After the pick, the right-hand button shows the chosen catalogue.
        assertEquals("投诉", text(series, R.id.tvRightBtn));
    }

    @Test
    public void listsThatCouldNotLoadLoadOnTheNextPull() throws IOException {
        SeriesTypeActivity series = screens.start(SeriesTypeActivity.class, new Intent().putExtra("serialId", "101"));
        Waits.until(() -> series.findViewById(R.id.price_content).getVisibility() == View.VISIBLE);
        // The port is kept so the server comes back at the same address, where the open screens
        // send their next requests.
        int port = server.port();
        server.stop();
        SelectCarHistoryActivity history = screens.start(SelectCarHistoryActivity.class, null);
        SelectCarTypeActivity trims = screens.start(SelectCarTypeActivity.class,
                new Intent().putExtra("data", Base64.encodeUTF8("{\"carId\":\"\",\"serialId\":\"101\"}")));
        series.findViewById(R.id.series_dealer).performClick();
        series.findViewById(R.id.series_news).performClick();
        List<PullToRefreshListView> lists = List.of(history.findViewById(R.id.history_list),
                trims.findViewById(R.id.car_type_list), series.findViewById(R.id.news_list), series.findViewById(R.id.dealer_list));
        try { // each first load fails, and its list stops loading
            // The wait ends only when every list has stopped refreshing, which proves that a
            // failed load does not leave a list stuck refreshing.
            Waits.until(() -> lists.stream().noneMatch(PullToRefreshListView::isRefreshing));
        } finally {
            // Restarting in `finally` brings the server back even if the wait times out.
            server.start(port);
        }

        lists.forEach(PullToRefreshListView::setRefreshing);
        // History may be empty after its reload, in which case the empty warning shows in place of
        // the list. The other three lists must each have at least one row.
        Waits.until(() -> (lists.get(0).getVisibility() == View.VISIBLE
                || history.findViewById(R.id.empty_warning).getVisibility() == View.VISIBLE)
                && lists.stream().skip(1).noneMatch(list -> rows(list).isEmpty()));
    }

    /** The trim page, as the series page opens it for one of its trims. */
    private SeriesTypeDealerActivity trimPage(String seriesId, String carId) {
        // These are the extras the series page sends for a trim; `callback` names the screen the
        // trim page was opened from, and the title is left empty.
        Intent intent = new Intent().putExtra("carID", carId).putExtra("seriesId", seriesId).putExtra("title", "")
                .putExtra("callback", SeriesTypeActivity.class.getName());
        SeriesTypeDealerActivity trimPage = screens.start(SeriesTypeDealerActivity.class, intent);
        Waits.until(() -> text(trimPage, R.id.car_name).length() > 0);
        return trimPage;
    }

    static String value(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aTrimsParametersAndAnotherTrimPickedByBrandSeriesAndTrim() throws Exception {
        SeriesTypeDealerActivity trimPage = trimPage("101", "10101");
        trimPage.findViewById(R.id.look_paras).performClick();
        // A controller is kept, and not only the screen, so that a new intent can later be
        // delivered to this same screen.
        ActivityController<CarParasActivity> paras = screens.openedController(trimPage, CarParasActivity.class);
        View list = paras.get().findViewById(R.id.paras_list);
        Waits.until(() -> row(list, "厂商指导价") != null);
        assertEquals("2024款 1.5L 自动风尚版", text(paras.get(), R.id.car_type_label));
        assertEquals("11.49万", value(row(list, "厂商指导价"), R.id.para_value));
        assertEquals("1498", value(row(list, "排量(mL)"), R.id.para_value));
        // The group header is built fresh from the adapter, and the clicks and the selection check
        // both act on that copy.
        View header = ((ExpandableListView) list).getExpandableListAdapter().getGroupView(0, true, null, (ViewGroup) list);
        header.findViewById(R.id.para_choose).performClick(); // 选配
        assertTrue(header.findViewById(R.id.para_choose).isSelected() && !header.findViewById(R.id.para_normal).isSelected());

        // the picker: brand, series, trim; the trim goes back to the one parameters screen (singleTask)
        paras.get().findViewById(R.id.car_type).performClick();
        SelectCarBrandActivity brands = screens.opened(paras.get(), SelectCarBrandActivity.class);
        tap(brands, R.id.brand_list, "本田", R.id.brand_item);
        tap(brands, R.id.series_list, "CR-V", R.id.series_item);
        SelectCarTypeActivity trims = screens.opened(brands, SelectCarTypeActivity.class);
        tap(trims, R.id.car_type_list, "2024款 240TURBO 四驱尊贵版", R.id.hotcar_item);
        Intent picked = shadowOf(trims).getNextStartedActivity();
        // The trim list opens the parameters screen, not a trim page, when the picker was started
        // from it.
        assertEquals(CarParasActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, trims.getPackageManager()
                .getActivityInfo(picked.getComponent(), 0).launchMode);
        // Because the launch mode is `singleTask`, the intent is delivered to the existing
        // parameters screen as a new intent. Its list view is reused, which is why the old `list`
        // reference shows the new trim's price.
        paras.newIntent(picked);
        Waits.until(() -> "24.99万".equals(value(row(list, "厂商指导价"), R.id.para_value)));
        assertEquals("2024款 240TURBO 四驱尊贵版", text(paras.get(), R.id.car_type_label));
    }

    @Test
    public void aTrimsPicturesByKindAndOneOfThemFullScreen() {
        SeriesTypeActivity series = screens.start(SeriesTypeActivity.class, new Intent().putExtra("serialId", "102")
                .putExtra("title", "帕萨特").putExtra("searchType", "bySeries"));
        Waits.until(() -> series.findViewById(R.id.price_content).getVisibility() == View.VISIBLE);
        series.findViewById(R.id.car_img).performClick();
        CarImgsActivity images = screens.opened(series, CarImgsActivity.class);
        ViewGroup box = images.findViewById(R.id.img_box);
        // There are exactly two children here, one for each of the series' two trims.
        Waits.until(() -> box.getChildCount() == 2); // the series' two trims seen from outside
        box.getChildAt(1).performClick();
        CarImgViewerActivity second = screens.opened(images, CarImgViewerActivity.class);
        ViewGroup pages = second.findViewById(R.id.car_img_pager);
        // Tapping the second thumbnail opens the viewer at the second of two pictures. The wait
        // also requires the pager to have created pages.
        Waits.until(() -> "2 / 2".equals(text(second, R.id.page_index)) && pages.getChildCount() > 0);
        for (int i = 0; i < pages.getChildCount(); i++) { // the picture shown and those beside it are loaded
            assertEquals(Boolean.TRUE, pages.getChildAt(i).getTag(R.id.tag_bool));
        }

        // The trim list opens from the right-hand button; picking one trim leaves a single picture
        // in the box.
        images.onRightTextClick(null);
        tap(images, R.id.type_list, "2024款 380TSI 豪华版", R.id.list_item);
        Waits.until(() -> box.getChildCount() == 1);
        images.findViewById(R.id.controller).performClick();
        // The `controller` kind has no picture for this trim, so the empty view shows; the
        // appearance tab then brings the picture back.
        Waits.until(() -> images.findViewById(R.id.empty_car_img).getVisibility() == View.VISIBLE);
        images.findViewById(R.id.appearance).performClick();
        box.getChildAt(0).performClick();

        CarImgViewerActivity viewer = screens.opened(images, CarImgViewerActivity.class);
        Waits.until(() -> "1 / 1".equals(text(viewer, R.id.page_index)));
        ViewGroup pager = viewer.findViewById(R.id.car_img_pager);
        // `tag_str` holds the address the page loads, so its ending identifies which picture is
        // shown.
        assertTrue(pager.getChildAt(0).getTag(R.id.tag_str).toString().endsWith("/img/car/10202-1.jpg"));
    }

    @Test
    public void aSearchWithResultsAndOneWithout() {
        SearchCarActivity search = screens.start(SearchCarActivity.class, null);
        EditText input = search.findViewById(R.id.input);
        input.setText("朗逸");
        // Sending the editor's search action runs the search the way the keyboard's search key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(search, R.id.series_list, "朗逸", R.id.hotcar_item);
        SeriesTypeActivity series = screens.opened(search, SeriesTypeActivity.class);
        assertEquals("101", series.getIntent().getStringExtra("serialId"));
        assertEquals("byKeySearch", series.getIntent().getStringExtra("searchType"));

        input.setText("奔驰");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No series matches this word in the server's data, so the results list ends up empty.
        Waits.until(() -> rows(search.findViewById(R.id.series_list)).isEmpty());
        // back in the box: the words searched, the last first
        input.requestFocus();
        // Focusing the box shows the history panel. The wait needs both words listed before the
        // order is checked.
        Waits.until(() -> search.findViewById(R.id.history_content).getVisibility() == View.VISIBLE
                && rows(search.findViewById(R.id.history_list)).size() >= 2);
        assertEquals("奔驰", value(rows(search.findViewById(R.id.history_list)).get(0), R.id.history_item));
        assertEquals("朗逸", value(rows(search.findViewById(R.id.history_list)).get(1), R.id.history_item));
    }

    @Test
    public void theHistoryListsTheSeriesViewedTheLastFirst() {
        // Opening each series page records it in the viewing history, so series 301 is the last
        // one viewed.
        for (String id : new String[]{"102", "301"}) {
            SeriesTypeActivity series = screens.start(SeriesTypeActivity.class, new Intent().putExtra("serialId", id));
            Waits.until(() -> series.findViewById(R.id.price_content).getVisibility() == View.VISIBLE);
        }
        SelectCarActivity select = screens.start(SelectCarActivity.class, null);
        // The history button is looked up by polling, since it may not exist until the screen's
        // content has loaded.
        Waits.until(() -> select.findViewById(R.id.show_history) != null);
        select.findViewById(R.id.show_history).performClick();
        SelectCarHistoryActivity history = screens.opened(select, SelectCarHistoryActivity.class);
        View list = history.findViewById(R.id.history_list);
        Waits.until(() -> rows(list).size() >= 2);
        assertEquals("思域", value(rows(list).get(0), R.id.car_name));
        assertEquals("帕萨特", value(rows(list).get(1), R.id.car_name));

        // `R.id.delete` taps the row's delete part; the row is gone once the list reloads.
        tap(history, R.id.history_list, "帕萨特", R.id.delete);
        Waits.until(() -> row(list, "帕萨特") == null);
        tap(history, R.id.history_list, "思域", R.id.history_item);
        SeriesTypeActivity again = screens.opened(history, SeriesTypeActivity.class);
        assertEquals("301", again.getIntent().getStringExtra("serialId"));
        // Opening from history passes `byHistory` as the search type, with the series id of the
        // row that was tapped.
        assertEquals("byHistory", again.getIntent().getStringExtra("searchType"));
    }

    @Test
    public void aPullDownAfterAPullUpAtTheHistorysEndStillReloadsIt() {
        SeriesTypeActivity tiguan = screens.start(SeriesTypeActivity.class, new Intent().putExtra("serialId", "103"));
        Waits.until(() -> tiguan.findViewById(R.id.price_content).getVisibility() == View.VISIBLE);
        SelectCarHistoryActivity history = screens.start(SelectCarHistoryActivity.class, null);
        PullToRefreshListView list = history.findViewById(R.id.history_list);
        Waits.until(() -> !rows(list).isEmpty() && "途观L".equals(value(rows(list).get(0), R.id.car_name)));
        // Turning the header flag off makes `setRefreshing` act as a pull-up from the footer,
        // which asks for the next page.
        list.setHeaderRefreshing(false);
        list.setRefreshing(); // pulled up at the end: the last page

        SeriesTypeActivity camry = screens.start(SeriesTypeActivity.class, new Intent().putExtra("serialId", "202"));
        Waits.until(() -> camry.findViewById(R.id.price_content).getVisibility() == View.VISIBLE);
        // pulled down until the list is new (a reload shows the page kept from the one before first)
        Waits.until(() -> {
            // A new pull-down starts only when no load is running, so the loop retries until a
            // reload shows the newly viewed series first.
            if (!list.isRefreshing()) {
                list.setHeaderRefreshing(true);
                list.setRefreshing();
            }
            return "凯美瑞".equals(value(rows(list).get(0), R.id.car_name));
        });
    }

    @Test
    public void aCityChosenOnTheTrimPageListsItsDealers() {
        SeriesTypeDealerActivity trimPage = trimPage("101", "10101");
        // Passing null works because the handler does not read the view; it opens the province
        // picker.
        trimPage.onLocationClick(null);
        Activity provinces = screens.opened(trimPage, ProvinceSelectActivity.class);
        // Beijing is picked first as a province and then as its city, using helpers shared with
        // the ask-price tests. The city and province screens then return their results in turn
        // down to the trim page.
        AskPriceActivityTest.tap(provinces, R.id.listView, "北京市");
        Activity cities = screens.opened(provinces, CitySelectActivity.class);
        AskPriceActivityTest.tap(cities, R.id.recyclerView, "北京市");
        AskPriceActivityTest.returned(cities, provinces);
        AskPriceActivityTest.returned(provinces, trimPage);

        ViewGroup dealers = trimPage.findViewById(R.id.dealer_list);
        Waits.until(() -> shows(dealers, "北京大众亚运村4S店"));
        assertEquals(1, dealers.getChildCount());
        // The chosen city is saved as the location with city id 101, which is why the dealer list
        // switches to Beijing.
        assertEquals("101", MyPrefer.getInstance().getLocation().cityId);
        assertEquals("北京市", text(trimPage, R.id.locationText));
        View back = trimPage.findViewById(R.id.back);
        View city = trimPage.findViewById(R.id.location);
        // The back button and the city label must both be on screen, with the back button laid out
        // to the left of the label without overlapping it.
        assertTrue(back.isShown() && city.isShown() && back.getRight() > 0 && back.getRight() <= city.getLeft());

        // 9.98万 to the price calculator as 99,800 yuan
        SeriesTypeDealerActivity qin = trimPage("401", "40102");
        qin.findViewById(R.id.compute_price).performClick();
        // The calculator's price box shows whole yuan, and for this trim it reads 99800.
        assertEquals("99800", text(screens.opened(qin, ComputePriceResultActivity.class), R.id.car_nakedprice_input_inresult));
    }

    @Test
    public void aTrimWithoutAQuoteOpensThePriceCalculatorAtNoPrice() {
        // The store's model row is edited in place to give this trim no quote; the old price is
        // saved first.
        JsonObject model = server.store.find("models", "catalogid", "10103");
        String price = model.get("price").getAsString();
        model.addProperty("price", "0");
        try {
            SeriesTypeDealerActivity trimPage = trimPage("101", "10103");
            // A price of "0" shows as no quote on the trim page, and the calculator opens at 0.
            assertEquals("暂无报价", text(trimPage, R.id.car_price));
            trimPage.findViewById(R.id.compute_price).performClick();
            assertEquals("0", text(screens.opened(trimPage, ComputePriceResultActivity.class), R.id.car_nakedprice_input_inresult));
        } finally {
            // The old price is put back even if an assert fails.
            model.addProperty("price", price);
        }
    }

    /**
     * Taps the first view that contains the text, ignoring case. If nothing matches,
     * `found.get(0)` throws.
     */
    private static void click(ViewGroup parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
