/*
 * Plain stand-in for Umeng push's UmengNotificationClickHandler (the Umeng push service is not
 * rebuilt): what the app does when a push notification is opened.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
