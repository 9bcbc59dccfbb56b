/*
 * Plain stand-in for iFlytek's SpeechSynthesizer (the iFlytek cloud speech service is not rebuilt
 * and its SDK is not served by the registry): it makes no sound, but an utterance reports its begin
 * and, after the time speaking the text would take at the set speed, its completion, on the main
 * thread. Pausing holds the completion back, resuming lets it run on, stopping drops it.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class SpeechSynthesizer {
    /** Time for one character at speed 50. */
    private static final long CHAR_MILLIS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int speed = 50;
    private SynthesizerListener listener;
    private Runnable completion;
    private long endTime;
    private long remaining;
    private boolean paused;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** Of the parameters only "speed" (1 to 100) changes what this stand-in does. */
    public boolean setParameter(String key, String value) {
        if ("speed".equals(key)) {
            try {
                speed = Math.max(1, Math.min(100, Integer.parseInt(value)));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        this.listener = listener;
        final int length = text == null ? 0 : text.length();
        completion = new Runnable() {
            @Override
            public void run() {
                completion = null;
                // Progress is reported once, at 100, and onBufferProgress never; iFlytek's
                // synthesizer reports both as the speech goes on.
                listener.onSpeakProgress(100, 0, length);
                listener.onCompleted(null);
            }
        };
        remaining = length * CHAR_MILLIS * 50 / speed;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
            }
        });
        schedule();
        return 0;
    }

    private void schedule() {
        paused = false;
        endTime = SystemClock.uptimeMillis() + remaining;
        handler.postAtTime(completion, endTime);
    }

    public boolean isSpeaking() {
        return completion != null && !paused;
    }

    public void pauseSpeaking() {
        if (!isSpeaking()) return;
        handler.removeCallbacks(completion);
        remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
        paused = true;
        listener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (completion == null || !paused) return;
        schedule();
        listener.onSpeakResumed();
    }

    public void stopSpeaking() {
        if (completion != null) handler.removeCallbacks(completion);
        completion = null;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
