/*
 * Plain stand-in for AMap's AMapLocationClient (the AMap location service and a device position
 * are not had here; the served com.amap.api:location jar asks AMap's servers): startLocation reports
 * one location, on the main thread, from the setting -Damap.location=LATITUDE,LONGITUDE[,ADDRESS].
 * Without the setting it reports a location whose error code is 12 (no position to be had).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation location = new AMapLocation("amap");
        String setting = System.getProperty("amap.location");
        String[] parts = setting == null ? new String[0] : setting.split(",", 3);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) location.setAddress(parts[2].trim());
        } catch (RuntimeException e) {
            location.setErrorCode(12);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
