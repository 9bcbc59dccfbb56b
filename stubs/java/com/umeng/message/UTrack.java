/*
 * Plain stand-in for Umeng push's UTrack (the Umeng push service is not rebuilt): click tracking
 * goes nowhere.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Records nothing, unlike Umeng, which reports the click.
     */
    public void trackMsgClick(UMessage message) {
    }
}
