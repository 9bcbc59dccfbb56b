/*
 * Plain stand-in for Umeng push's IUmengRegisterCallback (the Umeng push service is not rebuilt):
 * the outcome of registering the device.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
