/*
 * Plain stand-in for iFlytek's SpeechError (the iFlytek speech service is not rebuilt): the stand-in
 * synthesizer never fails, so onCompleted always gets null.
 */
package com.iflytek.cloud;

/**
 * Carries no error code, unlike iFlytek's SpeechError, which has getErrorCode.
 */
public class SpeechError extends Exception {
}
