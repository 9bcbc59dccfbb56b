/*
 * Plain stand-in for iFlytek's InitListener (the iFlytek speech service is not rebuilt): told when
 * a synthesizer is ready, 0 meaning success.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
