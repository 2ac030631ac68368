package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.x;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import server.Server;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.house.HousesBean;

@RunWith(RobolectricTestRunner.class)
public class ServiceApiTest {

    /** Records the callbacks in the order they come. */
    static class Recorder extends BaseObserver<String> {
        final List<String> events = new ArrayList<>();
        String body;
        boolean networkError;
        String message;

        @Override
        protected void onStart() {
            events.add("start");
        }

        @Override
        protected void onSuccess(String s) {
            events.add("success");
            body = s;
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
            events.add("failure");
            networkError = isNetworkError;
            message = msg;
        }

        @Override
        protected void onFinish() {
            events.add("finish");
        }
    }

    @Before
    public void setUp() {
        x.Ext.init(RuntimeEnvironment.getApplication());
        Server.start();
    }

    /** Subscribes as the screens do and runs the main looper until the request has finished. */
    private static Recorder call(Observable<String> request) throws InterruptedException {
        Recorder recorder = new Recorder();
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(recorder);
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.events.contains("finish") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return recorder;
    }

    @Test
    public void resultTrueReachesOnSuccessAsTextTheCallersParse() throws Exception {
        Recorder r = call(ServiceApi.getBindingRoomList("1", "1", "13800138001"));

        assertEquals(List.of("start", "success", "finish"), r.events);
        BaseResponse response = new Gson().fromJson(r.body, BaseResponse.class);
        assertTrue(response.isResult());
        List<HousesBean> houses = new Gson().fromJson(response.getData().toString(),
                new TypeToken<List<HousesBean>>() {}.getType());
        assertEquals(2, houses.size());
        assertEquals("1-1-101", houses.get(0).getRoomSign());
        assertEquals("碧海湾小区", houses.get(1).getCommName());

        // A Chinese parameter arrives intact: only that city's communities come back.
        Recorder comm = call(ServiceApi.getCommList("广州市", "zdyl.cust.android"));
        BaseResponse communities = new Gson().fromJson(comm.body, BaseResponse.class);
        assertTrue(communities.getData().toString().contains("翠湖山庄"));
        assertFalse(communities.getData().toString().contains("阳光花园"));
    }

    @Test
    public void resultFalseMessageReachesOnSuccess() throws Exception {
        Recorder r = call(ServiceApi.getBindingRoomList("1", "", "19900000000"));

        assertEquals(List.of("start", "success", "finish"), r.events);
        BaseResponse response = new Gson().fromJson(r.body, BaseResponse.class);
        assertFalse(response.isResult());
        assertEquals("用户不存在", response.getData().toString());
    }

    @Test
    public void unreachableServerReachesOnFailureAsNetworkErrorThenOnFinish() throws Exception {
        Server.stop();
        try {
            Recorder r = call(ServiceApi.getCityList("zdyl.cust.android"));

            assertEquals(List.of("start", "failure", "finish"), r.events);
            assertTrue(r.networkError);
            assertEquals("网络连接失败，请检查网络", r.message);
        } finally {
            Server.start();
        }
    }
}
