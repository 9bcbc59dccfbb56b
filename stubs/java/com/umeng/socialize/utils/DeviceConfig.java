/*
 * Working replacement for Umeng share's DeviceConfig (its SDK is not served by the registry),
 * written from this project's callers.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
