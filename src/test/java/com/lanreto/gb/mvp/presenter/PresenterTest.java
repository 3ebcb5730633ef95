package com.lanreto.gb.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.lanreto.gb.mvp.model.db.AppDatabase;
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo;
import com.lanreto.gb.mvp.model.entity.LoginUserInfo;
import com.lanreto.gb.mvp.model.entity.SearchInfo;
import com.lanreto.gb.utils.RxBus;
import com.lanreto.networklib.NetWorkLib;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.view.CarCompareView;
import app.view.CarSeriesMainView;
import app.view.LoginView;
import app.view.SearchView;
import replacement.ReplacementServer;
import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /** What a screen was told, in order. */
    static class Screen implements SearchView, LoginView, CarSeriesMainView, CarCompareView {
        final List<Object> told = new ArrayList<>();
        public void onNetWorkStart() { told.add("start"); }
        public void onNetWorkEnd() { told.add("end"); }
        public void onNetResult(String msg) { told.add(msg); }
        public void onGetData(SearchInfo info) { told.add(info); }
        public void updateSendView(String msg, boolean isEnable) { }
        public void onGerCode(String msg) { told.add(msg); }
        public void onLoginResult(String msg, LoginUserInfo user) { told.add(user); }
        public void updateCarInfo(CarSeriesMainInfo info) { told.add(info); }
        public void onSuccess(String msg) { told.add(msg); }
        public void getCarModelFromDb(List<? extends CarModelEntity> models) { told.add(models); }
        Object last() { return told.get(told.size() - 1); }
    }

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }
    private final Screen screen = new Screen();

    @Before
    public void setUp() {
        NetWorkLib.setApplication(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchShowsTheServersListBetweenStartAndEnd() {
        new SearchPresenter(new WeakReference<>(screen)).searchSeries("思域", 1);
        Waits.until(() -> screen.told.contains("end"));
        assertEquals("start", screen.told.get(0));
        SearchInfo info = (SearchInfo) screen.told.get(1);
        assertEquals("思域", info.getSeriesList().get(0).getCatalogname());
    }

    @Test
    public void loginWithTheSentCodeOnlyAndAWrongCodeEndsTheRequest() {
        LoginPresenter presenter = new LoginPresenter(new WeakReference<>(screen));
        presenter.getVerifyCode("13700000000");
        Waits.until(() -> screen.told.contains("验证码已发送"));

        screen.told.clear();
        presenter.login("13700000000", "x");
        Waits.until(() -> screen.told.contains("end"));
        assertEquals(Arrays.asList("start", "end"), screen.told);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        presenter.login("13700000000", server.store.sentCodes.get("13700000000"));
        Waits.until(() -> screen.last() instanceof LoginUserInfo || screen.told.size() > 4);
        assertEquals("13700000000", ((LoginUserInfo) screen.told.get(3)).getPhone());
    }

    @Test
    public void aSeriesPostedBeforeTheGroupBuyScreenOpensReachesIt() {
        CarSeriesMainInfo info = new CarSeriesMainInfo();
        RxBus.INSTANCE.postSignal(info);
        new CarInquiryPresenter2(new WeakReference<>(screen)).start();
        Waits.until(() -> !screen.told.isEmpty());
        assertEquals(info, screen.told.get(0));
    }

    @Test
    public void theCompareListIsKeptInTheDatabase() {
        AppDatabase.initDatabase(RuntimeEnvironment.getApplication());
        CarComparePresenter2 presenter = new CarComparePresenter2(new WeakReference<>(screen));
        presenter.insertCarModels(Arrays.asList(model("10101"), model("10102")));
        presenter.loadCarModelsFromDb();
        Waits.until(() -> !screen.told.isEmpty() && ((List<?>) screen.last()).size() == 2);
        presenter.deleteCarModels(Arrays.asList(model("10101")));
        Waits.until(() -> ((List<?>) screen.last()).size() == 1);
        assertEquals("10102", ((List<CarModelEntity>) screen.last()).get(0).catalogid);
    }

    private static CarModelEntity model(String id) {
        CarModelEntity model = new CarModelEntity();
        model.catalogid = id;
        model.catalogname = "型号" + id;
        return model;
    }
}
