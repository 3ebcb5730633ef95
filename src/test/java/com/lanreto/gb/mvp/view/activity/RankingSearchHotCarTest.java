/*
 * Opens the ranking, hot car type and search screens from a bare activity through each screen's
 * own start method, checking the lists each one loads from the test server. On the ranking screen,
 * a price-drop tag and then a city picked through the province screen narrow the price-drop list.
 * The hot car screen must draw its back arrow and list the hottest series first, and search must
 * show a found series or the empty row. open() takes the started Intent from that activity's own
 * queue, and rowText() forces a layout so any position up to the laid-out height can be read.
 */
package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo;
import com.lanreto.gb.mvp.view.adapter.wrap.EmptyWrapperAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import replacement.TestServer;
import replacement.Waits;

/** The home page's ranking, hot car and search entries, started as HomeFragment starts them. */
@RunWith(RobolectricTestRunner.class)
public class RankingSearchHotCarTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Starts a screen the way the home page does and returns it once created and shown. */
    private static <T extends Activity> T open(Class<T> screen, Consumer<Activity> starter) {
        // The bare activity stands in as the home page, and each screen's start method is called
        // from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(home);
        // The Intent is popped from the opener's queue, so a starter that starts nothing gives
        // null here and the build fails.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of the view with the id in the list's row at the position. */
    private static String rowText(RecyclerView list, int position, int id) {
        // A zero measure spec is UNSPECIFIED. The fixed 1000x5000 layout then binds holders for
        // the rows, because findViewHolderForAdapterPosition returns null for a row that is not
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void rankingsShowSalesAndPriceDropsByTagAndByTheCityChosen() {
        CarRankingActivity ranking = open(CarRankingActivity.class, home -> CarRankingActivity.start(home, 0));
        RecyclerView sales = ranking.findViewById(R.id.rankRecyclerView);
        RecyclerView drops = ranking.findViewById(R.id.recyclerView);
        // Both lists load on their own, so the wait covers the sales list's ten rows and the
        // price-drop list's five together.
        Waits.until(() -> sales.getAdapter().getItemCount() == 10 && drops.getAdapter().getItemCount() == 5);
        assertEquals("秦PLUS", rowText(sales, 0, R.id.tv_name));
        assertEquals("月销量41200", rowText(sales, 0, R.id.tv_sale));

        ((ViewPager) ranking.findViewById(R.id.mViewpager)).setCurrentItem(1);
        FlexboxLayout tags = ranking.findViewById(R.id.flexboxLayout);
        assertEquals(4, tags.getChildCount());
        tags.getChildAt(2).performClick();
        // The tag filter applies at once: the count is checked without a wait.
        assertEquals(1, drops.getAdapter().getItemCount());
        assertEquals("途观L", rowText(drops, 0, R.id.tv_name));

        ArrayList<View> found = new ArrayList<>();
        // The city entry is found by the text it shows in the top bar.
        ranking.findViewById(R.id.mQMUITopBar).findViewsWithText(found, "上海", View.FIND_VIEWS_WITH_TEXT);
        View city = found.get(0);
        city.performClick();
        Intent choose = shadowOf(ranking).getNextStartedActivity();
        assertEquals(ProvinceSelectActivity.class.getName(), choose.getComponent().getClassName());
        ProvinceCityInfo.ProvinceCity hangzhou = new ProvinceCityInfo.ProvinceCity();
        hangzhou.setName("杭州市");
        // The chosen city comes back under "city_info". The bar shows its name without the
        // trailing 市, and the price-drop list reloads for the new city to two rows.
        shadowOf(ranking).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("city_info", hangzhou));
        Waits.until(() -> drops.getAdapter().getItemCount() == 2);
        assertEquals("杭州", ((TextView) city).getText().toString());
        assertEquals("凯美瑞", rowText(drops, 0, R.id.tv_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotCarTypesShowTheHottestSeriesFirstAndOpenTheSeriesPage() {
        HotCarTypeActivity hot = open(HotCarTypeActivity.class, home -> HotCarTypeActivity.Companion.start(home));
        // the top bar's back arrow shows: drawn on the white bar, it leaves dark pixels
        View back = hot.findViewById(R.id.qmui_topbar_item_left_back);
        // The bitmap takes the back button's laid-out size, so that button must have a non-zero
        // width and height.
        Bitmap drawn = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.WHITE);
        back.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // On the white ground, any pixel with luminance below 0.5 shows the arrow was drawn in a
        // dark colour.
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> Color.luminance(pixel) < 0.5f));

        RecyclerView list = hot.findViewById(R.id.recyclerView);
        Waits.until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("秦PLUS", rowText(list, 0, R.id.catalogNameText));
        assertEquals("7.98-9.98万", rowText(list, 0, R.id.priceText));
        // A row's click opens the series page for that series.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CarSeriesMainActivity.class.getName(),
                shadowOf(hot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsTheSeriesFoundOrTheEmptyRow() {
        SearchActivity search = open(SearchActivity.class, home -> SearchActivity.Companion.start(home));
        EditText input = search.findViewById(R.id.edtSearch);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        input.setText("思域");
        // The IME search action triggers the search; only typing the text does not.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("思域", rowText(list, 0, R.id.catalogNameText));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CarSeriesMainActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        input.setText("没有这个车");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With nothing found, the adapter's first item is the empty row's view type, not a series
        // row.
        Waits.until(() -> list.getAdapter().getItemViewType(0) == EmptyWrapperAdapter.TYPE_EMPTY);
    }
}
