/*
 * Checks the inquiry screen by picking brand, series and model through three chained picker
 * screens, and province and city through two more. Each picker's result is handed back by hand
 * with returned(), innermost first, and the submitted inquiry is then read from the server's
 * store. tap() and row() find a row by its text in either a ListView or a RecyclerView. They build
 * each row straight from the adapter rather than reading laid-out children, so rows that are not
 * on screen are found too. The Screens rule starts the first screen and gives back each screen
 * opened from another.
 */
package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;
import com.lanreto.gb.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class AskPriceActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Static so that every test can read server.store, which keeps rows across the whole class.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** Hands the result a picker finished with back to the screen that opened it. */
    public static void returned(Activity child, Activity to) {
        // A picker that has not called finish has set no final result yet, so handing one back
        // before that would deliver a stale or empty result.
        assertTrue(child.isFinishing());
        // The child's launching Intent is passed as the request, so the opener matches the result
        // to the call it made.
        shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** Waits for the row showing the text and taps it (list rows are made and bound by the screen's adapter). */
    public static void tap(Activity activity, int listId, String text) {
        View list = activity.findViewById(listId);
        // The rows load from the server, so tap waits until a matching row exists and then looks
        // up its position again.
        Waits.until(() -> row(list, text) >= 0);
        int position = row(list, text);
        if (list instanceof ListView) {
            ListAdapter adapter = ((ListView) list).getAdapter();
            ((ListView) list).performItemClick(adapter.getView(position, null, (ListView) list), position, position);
        } else {
            // The RecyclerView path clicks a freshly bound holder, so click listeners set during
            // binding fire even for rows that are not laid out.
            bound((RecyclerView) list, position).performClick();
        }
    }

    private static int row(View list, String text) {
        // Counts come from the adapter, not from the children, so the scan covers every row.
        int count = list instanceof ListView ? ((ListView) list).getAdapter().getCount()
                : ((RecyclerView) list).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = list instanceof ListView ? ((ListView) list).getAdapter().getView(i, null, (ListView) list)
                    : bound((RecyclerView) list, i);
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the search text, ignoring
            // case. The first row that contains it wins, even if another row's text is a longer
            // name that also contains it.
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return i;
            }
        }
        // -1 means no row matched yet, which keeps tap's wait going.
        return -1;
    }

    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is created and bound on every call; it is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Sets only the series id, model id and name on the entity; every other field is left at its
     * default.
     */
    private static CarModelEntity model(String seriesId, String modelId, String name) {
        CarModelEntity model = new CarModelEntity();
        model.fatherid = seriesId;
        model.catalogid = modelId;
        model.catalogname = name;
        return model;
    }

    @Test
    public void anInquiryForAModelAndCityPickedThroughThePickersIsHeldByTheServer() {
        AskPriceActivity ask = screens.start(AskPriceActivity.class, null);
        ask.findViewById(R.id.layoutChoseBrand).performClick();
        CarBrandActivity brands = screens.opened(ask, CarBrandActivity.class);
        tap(brands, R.id.listView, "大众");
        CarSeriesActivity series = screens.opened(brands, CarSeriesActivity.class);
        tap(series, R.id.recyclerView, "帕萨特");
        CarModelActivity models = screens.opened(series, CarModelActivity.class);
        tap(models, R.id.recyclerView, "2024款 380TSI 豪华版");
        // Each picker is expected to be finishing only once its child's result has reached it, so
        // the results go back from the innermost picker outward.
        returned(models, series);
        returned(series, brands);
        returned(brands, ask);
        assertEquals("2024款 380TSI 豪华版", ((TextView) ask.findViewById(R.id.tvBrand)).getText().toString());

        ask.findViewById(R.id.layoutChoseCity).performClick();
        ProvinceSelectActivity provinces = screens.opened(ask, ProvinceSelectActivity.class);
        tap(provinces, R.id.listView, "广东省");
        CitySelectActivity cities = screens.opened(provinces, CitySelectActivity.class);
        tap(cities, R.id.recyclerView, "深圳市");
        returned(cities, provinces);
        returned(provinces, ask);
        assertEquals("深圳市", ((TextView) ask.findViewById(R.id.tvCity)).getText().toString());

        ((EditText) ask.findViewById(R.id.etName)).setText("王先生");
        ((EditText) ask.findViewById(R.id.etPhone)).setText("13800001111");
        ask.findViewById(R.id.btnSubmit).performClick();
        // A successful submit finishes the screen, which is what the wait relies on.
        Waits.until(ask::isFinishing);
        assertEquals("询价成功，经销商会尽快与您联系", ShadowToast.getTextOfLatestToast());
        // The store is shared across tests, so rows are filtered by this test's phone and exactly
        // one must match.
        List<JsonObject> held = server.store.rows("inquiries", r -> r.get("phone").getAsString().equals("13800001111"));
        assertEquals(1, held.size());
        // The ids are those the server holds for the series and model picked by name.
        assertEquals("102", held.get(0).get("seriesId").getAsString());
        assertEquals("10202", held.get(0).get("modelId").getAsString());
        assertEquals("王先生", held.get(0).get("name").getAsString());
        assertEquals("广东省", held.get(0).get("prov").getAsString());
        assertEquals("深圳市", held.get(0).get("city").getAsString());
    }

    @Test
    public void backFromTheModelListLeavesTheSeriesListOpen() {
        AskPriceActivity ask = screens.start(AskPriceActivity.class, null);
        ask.findViewById(R.id.layoutChoseBrand).performClick();
        CarBrandActivity brands = screens.opened(ask, CarBrandActivity.class);
        tap(brands, R.id.listView, "大众");
        CarSeriesActivity series = screens.opened(brands, CarSeriesActivity.class);
        tap(series, R.id.recyclerView, "帕萨特");
        CarModelActivity models = screens.opened(series, CarModelActivity.class);
        // Going back without picking must return to the series list, and that list must stay open.
        models.onBackPressed();
        returned(models, series);
        assertFalse(series.isFinishing());
    }

    @Test
    public void anInquiryWithoutANameOrPhoneIsRefusedBeforeItIsSent() {
        // The model is posted on RxBus before the screen starts, so the refusals below come from
        // the missing name or phone and not from a missing model.
        RxBus.INSTANCE.postSignal(model("101", "10101", "2024款 1.5L 自动风尚版"));
        AskPriceActivity ask = screens.start(AskPriceActivity.class, null);
        // The row count is taken before the submits, so the final check shows that neither refused
        // submit reached the server.
        int held = server.store.rows("inquiries").size();
        ((EditText) ask.findViewById(R.id.etPhone)).setText("13800002222");
        ask.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.etName)).setText("王先生");
        ((EditText) ask.findViewById(R.id.etPhone)).setText(" ");
        ask.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        assertEquals(held, server.store.rows("inquiries").size());
        assertFalse(ask.isFinishing());
    }
}
