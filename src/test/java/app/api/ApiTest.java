package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanreto.gb.mvp.model.entity.LoginUserInfo;
import com.lanreto.gb.mvp.model.entity.MyComplain;
import com.lanreto.gb.mvp.model.entity.SearchInfo;
import com.lanreto.gb.mvp.model.entity.SearchSeriesInfo;
import com.lanreto.networklib.HttpResult;
import com.lanreto.networklib.NetWorkLib;
import com.lanreto.networklib.rx.ErrorHandleSubscriber;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        NetWorkLib.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchReturnsOnlyTheSeriesWhoseNameMatches() {
        SearchInfo info = CarApi2.INSTANCE.searchSeries("朗", 1).blockingFirst().getData();
        assertEquals(1, info.getSeriesList().size());
        SearchSeriesInfo series = info.getSeriesList().get(0);
        assertEquals("朗逸", series.getCatalogname());
        assertTrue(CarApi2.INSTANCE.searchSeries("no such car", 1).blockingFirst().getData().getSeriesList().isEmpty());
    }

    @Test
    public void aSubmittedComplaintIsListedForItsPhone() {
        String phone = "13911112222";
        ComplaintApi.INSTANCE.registerPhone(phone).blockingFirst();
        LoginUserInfo user = ComplaintApi.INSTANCE.validateUser(phone, server.store.sentCodes.get(phone), "王先生")
                .blockingFirst().getData();
        assertEquals(phone, user.getPhone());

        Map<String, Object> complaint = new HashMap<>();
        complaint.put("phone", phone);
        complaint.put("title", "刹车异响");
        complaint.put("serial", "201");
        HttpResult<String> saved = ComplaintApi.INSTANCE.saveComplain(complaint).blockingFirst();
        assertEquals("投诉提交成功", saved.getMessage());

        MyComplain mine = ComplaintApi.INSTANCE.getMyComplains(phone, 1).blockingFirst().getData();
        assertEquals(1, mine.getData().size());
        assertEquals("刹车异响", mine.getData().get(0).getTitle());
    }

    @Test
    public void aWrongLoginCodeIsShownToTheUserAndEndsTheRequest() {
        UserApi.INSTANCE.sendVerifyCode("13900000000").blockingFirst();
        boolean[] ended = new boolean[1];
        boolean[] loggedIn = new boolean[1];
        UserApi.INSTANCE.loginByCode("13900000000", "wrong").blockingSubscribe(
                new ErrorHandleSubscriber<HttpResult<LoginUserInfo>>(new CompositeDisposable()) {
                    @Override
                    public void onSuccess(HttpResult<LoginUserInfo> result) {
                        loggedIn[0] = true;
                    }

                    @Override
                    public void onFinal() {
                        ended[0] = true;
                    }
                });
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ended[0]);
        assertTrue(!loggedIn[0]);
    }
}
