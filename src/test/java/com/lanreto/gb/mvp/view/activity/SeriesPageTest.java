/*
 * Drives the car series screens under Robolectric against a test server started once for the
 * class, and checks both what each screen shows and what the server stores. Screens are opened
 * through open, which records their controllers so that closeScreens can tear them down after each
 * test. follow turns the intent a screen last started into the next opened screen, so each
 * navigation step is both checked and taken. openSeries is the usual entry point: it reaches
 * series 101 from a plain opener and waits for its name. Waits.until polls until asynchronous
 * answers have landed.
 */
package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.CarModelRepository;
import app.api.ComplaintApi;
import app.api.UserApi;

import com.lanreto.gb.R;
import com.lanreto.gb.UserManager;
import com.lanreto.gb.mvp.model.entity.LoginUserInfo;
import com.lanreto.gb.mvp.view.fragment.CarSeriesImageFragment;
import com.lanreto.gb.mvp.view.fragment.CarSeriesNewsFragment;
import com.lanreto.gb.mvp.view.fragment.CarSeriesReviewFragment;
import com.lanreto.gb.mvp.view.fragment.CarSeriesTypeFragment;
import com.lanreto.gb.utils.CarParamLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.Store;
import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class SeriesPageTest {

    /**
     * Shared by every test in the class, set once in startServer and read where a test checks the
     * store's rows or the codes it has sent.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** The screens a test opened, closed after it so that none still listens on the event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walks backwards so that a screen opened from another is torn down before its opener, the
        // reverse of the order they were set up in.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup runs create, start and resume at once, so the returned activity already has its
        // views laid out.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded before returning, so closeScreens still destroys the screen if the test fails
        // right after.
        opened.add(controller);
        return controller.get();
    }

    /** The screen that opens another, as a list of series or models does. */
    private Activity opener() {
        // A bare Activity with no intent, used only as the context that static start methods
        // launch from; follow then reads back what it started.
        return open(Activity.class, null);
    }

    /** Opens series 101 (朗逸) as the lists and the brand's series list do, and waits for the server's answer. */
    private CarSeriesMainActivity openSeries() {
        Activity opener = opener();
        CarSeriesMainActivity.start(opener, "101");
        CarSeriesMainActivity page = follow(opener, CarSeriesMainActivity.class);
        // The name arrives from the server asynchronously, so waiting for it makes later checks
        // see a loaded page rather than the layout's defaults.
        Waits.until(() -> "朗逸".contentEquals(text(page, R.id.tvCatalogName)));
        return page;
    }

    /** The title of a list's first row, null while it shows none (or its empty row). */
    private static String firstTitle(RecyclerView list) {
        // Gives null when the list has no rows yet or its first row has no tvTitle view, so a wait
        // that compares with equals keeps polling instead of failing.
        TextView title = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.tvTitle);
        return title == null ? null : title.getText().toString();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private <A extends Activity> A follow(Activity from, Class<A> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Compares class names because the intent carries a ComponentName, not the Class itself.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private static RecyclerView list(Activity activity, Class<? extends Fragment> page, int id) {
        // Searches only the fragments added directly to the support manager, and the first
        // instance of the class wins; an AssertionError names the class when none is attached.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void theSeriesPageShowsTheServersSeriesAndItsModels() {
        CarSeriesMainActivity page = openSeries();
        // Read without waiting, so it relies on the price being set no later than the series name
        // that openSeries waited for.
        assertEquals("指导价：9.99-12.79万", text(page, R.id.tvGuidePrice).toString());
        RecyclerView models = list(page, CarSeriesTypeFragment.class, R.id.recyclerView);
        // The models list loads separately from the header; this series is expected to have three
        // rows.
        Waits.until(() -> models.getChildCount() == 3);
        TextView header = models.getChildAt(0).findViewById(R.id.tvHeader);
        assertEquals("1.5L", header.getText().toString());
        assertEquals(View.VISIBLE, header.getVisibility());

        // the owners' complaints of the series and, a page further, its news
        ((ViewPager) page.findViewById(R.id.mViewpager)).setCurrentItem(2);
        // Both fragments are looked up after the switch to page 2, which the test relies on to
        // have created the review and news pages.
        RecyclerView reviews = list(page, CarSeriesReviewFragment.class, R.id.recyclerView);
        RecyclerView news = list(page, CarSeriesNewsFragment.class, R.id.recyclerView);
        // The expected title is fetched from the API itself, as the first complaint on page 1 for
        // series 101, so the test follows whatever order the server returns.
        String newest = ComplaintApi.INSTANCE.getComplainList("101", 1).blockingFirst().getData().getTousuList().get(0).getTitle();
        // Polls until both lists have loaded; while either is empty, firstTitle's null keeps the
        // condition false.
        Waits.until(() -> newest.equals(firstTitle(reviews)) && "2024款朗逸正式上市 售价9.99万起".equals(firstTitle(news)));
    }

    @Test
    public void collectingTheSeriesTogglesAndReadsBack() {
        // Logs in through the API rather than the login screen, exchanging the code the server
        // recorded for this number for the user info.
        UserApi.INSTANCE.sendVerifyCode("13977770001").blockingFirst();
        LoginUserInfo user = UserApi.INSTANCE.loginByCode("13977770001", server.store.sentCodes.get("13977770001")).blockingFirst().getData();
        // Saved before the series opens, so the page sees a logged-in user when it reads the
        // collect state.
        UserManager.saveUserInfo(user);
        CarSeriesMainActivity page = openSeries();
        assertEquals("收藏", text(page, R.id.tvCollect).toString());
        page.findViewById(R.id.tvCollect).performClick();
        Waits.until(() -> "已收藏".contentEquals(text(page, R.id.tvCollect)));
        // After the first click the server holds exactly one collects row for this user.
        assertEquals(1, server.store.rows("collects", c -> Store.str(c, "userId").equals(user.getId())).size());
        page.findViewById(R.id.tvCollect).performClick();
        Waits.until(() -> "收藏".contentEquals(text(page, R.id.tvCollect)));
    }

    @Test
    public void aModelAddedToCompareRaisesTheBadge() {
        CarSeriesMainActivity page = openSeries();
        RecyclerView models = list(page, CarSeriesTypeFragment.class, R.id.recyclerView);
        Waits.until(() -> models.getChildCount() == 3);
        // the compare list is the app's database, which other screens' tests may have filled
        int before = CarModelRepository.INSTANCE.getCount().blockingFirst();
        Waits.until(() -> badge(page) == before);
        int row = 0;
        // Skips rows already added, moving forward until a row's button reads 对比.
        while (!"对比".contentEquals(((TextView) models.getChildAt(row).findViewById(R.id.tvAddCompare)).getText())) {
            row++;
        }
        models.getChildAt(row).findViewById(R.id.tvAddCompare).performClick();
        Waits.until(() -> badge(page) == before + 1);
        assertEquals("已添加", ((TextView) models.getChildAt(row).findViewById(R.id.tvAddCompare)).getText().toString());
    }

    private static int badge(Activity page) {
        TextView count = page.findViewById(R.id.tvCompareCount);
        // A GONE badge counts as zero; otherwise its text is parsed, so visible text "3" gives 3.
        return count.getVisibility() == View.GONE ? 0 : Integer.parseInt(count.getText().toString());
    }

    @Test
    public void theGalleryFiltersByCarType() {
        CarSeriesMainActivity page = openSeries();
        page.findViewById(R.id.btnImageCount).performClick();
        CarSeriesImageActivity gallery = follow(page, CarSeriesImageActivity.class);
        RecyclerView byName = list(gallery, CarSeriesImageFragment.class, R.id.rv_car_series_image);
        // Waits on the adapter's item count rather than on laid-out rows, since only the data
        // matters: three images before filtering.
        Waits.until(() -> byName.getAdapter().getItemCount() == 3);

        ArrayList<View> title = new ArrayList<>();
        gallery.getWindow().getDecorView().findViewsWithText(title, "全部车型", View.FIND_VIEWS_WITH_TEXT);
        title.get(0).performClick();
        // The gallery starts the type chooser for a result; the shadow returns that intent along
        // with its request code.
        ShadowActivity.IntentForResult choose = shadowOf(gallery).getNextStartedActivityForResult();
        ImageCarTypeActivity types = open(ImageCarTypeActivity.class, choose.intent);
        ListView typeList = types.findViewById(R.id.lvCarType);
        assertEquals("2024款 1.5L 自动风尚版", typeList.getAdapter().getItem(2));
        shadowOf(typeList).performItemClick(2);
        // Hands the chooser's result code and intent back to the gallery by hand, because the two
        // test-built activities share no real task stack.
        shadowOf(gallery).receiveResult(choose.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        Waits.until(() -> byName.getChildCount() == 1);
        TextView name = byName.getChildAt(0).findViewById(R.id.tv_car_name);
        assertEquals("2024款 1.5L 自动风尚版", name.getText().toString());
    }

    @Test
    public void parametersCompareTwoModels() {
        // Waits until CarParamLoader has parameter labels, so the compare screen opens with them
        // already present.
        Waits.until(() -> !CarParamLoader.paramLabels.isEmpty());
        Activity opener = opener();
        // Model ids are passed as one comma-separated string with a trailing comma; the header is
        // expected to show two models.
        CarTypeCompareActivity.start(opener, "10101,20101,");
        CarTypeCompareActivity compare = follow(opener, CarTypeCompareActivity.class);
        // The header list may appear only after setup, so the test waits for it before keeping a
        // reference.
        Waits.until(() -> compare.findViewById(R.id.rvCompareHeader) != null);
        RecyclerView header = compare.findViewById(R.id.rvCompareHeader);
        RecyclerView params = compare.findViewById(R.id.rvCompareParam);
        Waits.until(() -> header.getChildCount() == 2);
        assertEquals("2024款 1.5L 自动风尚版", ((TextView) header.getChildAt(0).findViewById(R.id.tv_type_name)).getText().toString());
        // Counted before the hide-same box is ticked; ticking it must drop at least one row, so
        // the two models must share some values.
        int all = params.getAdapter().getItemCount();
        compare.findViewById(R.id.cbHideSame).performClick();
        assertTrue(params.getAdapter().getItemCount() < all);
    }

    @Test
    public void groupBuyRefusesAMalformedPhoneAndStoresAValidOne() {
        CarSeriesMainActivity page = openSeries();
        page.findViewById(R.id.rlGroupBuy).performClick();
        CarSeriesGroupBuyActivity groupBuy = follow(page, CarSeriesGroupBuyActivity.class);
        assertEquals("朗逸", text(groupBuy, R.id.tvCarName).toString());

        ((EditText) groupBuy.findViewById(R.id.etName)).setText("王先生");
        ((EditText) groupBuy.findViewById(R.id.etPhone)).setText("1391234");
        groupBuy.findViewById(R.id.btnSubmit).performClick();
        // A seven-digit phone is refused with this toast, read from Robolectric's record of the
        // latest one shown.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

        ((EditText) groupBuy.findViewById(R.id.etPhone)).setText("13966660001");
        groupBuy.findViewById(R.id.btnSubmit).performClick();
        // A valid phone submits; the screen finishes once it is accepted, and by then it has
        // started CommonStatusActivity.
        Waits.until(groupBuy::isFinishing);
        follow(groupBuy, CommonStatusActivity.class);
        // Exactly one inquiry must be stored with this phone and series id 101.
        assertEquals(1, server.store.rows("inquiries", r -> Store.str(r, "phone").equals("13966660001")
                && Store.str(r, "seriesId").equals("101")).size());
    }
}
