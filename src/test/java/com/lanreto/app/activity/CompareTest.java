package com.lanreto.app.activity;

import static com.lanreto.app.activity.SelectCarTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.lanreto.gb.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older compare list and comparison, the price calculator and the help-choose polls, each
 * picking its trims through the older brand picker, with the replacement server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        OldApp.start();
        OldUrls.load();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Starts the screen that the given one started last, as the program starts it. */
    private <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static int number(View view, int id) {
        return Integer.parseInt(text(view, id).replace(",", ""));
    }

    private static int number(Activity screen, int id) {
        return number(screen.getWindow().getDecorView(), id);
    }

    /** Taps the row of the side menu list that shows the text. */
    private static void choose(Activity screen, int listId, String text) {
        row(screen.findViewById(listId), text).performClick();
    }

    @Test
    public void aBarePricesTotalsFollowTheCostsChangedInTheDetailScreens() {
        ComputePriceConditionActivity condition = start(ComputePriceConditionActivity.class, null).get();
        ((EditText) condition.findViewById(R.id.car_nakedprice_input)).setText("150000");
        condition.findViewById(R.id.submit_startcompute).performClick();
        ComputePriceResultActivity result = opened(condition, ComputePriceResultActivity.class).get();
        assertEquals(150000 + number(result, R.id.pay_necessary_label) + number(result, R.id.pay_insurance_label),
                number(result, R.id.pay_total));

        // a loan: 30 % down, then three years at 6.40 % a year
        result.findViewById(R.id.pay_loan).performClick();
        choose(result, R.id.pay_period_list, "3年");
        assertEquals("3年36期", text(result, R.id.pay_period_limite_label));
        assertEquals(3213, number(result, R.id.pay_permonth));

        // the vehicle tax of a 2.0-2.5 L engine and the compulsory insurance of more than 6 seats
        result.findViewById(R.id.pay_necessary).performClick();
        Intent necessaryIntent = shadowOf(result).peekNextStartedActivityForResult().intent;
        ComputePriceNecessaryActivity necessary = opened(result, ComputePriceNecessaryActivity.class).get();
        assertEquals("12,821", text(necessary, R.id.purchase_tax));
        choose(necessary, R.id.choose_displacement_list, "2.0L-2.5L (含)");
        choose(necessary, R.id.choose_seatnum_list, "家用6座以上");
        assertEquals("1,100", text(necessary, R.id.value_force_insurance));
        int costs = 12821 + 500 + number(necessary, R.id.value_using_tax) + 1100;
        necessary.onBackPressed();
        shadowOf(result).receiveResult(necessaryIntent, shadowOf(necessary).getResultCode(), shadowOf(necessary).getResultIntent());
        assertEquals(costs, number(result, R.id.pay_necessary_label));

        // third-party cover of 1,000,000 and no loss cover (nor the covers that need it)
        result.findViewById(R.id.pay_insurance).performClick();
        Intent insuranceIntent = shadowOf(result).peekNextStartedActivityForResult().intent;
        ComputePriceInsuranceActivity insurance = opened(result, ComputePriceInsuranceActivity.class).get();
        insurance.findViewById(R.id.ins_third).findViewById(R.id.insurance).performClick();
        choose(insurance, R.id.right_list, "100 万");
        insurance.findViewById(R.id.ins_loss).findViewById(R.id.icon_selector).performClick();
        ViewGroup items = insurance.findViewById(R.id.ins);
        assertEquals("1,963", text(items.findViewById(R.id.ins_third), R.id.insurance_value));
        assertEquals("0", text(items.findViewById(R.id.ins_steal), R.id.insurance_value));
        int cover = 0;
        for (int i = 0; i < items.getChildCount(); i++) {
            cover += number(items.getChildAt(i), R.id.insurance_value);
        }
        insurance.onBackPressed();
        shadowOf(result).receiveResult(insuranceIntent, shadowOf(insurance).getResultCode(), shadowOf(insurance).getResultIntent());
        assertEquals(cover, number(result, R.id.pay_insurance_label));

        assertEquals((int) (150000 * 0.3f) + costs + cover, number(result, R.id.pay_first));
        assertEquals(number(result, R.id.pay_first) + 36 * 3213, number(result, R.id.pay_total));
        result.findViewById(R.id.pay_all).performClick();
        assertEquals(150000 + costs + cover, number(result, R.id.pay_total));
    }
}
