/*
 * Plain stand-in for iFlytek's SynthesizerListener (the iFlytek speech service is not rebuilt):
 * the events of one utterance.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onSpeakResumed();

    void onSpeakPaused();

    /** error is null when the text was spoken to its end. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int value1, int value2, Bundle obj);
}
