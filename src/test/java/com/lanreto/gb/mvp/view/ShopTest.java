package com.lanreto.gb.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lanreto.gb.PrefKeys;
import com.lanreto.gb.R;
import com.lanreto.gb.ViewIds;
import com.lanreto.gb.mvp.view.activity.CarSeriesShopActivity;
import com.lanreto.gb.mvp.view.activity.CarTypeShopMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aSellersShopListsTheSellersModelsByBrandAndAModelOpensItsParameters() {
        SPUtils.getInstance().put(PrefKeys.SELL_INFO, "{\"saler_id\":\"3\",\"saler_name\":\"刘洋\",\"saler_com_name\":\"北京大众亚运村4S店\"}");
        CarSeriesShopActivity.start(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "3");
        CarSeriesShopActivity shop = Robolectric.buildActivity(CarSeriesShopActivity.class, started()).setup().get();
        Waits.until(() -> "刘洋".equals(text(shop.getWindow().getDecorView(), ViewIds.Id.tvSellerName)));
        RecyclerView models = shop.findViewById(R.id.recyclerView);
        Waits.until(() -> models.getChildCount() > 0);
        assertEquals(7, models.getAdapter().getItemCount());
        assertEquals("2024款 1.5L 自动风尚版", text(models.getChildAt(0), ViewIds.catalogNameText));
        models.getChildAt(0).performClick();
        CarTypeShopMainActivity model = Robolectric.buildActivity(CarTypeShopMainActivity.class, started()).setup().get();
        RecyclerView params = model.findViewById(R.id.recyclerView);
        Waits.until(() -> params.getChildCount() > 1);
        assertEquals("车型名称", text(params.getChildAt(1), ViewIds.paramNameText));
        assertEquals("2024款 1.5L 自动风尚版", text(params.getChildAt(1), ViewIds.paramValueText));
        assertEquals("刘洋", text(model.getWindow().getDecorView(), ViewIds.Id.tvSellerName));
    }
}
