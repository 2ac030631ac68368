// Stand-in for the Baidu location SDK's client (the location service and the device's position are
// not available here). Started, it reports one fix on the main thread: the city set by
// setDeviceCity, by default a city of the server stand-in's seed data. With no address asked for,
// the fix carries no city, as the SDK's does.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static String deviceCity = "深圳市";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Where this machine "is": the city the next fixes report. */
    public static void setDeviceCity(String city) {
        deviceCity = city;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        final BDLocation fix = new BDLocation(option.needAddress ? deviceCity : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
