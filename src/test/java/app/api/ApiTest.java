package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanreto.gb.mvp.model.entity.CarPriceDownInfo;
import com.lanreto.gb.mvp.model.entity.ConditionSeriesInfo;
import com.lanreto.gb.mvp.model.entity.LoginUserInfo;
import com.lanreto.gb.mvp.model.entity.MyComplain;
import com.lanreto.gb.mvp.model.entity.SearchInfo;
import com.lanreto.gb.mvp.model.entity.SearchSeriesInfo;
import com.lanreto.networklib.HttpResult;
import com.lanreto.networklib.NetWorkLib;
import com.lanreto.networklib.rx.ErrorHandleSubscriber;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;
import replacement.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Before
    public void setUp() {
        NetWorkLib.setApplication(RuntimeEnvironment.getApplication());
        NetWorkLib.setHeaders(new Headers.Builder().build());
    }

    /** Logs in by SMS code and sends the user's id and token with the requests that follow. */
    private LoginUserInfo login(String phone) {
        UserApi.INSTANCE.sendVerifyCode(phone).blockingFirst();
        LoginUserInfo user = UserApi.INSTANCE.loginByCode(phone, server.store.sentCodes.get(phone)).blockingFirst().getData();
        NetWorkLib.setHeaders(new Headers.Builder().add("USERID", user.getId()).add("TOKEN", user.getToken()).build());
        return user;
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
    public void conditionTagsFilterTheSeriesByLevelAndPrice() {
        // level 5 is SUV and price 3 is 15-20万 (conditions.json): of the three SUVs only CR-V starts in that range
        ConditionSeriesInfo info = CarApi2.INSTANCE.getConditionSeries(5, 3, 0, 1, "", 0).blockingFirst().getData();
        assertEquals(1, info.getCarPriceMap().size());
        assertEquals("CR-V", info.getCarPriceMap().get(0).getSeries());
    }

    @Test
    public void priceDropsAreThoseOfTheCitysDealers() {
        // dealers.json: Volkswagen's dealer gives 8% off in Shanghai and 5% in Beijing; BYD sells in Beijing only
        Map<String, List<CarPriceDownInfo.CarInfo>> shanghai =
                CarApi2.INSTANCE.getCarPrices("上海市").blockingFirst().getData().getDeclines();
        Map<String, List<CarPriceDownInfo.CarInfo>> beijing =
                CarApi2.INSTANCE.getCarPrices("北京市").blockingFirst().getData().getDeclines();
        assertEquals("0.80", decline(shanghai, "朗逸"));
        assertEquals("0.50", decline(beijing, "朗逸"));
        assertEquals(null, decline(shanghai, "汉"));
        assertEquals("0.34", decline(beijing, "汉"));
    }

    private static String decline(Map<String, List<CarPriceDownInfo.CarInfo>> declines, String series) {
        for (CarPriceDownInfo.CarInfo car : declines.get("全部")) {
            if (car.getName().equals(series)) {
                return car.getDecline();
            }
        }
        return null;
    }

    @Test
    public void aCollectedSeriesIsKeptForItsUserOnly() {
        login("13955550001");
        UserApi.INSTANCE.collectCarSeries("402", 0).blockingFirst();
        assertEquals("0", CarApi.INSTANCE.getSeriesInfo("402").blockingFirst().getData().getSeriesIsCollect());
        assertEquals("汉", UserApi.INSTANCE.getFavoriteCarSeries().blockingFirst().getData().getSeriesList().get(0).getCatalogname());

        login("13955550002");
        assertEquals("1", CarApi.INSTANCE.getSeriesInfo("402").blockingFirst().getData().getSeriesIsCollect());
        assertTrue(UserApi.INSTANCE.getFavoriteCarSeries().blockingFirst().getData().getSeriesList().isEmpty());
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
