/*
 * Robolectric tests of the older compare list, the price calculator and the help-choose polls, run
 * against the server from screens.startOlderVersion. Every trim is chosen with pick(), which walks
 * the brand and trim pickers and delivers the picked intent back to the waiting screen through
 * newIntent, as its singleTask launch mode makes the system do. text() reads a TextView under an
 * id, and number() does the same while dropping thousands commas. The compare list is kept in
 * MyPrefer, so the first test clears it and later rebuilds the screen to read it back.
 */
package com.lanreto.app.activity;

import static com.lanreto.app.activity.SelectCarTest.row;
import static com.lanreto.app.activity.SelectCarTest.rows;
import static com.lanreto.app.activity.SelectCarTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.gb.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.Waits;

/**
 * The older compare list and comparison, the price calculator and the help-choose polls, each
 * picking its trims through the older brand picker, with the replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Kept from setUp so the poll test can count the stored polls.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = screens.startOlderVersion();
    }

    /** Picks brand, series and trim in the brand picker that the screen opened; the trim goes back to it. */
    private void pick(ActivityController<?> screen, String brand, String series, String trim) throws Exception {
        Activity brands = screens.openedController(screen.get(), SelectCarBrandActivity.class).get();
        tap(brands, R.id.brand_list, brand, R.id.brand_item);
        tap(brands, R.id.series_list, series, R.id.series_item);
        Activity trims = screens.openedController(brands, SelectCarTypeActivity.class).get();
        tap(trims, R.id.car_type_list, trim, R.id.hotcar_item);
        // Choosing a trim starts the calling screen's class again, carrying the pick.
        Intent picked = shadowOf(trims).getNextStartedActivity();
        assertEquals(screen.get().getClass().getName(), picked.getComponent().getClassName());
        // With singleTask, the running instance receives the intent, so the newIntent below does
        // what the system would do.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                trims.getPackageManager().getActivityInfo(picked.getComponent(), 0).launchMode);
        screen.newIntent(picked);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static int number(View view, int id) {
        // Commas are removed before parsing, so "12,821" gives 12821. Text like "11.49万" would
        // throw, so only plain figures are read this way.
        return Integer.parseInt(text(view, id).replace(",", ""));
    }

    private static int number(Activity screen, int id) {
        return number(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void twoTrimsPickedForTheListAreCompared() throws Exception {
        // An empty saved list makes the screen open with only the add row.
        MyPrefer.getInstance().saveCarCompare(new ArrayList<>());
        ActivityController<CarCompareListActivity> list = screens.controller(CarCompareListActivity.class, null);
        for (String[] car : new String[][]{{"大众", "朗逸", "2024款 1.5L 自动风尚版"}, {"本田", "CR-V", "2024款 240TURBO 四驱尊贵版"}}) {
            // The rows are read again on each pass, since each pick adds a car above the add row.
            List<View> rows = rows(list.get().findViewById(R.id.compare_list));
            rows.get(rows.size() - 1).findViewById(R.id.car_add).performClick(); // the add row
            pick(list, car[0], car[1], car[2]);
        }
        // With two trims picked and no editing, start_compare opens their comparison.
        list.get().findViewById(R.id.start_compare).performClick();

        ActivityController<CarCompareActivity> compare = screens.openedController(list.get(), CarCompareActivity.class);
        View params = compare.get().findViewById(R.id.compare_list);
        // The parameters arrive asynchronously, and the price row appearing marks them as loaded.
        Waits.until(() -> row(params, "厂商指导价") != null);
        assertEquals("11.49万", text(row(params, "厂商指导价"), R.id.item_value1));
        assertEquals("24.99万", text(row(params, "厂商指导价"), R.id.item_value2));
        assertEquals("2024款 240TURBO 四驱尊贵版", text(row(params, "车型名称"), R.id.item_value2));

        // the second trim taken away and another picked in its place
        compare.get().findViewById(R.id.car_delete2).performClick();
        compare.get().findViewById(R.id.car_add2).performClick();
        pick(compare, "大众", "帕萨特", "2024款 380TSI 豪华版");
        // Waiting on the second price column shows that the new trim's data reached the table.
        Waits.until(() -> "23.99万".equals(text(row(params, "厂商指导价"), R.id.item_value2)));
        assertEquals("2024款 380TSI 豪华版", text(compare.get(), R.id.car_name2));

        // kept: the two trims come back with the add row, and are deleted all at once
        list.destroy();
        ActivityController<CarCompareListActivity> kept = screens.controller(CarCompareListActivity.class, null);
        CarCompareListActivity again = kept.get();
        // Three rows: the two kept trims and the add row.
        assertEquals(3, rows(again.findViewById(R.id.compare_list)).size());
        // the first deleted: the second moves up into its row and draws its own name
        again.onRightTextClick(again.findViewById(R.id.tvRightBtn)); // 编辑
        // In edit mode, a tap on a car's info marks it, and start_compare then deletes the marked
        // cars.
        tap(again, R.id.compare_list, "2024款 1.5L 自动风尚版", R.id.car_info);
        again.findViewById(R.id.start_compare).performClick(); // 删除
        ListView shown = again.findViewById(R.id.compare_list);
        // car_name keeps its drawn text in a private lines field, which is read by reflection and
        // joined to compare with the name.
        Waits.until(() -> "2024款 240TURBO 四驱尊贵版".equals(String.join("",
                ReflectionHelpers.<List<String>>getField(shown.getChildAt(0).findViewById(R.id.car_name), "lines"))));
        // two new cars: the first is picked beside the one left, which is then let go for the second
        again.onBackPressed();
        // After the deletion, the rows are the remaining trim and the add row, so index 1 adds.
        rows(shown).get(1).findViewById(R.id.car_add).performClick();
        pick(kept, "大众", "帕萨特", "2024款 380TSI 豪华版");
        tap(again, R.id.compare_list, "2024款 240TURBO 四驱尊贵版", R.id.car_info);
        // Three rows now: the old trim, the new one, and the add row at index 2.
        rows(shown).get(2).findViewById(R.id.car_add).performClick();
        pick(kept, "比亚迪", "汉", "2024款 EV 荣耀版 506KM 尊贵型");
        again.findViewById(R.id.start_compare).performClick();
        Intent compared = screens.opened(again, CarCompareActivity.class).getIntent();
        // Only the two new picks are compared, in the order they were picked.
        assertEquals("10202", compared.getStringExtra("carId1"));
        assertEquals("40201", compared.getStringExtra("carId2"));
        again.onRightTextClick(again.findViewById(R.id.tvRightBtn)); // 编辑
        // A second tap on the same button, now in edit mode, marks every car.
        again.onRightTextClick(again.findViewById(R.id.tvRightBtn)); // 全选
        again.findViewById(R.id.start_compare).performClick(); // 删除
        // Only the add row is left, and the saved list is empty too.
        assertEquals(1, rows(again.findViewById(R.id.compare_list)).size());
        assertTrue(MyPrefer.getInstance().getCarCompare().isEmpty());
    }

    /** Taps the row of the side menu list that shows the text. */
    private static void choose(Activity screen, int listId, String text) {
        // row() finds the row by its text, and the click goes to the row itself.
        row(screen.findViewById(listId), text).performClick();
    }

    @Test
    public void aBarePricesTotalsFollowTheCostsChangedInTheDetailScreens() throws Exception {
        ActivityController<ComputePriceConditionActivity> conditionScreen = screens.controller(ComputePriceConditionActivity.class, null);
        ComputePriceConditionActivity condition = conditionScreen.get();
        condition.findViewById(R.id.car_type).performClick();
        // Picking the trim fills the bare price with its listed price.
        pick(conditionScreen, "比亚迪", "秦PLUS", "2024款 荣耀版 DM-i 120KM 卓越型");
        assertEquals("99800", text(condition, R.id.car_nakedprice_input)); // 9.98万
        ((EditText) condition.findViewById(R.id.car_nakedprice_input)).setText("150000");
        condition.findViewById(R.id.submit_startcompute).performClick();
        ActivityController<ComputePriceResultActivity> resultScreen = screens.openedController(condition, ComputePriceResultActivity.class);
        ComputePriceResultActivity result = resultScreen.get();
        // With full payment, the total is the bare price plus the two cost labels, whatever they
        // hold.
        assertEquals(150000 + number(result, R.id.pay_necessary_label) + number(result, R.id.pay_insurance_label),
                number(result, R.id.pay_total));

        // a loan: 30 % down, then three years at 6.40 % a year
        result.findViewById(R.id.pay_loan).performClick();
        choose(result, R.id.pay_period_list, "3年");
        assertEquals("3年36期", text(result, R.id.pay_period_limite_label));
        // 3213 agrees with an equal monthly payment on 105,000 (150,000 less the 30 % down) at r =
        // 0.064 / 12: 105,000 × r / (1 − (1 + r)^−36) ≈ 3213.3.
        assertEquals(3213, number(result, R.id.pay_permonth));

        // the vehicle tax of a 2.0-2.5 L engine and the compulsory insurance of more than 6 seats
        result.findViewById(R.id.pay_necessary).performClick();
        // The intent is peeked before the screen is built, so its result can be routed back by
        // hand below.
        Intent necessaryIntent = shadowOf(result).peekNextStartedActivityForResult().intent;
        ComputePriceNecessaryActivity necessary = screens.openedController(result, ComputePriceNecessaryActivity.class).get();
        // 12,821 is the tax shown for the 150,000 price, and it is reused in costs below.
        assertEquals("12,821", text(necessary, R.id.purchase_tax));
        choose(necessary, R.id.choose_displacement_list, "2.0L-2.5L (含)");
        choose(necessary, R.id.choose_seatnum_list, "家用6座以上");
        assertEquals("1,100", text(necessary, R.id.value_force_insurance));
        // costs adds the tax, a fixed 500, the vehicle tax read from the screen, and the 1,100
        // insurance just asserted.
        int costs = 12821 + 500 + number(necessary, R.id.value_using_tax) + 1100;
        necessary.onBackPressed();
        // Robolectric does not pass results between screens, so the result is handed to the
        // waiting screen together with the request's intent.
        shadowOf(result).receiveResult(necessaryIntent, shadowOf(necessary).getResultCode(), shadowOf(necessary).getResultIntent());
        assertEquals(costs, number(result, R.id.pay_necessary_label));

        // third-party cover of 1,000,000 and no loss cover (nor the covers that need it)
        result.findViewById(R.id.pay_insurance).performClick();
        Intent insuranceIntent = shadowOf(result).peekNextStartedActivityForResult().intent;
        ComputePriceInsuranceActivity insurance = screens.openedController(result, ComputePriceInsuranceActivity.class).get();
        insurance.findViewById(R.id.ins_third).findViewById(R.id.insurance).performClick();
        choose(insurance, R.id.right_list, "100 万");
        // icon_selector toggles the tick, while the insurance view of the third-party item opened
        // its amount list.
        insurance.findViewById(R.id.ins_loss).findViewById(R.id.icon_selector).performClick();
        ViewGroup items = insurance.findViewById(R.id.ins);
        assertEquals("1,963", text(items.findViewById(R.id.ins_third), R.id.insurance_value));
        assertEquals("0", text(items.findViewById(R.id.ins_steal), R.id.insurance_value));
        int cover = 0;
        // Every child of the list is a cover item with a value, so the sum is the whole cover.
        for (int i = 0; i < items.getChildCount(); i++) {
            cover += number(items.getChildAt(i), R.id.insurance_value);
        }
        insurance.onBackPressed();
        shadowOf(result).receiveResult(insuranceIntent, shadowOf(insurance).getResultCode(), shadowOf(insurance).getResultIntent());
        assertEquals(cover, number(result, R.id.pay_insurance_label));

        // Loan down payment: (int)(150000 × 0.3f) = 45000, plus the costs and cover paid at once.
        assertEquals((int) (150000 * 0.3f) + costs + cover, number(result, R.id.pay_first));
        // Loan total: that down payment plus 36 payments of 3213, which is 115,668.
        assertEquals(number(result, R.id.pay_first) + 36 * 3213, number(result, R.id.pay_total));
        result.findViewById(R.id.pay_all).performClick();
        // Full payment drops the loan, leaving the bare price plus the same costs and cover.
        assertEquals(150000 + costs + cover, number(result, R.id.pay_total));
        result.findViewById(R.id.car_type_inresult).performClick();
        pick(resultScreen, "比亚迪", "秦PLUS", "2024款 荣耀版 DM-i 120KM 卓越型");
        // A new pick in the result screen resets the bare price from 150,000 to the trim's 99,800.
        assertEquals("99800", text(result, R.id.car_nakedprice_input_inresult));
    }

    @Test
    public void aPriceTooLongForTheCalculatorLeavesTheTotalAsItWas() throws Exception {
        ActivityController<ComputePriceConditionActivity> conditionScreen = screens.controller(ComputePriceConditionActivity.class, null);
        ComputePriceConditionActivity condition = conditionScreen.get();
        condition.findViewById(R.id.car_type).performClick();
        pick(conditionScreen, "比亚迪", "秦PLUS", "2024款 荣耀版 DM-i 120KM 卓越型");
        condition.findViewById(R.id.submit_startcompute).performClick();
        ComputePriceResultActivity result = screens.openedController(condition, ComputePriceResultActivity.class).get();
        EditText price = result.findViewById(R.id.car_nakedprice_input_inresult);
        price.setText("150000");
        // The total for 150,000, taken before the bad input.
        int total = number(result, R.id.pay_total);
        assertEquals(150000 + number(result, R.id.pay_necessary_label) + number(result, R.id.pay_insurance_label), total);
        // Eleven digits exceed int's maximum of 2,147,483,647, and the total must keep the value
        // read above.
        price.setText("12345678901");
        assertEquals(total, number(result, R.id.pay_total));
    }

    @Test
    public void aPollOfTwoTrimsIsSharedListedAndItsVotesRead() throws Exception {
        HelpChooseListActivity polls = screens.controller(HelpChooseListActivity.class, null).get();
        polls.findViewById(R.id.helpShare).performClick();
        ActivityController<HelpChooseEditActivity> edit = screens.openedController(polls, HelpChooseEditActivity.class);
        // Polls are numbered from the count of stored polls, so the new one is that count plus
        // one.
        String title = "帮我选车（第" + (server.store.rows("old_polls").size() + 1) + "期）";
        Waits.until(() -> title.equals(text(edit.get(), R.id.help_title)));
        for (String[] car : new String[][]{{"大众", "朗逸", "2024款 1.5L 自动风尚版"}, {"本田", "CR-V", "2024款 240TURBO 四驱尊贵版"}}) {
            ViewGroup cars = edit.get().findViewById(R.id.help_cars);
            // The last tile is the add tile.
            cars.getChildAt(cars.getChildCount() - 1).performClick(); // the add tile
            pick(edit, car[0], car[1], car[2]);
        }
        edit.get().findViewById(R.id.help_share).performClick();

        // shared through the share sheet: the title and the poll's address, where the votes are cast
        Waits.until(() -> shadowOf(edit.get()).peekNextStartedActivity() != null);
        // The share sheet is a chooser, and the intent carrying the text sits in its EXTRA_INTENT.
        Intent sheet = shadowOf(edit.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = sheet.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith(title + " http://"));
        String url = shared.substring(shared.indexOf("http://"));
        // Each fetch casts one vote: two for 10101 and one for 30202.
        for (String carId : new String[]{"10101", "10101", "30202"}) {
            try (InputStream in = new URL(url + "&carID=" + carId).openStream()) {
                in.readAllBytes();
            }
        }

        // A new list screen loads the polls again, now including this one.
        HelpChooseListActivity listed = screens.controller(HelpChooseListActivity.class, null).get();
        tap(listed, R.id.helpList, title, R.id.item_title);
        assertEquals("3人参与", text(row(listed.findViewById(R.id.helpList), title), R.id.item_participationNum));
        HelpChooseResultActivity result = screens.openedController(listed, HelpChooseResultActivity.class).get();
        View cars = result.findViewById(R.id.car_list);
        Waits.until(() -> rows(cars).size() == 2);
        assertEquals("3人支持", text(result, R.id.item_participationNum));
        // 2 of 3 votes rounds to 67 %, and 1 of 3 to 33 %.
        assertEquals("67%", text(row(cars, "2024款 1.5L 自动风尚版"), R.id.support_percent));
        assertEquals("33%", text(row(cars, "2024款 240TURBO 四驱尊贵版"), R.id.support_percent));
    }
}
