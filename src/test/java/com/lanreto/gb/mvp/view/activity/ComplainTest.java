/*
 * Follows a car owner's complaint from the home page's shortcut. The owner asks for a code and
 * verifies with the code the server stored for the phone, then fills in and submits the form. The
 * owner is then logged in under that phone, and the complaint is found in their list and its
 * detail. A wrong code is refused and keeps the form hidden. Codes are always read from
 * server.store.sentCodes, and each test uses its own phone so the stored codes and complaints
 * don't mix.
 */
package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.UserApi;

import com.google.gson.JsonObject;
import com.lanreto.gb.R;
import com.lanreto.gb.UserManager;
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.Screens;
import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    @Rule
    public final Screens screens = new Screens();

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds MainActivity, opens the owner screen through the shortcut, fills in name and phone
     * and asks for a code. It returns once the code-sent toast shows.
     */
    private ComplainCarOwnerActivity askCode(String phone) {
        // opened from the home page's shortcut
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.complainCarOwner).performClick();
        ComplainCarOwnerActivity owner = screens.opened(main, ComplainCarOwnerActivity.class);
        type(owner, R.id.etName, "赵先生");
        type(owner, R.id.etPhone, phone);
        owner.findViewById(R.id.sendCodeText).performClick();
        Waits.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return owner;
    }

    @Test
    public void aVerifiedOwnersComplaintIsListedWithItsDetail() {
        ComplainCarOwnerActivity owner = askCode("13922223333");
        // Types the code the server recorded for this phone, the same one the owner would have
        // received.
        type(owner, R.id.codeInput, server.store.sentCodes.get("13922223333"));
        owner.findViewById(R.id.btnValidate).performClick();
        // The complaint form only becomes visible after the code is accepted.
        Waits.until(() -> owner.findViewById(R.id.layoutComplainInfo).getVisibility() == View.VISIBLE);

        owner.findViewById(R.id.layoutChoseBrand).performClick();
        CarModelEntity model = new CarModelEntity();
        model.catalogid = "20101";
        model.fatherid = "201";
        model.catalogname = "2024款";
        // The model picker is never built: its Intent is popped, and a result carrying a model
        // under "car_model_info" is delivered straight to the owner screen.
        shadowOf(owner).receiveResult(shadowOf(owner).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("car_model_info", model));
        type(owner, R.id.etProblem, "刹车异响");
        type(owner, R.id.etContent, "低速刹车时有异响。");
        owner.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入投诉标题！", ShadowToast.getTextOfLatestToast());
        // With the title empty, the submit shows a toast and starts no screen.
        assertNull(shadowOf(owner).getNextStartedActivity());

        type(owner, R.id.etTitle, "刹车异响");
        owner.findViewById(R.id.btnSubmit).performClick();
        // Peeks rather than pops, so screens.opened can still take that Intent.
        Waits.until(() -> shadowOf(owner).peekNextStartedActivity() != null);
        AddComplainResultActivity result = screens.opened(owner, AddComplainResultActivity.class);
        // kept with the form's fields only, not the request's headers
        JsonObject kept = server.store.find("complaints", "phone", "13922223333");
        // The stored complaint must not carry request header names as fields.
        assertFalse(kept.has("Host") || kept.has("X-VERSION-CODE"));

        // the owner is logged in under the verified phone
        UserApi.INSTANCE.sendVerifyCode("13922223333").blockingFirst();
        UserManager.saveUserInfo(UserApi.INSTANCE.loginByCode("13922223333",
                server.store.sentCodes.get("13922223333")).blockingFirst().getData());
        result.findViewById(R.id.btnToComplain).performClick();
        UserComplainActivity mine = screens.opened(result, UserComplainActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // More than one child means the complaint row plus the load-more row.
        Waits.until(() -> list.getChildCount() > 1); // the complaint and the load-more row
        assertEquals("刹车异响", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        list.getChildAt(0).performClick();
        ComplainDetailActivity detail = screens.opened(mine, ComplainDetailActivity.class);
        RecyclerView thread = detail.findViewById(R.id.recyclerView);
        // The detail thread holds a single entry, carrying the complaint's content.
        Waits.until(() -> thread.getChildCount() == 1);
        assertEquals("低速刹车时有异响。", ((TextView) thread.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() {
        ComplainCarOwnerActivity owner = askCode("13922224444");
        type(owner, R.id.codeInput, "wrong");
        owner.findViewById(R.id.btnValidate).performClick();
        Waits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code the form stays GONE, not merely invisible.
        assertEquals(View.GONE, owner.findViewById(R.id.layoutComplainInfo).getVisibility());
    }
}
