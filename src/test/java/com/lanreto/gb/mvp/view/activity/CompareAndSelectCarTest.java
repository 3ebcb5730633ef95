/*
 * Covers two flows. In the first, two models are added to the compare list from their detail
 * screens, and the list is checked to keep them and to show each one's guide price. The two are
 * then compared and one is deleted. In the second, a price cell on the car-selection screen must
 * leave only series whose price range meets it. follow() pops the next started Intent, checks that
 * it names the expected screen and builds that screen from it. The helpers read laid-out children
 * only, which is why the window is made tall.
 */
package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.fragment.CarSeriesTypeFragment;
import com.lanreto.gb.utils.CarParamLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CompareAndSelectCarTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Fails with the two class names if another screen was started; it throws if nothing was
     * started at all.
     */
    private static <A extends Activity> A follow(Class<A> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The names the compare list shows, in its order. */
    private static List<String> names(Activity compareList) {
        RecyclerView rows = compareList.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.tvCatalogName));
        }
        return names;
    }

    /** Ticks the rows named and unticks the others. */
    private static void tickOnly(Activity compareList, List<String> names) {
        RecyclerView rows = compareList.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            ((CheckBox) row.findViewById(R.id.cbSelect)).setChecked(names.contains(text(row, R.id.tvCatalogName)));
        }
    }

    /** The price of each series row a list shows (its load-more row has none). */
    private static List<String> prices(RecyclerView list) {
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView price = list.getChildAt(i).findViewById(R.id.priceText);
            // The load-more row has no priceText, so findViewById returns null and that row is
            // skipped.
            if (price != null) {
                prices.add(price.getText().toString());
            }
        }
        return prices;
    }

    @Test
    public void twoModelsAddedFromTheirDetailAreKeptComparedAndOneRemoved() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        CarSeriesMainActivity.start(opener, "101");
        CarSeriesMainActivity series = follow(CarSeriesMainActivity.class);
        // The series screen adds its fragments after setup, so the lookup waits until there are
        // some.
        Waits.until(() -> !series.getSupportFragmentManager().getFragments().isEmpty());
        // The model list is found by fragment type rather than by index in the fragment manager.
        RecyclerView models = series.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarSeriesTypeFragment).findFirst().get()
                .requireView().findViewById(R.id.recyclerView);
        Waits.until(() -> models.getChildCount() == 3);

        List<String> added = new ArrayList<>();
        List<String> guides = new ArrayList<>();
        // Keeps the last detail screen opened, so the compare entry below is reached from the
        // second model's detail.
        CarTypeDetailActivity detail = null;
        for (int row = 0; row < 2; row++) {
            String name = text(models.getChildAt(row), R.id.tvModelName);
            models.getChildAt(row).performClick();
            detail = follow(CarTypeDetailActivity.class);
            RecyclerView card = detail.findViewById(R.id.recyclerView);
            // The first row must show this model's name, and a second row (the seller price) must
            // exist, before the checks read them.
            Waits.until(() -> card.getChildCount() > 1 && name.equals(text(card.getChildAt(0), R.id.modelName)));
            // the sellers of the brand quote their price under the card
            assertTrue(text(card.getChildAt(1), R.id.tvSeriesPrice).endsWith("万"));
            card.getChildAt(0).findViewById(R.id.addCompareButton).performClick();
            // The button's label changes once the add has gone through.
            Waits.until(() -> "已添加".equals(text(card.getChildAt(0), R.id.addCompareButton)));
            added.add(name);
            // The detail writes the label with an ASCII colon, while the compare list uses a
            // full-width one. Only the price is kept here, and the check below adds the other
            // label back on.
            guides.add(text(card.getChildAt(0), R.id.guidePrice).replace("指导价:", ""));
        }

        detail.findViewById(R.id.rlCompare).performClick();
        CarCompareAddActivity list = follow(CarCompareAddActivity.class);
        Waits.until(() -> names(list).containsAll(added));
        // Finishing and reopening the list shows the added models are still there for a fresh
        // screen.
        list.finish();
        detail.findViewById(R.id.rlCompare).performClick();
        CarCompareAddActivity again = follow(CarCompareAddActivity.class);
        Waits.until(() -> names(again).containsAll(added));
        // each shows the 指导价 that its detail page shows
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // indexOf returns -1 for rows this test did not add, and those rows are skipped.
            int model = added.indexOf(text(rows.getChildAt(i), R.id.tvCatalogName));
            if (model >= 0) {
                assertEquals("指导价：" + guides.get(model), text(rows.getChildAt(i), R.id.tvGuidePrice));
            }
        }

        // the compare screen names the parameters from the labels the app loads at start
        Waits.until(() -> !CarParamLoader.paramLabels.isEmpty());
        tickOnly(again, added);
        again.findViewById(R.id.btnCompare).performClick();
        CarTypeCompareActivity compare = follow(CarTypeCompareActivity.class);
        // The header list is only found once the compare screen has inflated it.
        Waits.until(() -> compare.findViewById(R.id.rvCompareHeader) != null);
        RecyclerView header = compare.findViewById(R.id.rvCompareHeader);
        Waits.until(() -> header.getChildCount() == 2);
        assertTrue(added.contains(text(header.getChildAt(0), R.id.tv_type_name)));
        assertTrue(added.contains(text(header.getChildAt(1), R.id.tv_type_name)));

        // Only the first added model stays ticked, so the delete must remove just that one and
        // keep the other.
        tickOnly(again, added.subList(0, 1));
        again.findViewById(R.id.btnDelete).performClick();
        Waits.until(() -> !names(again).contains(added.get(0)));
        assertTrue(names(again).contains(added.get(1)));
        assertFalse(names(again).contains(added.get(0)));
    }

    @Test
    public void aPriceRangeLeavesOnlyTheSeriesInIt() {
        // SelectCarActivity is reached through Companion, the way its static start is exposed.
        SelectCarActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get());
        SelectCarActivity select = follow(SelectCarActivity.class);
        RecyclerView found = select.findViewById(R.id.rvSeries);
        // the ten series on sale, and the list's load-more row
        Waits.until(() -> found.getAdapter().getItemCount() == 11);

        RecyclerView grid = select.findViewById(R.id.rvPrice);
        // The third cell of the price grid is the 10 to 15 range tapped next.
        assertEquals("10-15万", text(grid.getChildAt(2), R.id.dropDownItem));
        grid.getChildAt(2).findViewById(R.id.dropDownItem).performClick();
        Waits.until(() -> found.getAdapter().getItemCount() < 11);
        // Every item except the load-more row is a series with a price.
        assertEquals(found.getAdapter().getItemCount() - 1, prices(found).size());
        assertFalse(prices(found).isEmpty());
        for (String price : prices(found)) {
            // a guide price range written "low-high万" that meets 10 to 15
            String[] range = price.replace("万", "").split("-");
            assertTrue(price, Double.parseDouble(range[1]) >= 10 && Double.parseDouble(range[0]) < 15);
        }
    }
}
