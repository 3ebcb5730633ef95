/*
 * Drives the shop screens end to end against the test server, inside Robolectric. A ShopFragment
 * is hosted in a bare FragmentActivity, where it loads its car list and banner. A tapped car opens
 * CarShopDetailActivity, where the price, the parameters tab, the payment plan and the call,
 * inquiry and QR-code actions are checked. A seller stored in SPUtils then opens
 * CarSeriesShopActivity, and one of its models opens CarTypeShopMainActivity. Each new screen is
 * built from the Intent the previous click fired, so every click that starts a screen must be
 * matched by exactly one started() call.
 */
package com.lanreto.gb.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lanreto.gb.PrefKeys;
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.AskPriceActivity;
import com.lanreto.gb.mvp.view.activity.CarSeriesShopActivity;
import com.lanreto.gb.mvp.view.activity.CarShopDetailActivity;
import com.lanreto.gb.mvp.view.activity.CarTypeShopMainActivity;
import com.lanreto.gb.mvp.view.fragment.ShopFragment;

import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import replacement.TestServer;
import replacement.Waits;

/**
 * The fixed 360x800dp window gives the lists real room to lay out, so getChildAt and
 * findViewHolderForAdapterPosition find bound rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShopTest {

    /**
     * Runs once for the class, so both tests share one server and its data.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Pops the next Intent from the application's started-activity queue. It returns null when
     * nothing was started, so the buildActivity or getDataString call that follows would then
     * fail.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Casts whatever view has the id to TextView, so the id must name a TextView (or subclass)
     * inside the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theShopPageListsTheCitysCarsAndACarOpensItsPriceAndPaymentPlan() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment shop = new ShopFragment();
        // commitNow attaches the fragment synchronously, so requireView can be called on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        // The fragment's root view is itself the list; child 0 of that list holds the banner
        // pager.
        RecyclerView cars = (RecyclerView) shop.requireView();
        // The banner is only read once the list holds its five items.
        Waits.until(() -> cars.getAdapter().getItemCount() == 5);
        UltraViewPager ads = cars.getChildAt(0).findViewById(R.id.bannerPager);
        Waits.until(() -> ads.getAdapter().getCount() == 2);
        // the first tab has the city's hot-sale cars
        RecyclerView hot = shop.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        Waits.until(() -> hot.getChildCount() == 2);
        assertEquals("2024款 1.5L 先锋版", text(hot.getChildAt(1), R.id.catalogNameText));
        // Adapter position 1 is the first car row below the banner. Scrolling makes sure a holder
        // is bound for it before it is read.
        cars.scrollToPosition(1);
        Waits.until(() -> cars.findViewHolderForAdapterPosition(1) != null);
        View first = cars.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2024款 1.5L 自动风尚版", text(first, R.id.tvCatalogName));

        first.performClick();
        // The click's Intent is what carries the chosen car into the detail screen.
        CarShopDetailActivity detail = Robolectric.buildActivity(CarShopDetailActivity.class, started()).setup().get();
        View page = detail.getWindow().getDecorView();
        // Waiting on the current price shows the detail has loaded, so the guide price can then be
        // read without another wait.
        Waits.until(() -> "10.29万".equals(text(page, R.id.tv_car_now_price)));
        assertEquals("11.49万", text(page, R.id.tv_car_guide_price));
        // the parameters tab gets the same detail
        RecyclerView params = detail.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.recyclerView);
        Waits.until(() -> params.getChildCount() > 1);
        assertEquals("基本参数", text(params.getChildAt(1), R.id.groupHeaderText));
        assertEquals("2024款 1.5L 自动风尚版", text(params.getChildAt(1), R.id.paramValueText));
        page.findViewById(R.id.btn_right).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_select_price).getVisibility());
        // The plan row is read through text(), so it must be a TextView, whatever its id suggests.
        assertEquals("方案  首付 0  月供  3158  x36期", text(page, R.id.ll_select_price));
        page.findViewById(R.id.ll_call_phone).performClick();
        // The call action starts an Intent whose data is a tel: URI carrying the seller's number.
        assertEquals("tel:13900000001", started().getDataString());
        page.findViewById(R.id.btn_ask_price).performClick();
        assertEquals(AskPriceActivity.class.getName(), started().getComponent().getClassName());
        page.findViewById(R.id.ll_wx_code).performClick();
        // The QR-code action opens a popup window rather than a new screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aCarsSellerOpensTheSellersShopWithItsModelsByBrandAndAModelOpensItsParameters() {
        // the seller of the car above, kept as the seller lists keep the one they open
        SPUtils.getInstance().put(PrefKeys.SELL_INFO, "{\"saler_id\":\"1\",\"saler_name\":\"王磊\",\"saler_com_name\":\"上海大众徐汇4S店\"}");
        CarSeriesShopActivity.start(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "1");
        CarSeriesShopActivity shop = Robolectric.buildActivity(CarSeriesShopActivity.class, started()).setup().get();
        Waits.until(() -> "王磊".equals(text(shop.getWindow().getDecorView(), R.id.tvSellerName)));
        RecyclerView models = shop.findViewById(R.id.recyclerView);
        Waits.until(() -> models.getChildCount() > 0);
        // Seven models in the seller's list; the first row is the same model the first test
        // opened.
        assertEquals(7, models.getAdapter().getItemCount());
        assertEquals("2024款 1.5L 自动风尚版", text(models.getChildAt(0), R.id.catalogNameText));
        models.getChildAt(0).performClick();
        CarTypeShopMainActivity model = Robolectric.buildActivity(CarTypeShopMainActivity.class, started()).setup().get();
        RecyclerView params = model.findViewById(R.id.recyclerView);
        Waits.until(() -> params.getChildCount() > 1);
        assertEquals("车型名称", text(params.getChildAt(1), R.id.paramNameText));
        assertEquals("2024款 1.5L 自动风尚版", text(params.getChildAt(1), R.id.paramValueText));
        // The model screen still shows the stored seller.
        assertEquals("王磊", text(model.getWindow().getDecorView(), R.id.tvSellerName));
    }
}
