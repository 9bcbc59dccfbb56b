/*
 * Plain stand-in for the cjt2325 camera library's ErrorLisenter (a camera device is not had here and
 * the library is not served by the registry).
 */
package com.cjt2325.cameralibrary.lisenter;

public interface ErrorLisenter {
    /** The camera could not be opened. */
    void onError();

    /** Recording sound was not allowed. */
    void AudioPermissionError();
}
