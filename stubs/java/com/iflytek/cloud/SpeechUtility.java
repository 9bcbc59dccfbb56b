/*
 * Plain stand-in for iFlytek's SpeechUtility (the iFlytek speech service is not rebuilt and its SDK
 * is not served by the registry).
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    /**
     * params are ignored here; the real SDK reads its app id from them.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) utility = new SpeechUtility();
        return utility;
    }
}
