/*
 * Turns system audio focus changes into actions on MusicPlayerService. Permanent loss pauses
 * playback. Transient loss pauses and marks the player to resume, and ducking halves the music
 * stream volume. When focus comes back, playback resumes and the volume is restored. resumeOnGain
 * and savedVolume carry state from a loss callback to the next gain, which resets both.
 * requestAudioFocus registers this object as the listener and abandonAudioFocus unregisters it.
 */
package britenex.buddha.music.service;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private MusicPlayerService service;
    private boolean resumeOnGain;
    private int savedVolume;
    private AudioManager audioManager;

    public AudioFocusManager(@NonNull MusicPlayerService musicLivePlayerService) {
        this.service = musicLivePlayerService;
        audioManager = (AudioManager) musicLivePlayerService.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (!isPlaying()
                        && resumeOnGain) {
                    service.resume();
                }

                int originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                // The volume is restored only if it is still exactly the halved value, so a user
                // change made while ducked is kept. For example, saved 9 was ducked to 4 by
                // integer division, and it returns to 9 only if it is still 4.
                if (savedVolume > 0 && originalVolume == savedVolume / 2) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }

                resumeOnGain = false;
                savedVolume = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // resumeOnGain is not set here, so after a permanent loss playback stays paused
                // even if focus returns.
                if (isPlaying()) {
                    pausePlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // A zero volume is not ducked and savedVolume stays 0, so the gain branch skips
                // the restore.
                if (isPlaying() && currentVolume > 0) {
                    savedVolume = currentVolume;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    pausePlayback();
                    resumeOnGain = true;
                }
                break;
            default:
                break;
        }
    }

    private boolean isPlaying() {
        // Loading counts as playing, so losing focus while buffering also pauses.
        return service.isLoading() || service.isPlaying();
    }

    private void pausePlayback() {
        if (service.isLoading()) {
            service.pause();
        } else {
            if (service.isPlaying()) {
                service.pause();
            }
        }
    }
}
