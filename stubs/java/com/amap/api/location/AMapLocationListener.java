/*
 * Plain stand-in for AMap's AMapLocationListener (the AMap location service is not rebuilt).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
